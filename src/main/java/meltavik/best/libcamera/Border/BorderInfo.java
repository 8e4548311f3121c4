/*
 * Maps a BorderInfo.BorderType to a fixed numeric style id and to the number of image cells that
 * layout holds. A caller calls configure with a type and then reads getStyleId and getCellCount.
 * Both return the values from the most recent configure call, or 0 if configure was never called.
 * Each of the 33 types has its own id from 1 to 33.
 */
package meltavik.best.libcamera.Border;

public class BorderInfo {
    /**
     * Set only by configure and 0 until then, a value that no type maps to.
     */
    int styleId;
    int cellCount;

    public int getCellCount() {
        return cellCount;
    }

    /**
     * Overwrites both fields from the type alone; a null type makes the enum switch throw
     * NullPointerException before either field changes.
     */
    public void configure(int imgCount, int spaceWidth, BorderType type) {
        int width = (imgCount - spaceWidth) / 2;
        switch (type) {
            // Ids 1 to 9 are the basic layouts, and their cell count is the leading word of the
            // name; for example, NINE_SQUARE gives id 7 with 9 cells.
            case ONE_SINGLE:
                styleId = 1;
                cellCount = 1;
                break;
            case TWO_HORIZONTAL:
                styleId = 2;
                cellCount = 2;
                break;
            case TWO_VERTICAL:
                styleId = 3;
                cellCount = 2;
                break;
            case THREE_HORIZONTAL:
                styleId = 4;
                cellCount = 3;
                break;
            case THREE_VERTICAL:
                styleId = 5;
                cellCount = 3;
                break;
            case FOUR_SQUARE:
                styleId = 6;
                cellCount = 4;
                break;
            case NINE_SQUARE:
                styleId = 7;
                cellCount = 9;
                break;
            case FOUR_HORIZONTAL:
                styleId = 8;
                cellCount = 4;
                break;
            case FOUR_VERTICAL:
                styleId = 9;
                cellCount = 4;
                break;
            // Ids 10 to 15 are the square variants. Ids 18 to 23 below repeat them as rectangles
            // with the same cell counts, offset by 8; for example, TWO_HORIZONTAL_SQUARE (10) and
            // TWO_HORIZONTAL_RECTANGLE (18) both give 2 cells.
            case TWO_HORIZONTAL_SQUARE:
                styleId = 10;
                cellCount = 2;
                break;
            case TWO_VERTICAL_SQUARE:
                styleId = 11;
                cellCount = 2;
                break;
            case THREE_HORIZONTAL_SQUARE:
                styleId = 12;
                cellCount = 3;
                break;
            case THREE_VERTICAL_SQUARE:
                styleId = 13;
                cellCount = 3;
                break;
            case SIX_HORIZONTAL_SQUARE:
                styleId = 14;
                cellCount = 6;
                break;
            case SIX_VERTICAL_SQUARE:
                styleId = 15;
                cellCount = 6;
                break;
            // THIN_MIRROR and ONE_RECTANGLE are single-cell layouts like ONE_SINGLE, but with
            // their own ids 16 and 17.
            case THIN_MIRROR:
                styleId = 16;
                cellCount = 1;
                break;
            case ONE_RECTANGLE:
                styleId = 17;
                cellCount = 1;
                break;
            case TWO_HORIZONTAL_RECTANGLE:
                styleId = 18;
                cellCount = 2;
                break;
            case TWO_VERTICAL_RECTANGLE:
                styleId = 19;
                cellCount = 2;
                break;
            case THREE_HORIZONTAL_RECTANGLE:
                styleId = 20;
                cellCount = 3;
                break;
            case THREE_VERTICAL_RECTANGLE:
                styleId = 21;
                cellCount = 3;
                break;
            case SIX_HORIZONTAL_RECTANGLE:
                styleId = 22;
                cellCount = 6;
                break;
            case SIX_VERTICAL_RECTANGLE:
                styleId = 23;
                cellCount = 6;
                break;
            // Ids 24 to 28 are the uneven square layouts, and ids 29 to 33 repeat them as
            // rectangles offset by 5 with matching cell counts; for example,
            // FOUR_RIGHTTOP_SMALL_SQUARE (26) and FOUR_RIGHTTOP_SMALL_RECTANGLE (31) both give 4.
            case THREE_LEFT_SQUARE:
                styleId = 24;
                cellCount = 3;
                break;

            case THREE_TOP_SQUARE:
                styleId = 25;
                cellCount = 3;
                break;

            case FOUR_RIGHTTOP_SMALL_SQUARE:
                styleId = 26;
                cellCount = 4;
                break;

            case TWO_BOTTOM_SMALL_SQUARE:
                styleId = 27;
                cellCount = 2;
                break;
            case THREE_LEFTTBOTTOM_SMALL_SQUARE:
                styleId = 28;
                cellCount = 3;
                break;
            case THREE_LEFT_RECTANGLE:
                styleId = 29;
                cellCount = 3;
                break;

            case THREE_TOP_RECTANGLE:
                styleId = 30;
                cellCount = 3;
                break;

            case FOUR_RIGHTTOP_SMALL_RECTANGLE:
                styleId = 31;
                cellCount = 4;
                break;

            case TWO_BOTTOM_SMALL_RECTANGLE:
                styleId = 32;
                cellCount = 2;
                break;
            case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
                styleId = 33;
                cellCount = 3;
                break;
        }

    }

    public int getStyleId() {
        return styleId;
    }

    /**
     * Declaration order differs from id order: FOUR_HORIZONTAL is sixth here but maps to id 8, and
     * FOUR_SQUARE is eighth but maps to 6. Ids therefore come only from configure, never from
     * ordinal().
     */
    public enum BorderType {
        ONE_SINGLE, TWO_HORIZONTAL, TWO_VERTICAL, THREE_HORIZONTAL, THREE_VERTICAL, FOUR_HORIZONTAL, FOUR_VERTICAL, FOUR_SQUARE, NINE_SQUARE,
        TWO_HORIZONTAL_SQUARE, TWO_VERTICAL_SQUARE, THREE_HORIZONTAL_SQUARE, THREE_VERTICAL_SQUARE, SIX_HORIZONTAL_SQUARE, SIX_VERTICAL_SQUARE, THIN_MIRROR,
        ONE_RECTANGLE, TWO_HORIZONTAL_RECTANGLE, TWO_VERTICAL_RECTANGLE, THREE_HORIZONTAL_RECTANGLE, THREE_VERTICAL_RECTANGLE, SIX_HORIZONTAL_RECTANGLE, SIX_VERTICAL_RECTANGLE,
        THREE_LEFT_SQUARE, THREE_TOP_SQUARE, FOUR_RIGHTTOP_SMALL_SQUARE, THREE_LEFTTBOTTOM_SMALL_SQUARE, TWO_BOTTOM_SMALL_SQUARE, THREE_LEFT_RECTANGLE,
        THREE_TOP_RECTANGLE, FOUR_RIGHTTOP_SMALL_RECTANGLE, THREE_LEFTTBOTTOM_SMALL_RECTANGLE, TWO_BOTTOM_SMALL_RECTANGLE
    }

}
