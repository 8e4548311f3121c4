package com.commonmeg.squaremaker.collage.puzzle.info;

import android.graphics.Rect;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads PuzzleInfo.xml:
 * <pre>
 * &lt;puzzle width="1080" height="1440" background="bg.png" foreground="fg.png"&gt;
 *     &lt;photo left="60" top="80" right="1020" bottom="900" mask="mask_1.png"/&gt;
 * &lt;/puzzle&gt;
 * </pre>
 * background, foreground and mask are optional; photos keep their order in the file.
 */
public class PuzzleInfoParser {

    /**
     * Returns null when the stream is not such a file. The stream is closed.
     */
    public static PuzzleInfo parse(InputStream in) {
        PuzzleInfo info = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("puzzle".equals(parser.getName())) {
                    info = new PuzzleInfo();
                    info.width = intAttr(parser, "width");
                    info.height = intAttr(parser, "height");
                    info.background = parser.getAttributeValue(null, "background");
                    info.foreground = parser.getAttributeValue(null, "foreground");
                } else if ("photo".equals(parser.getName()) && info != null) {
                    Rect rect = new Rect(intAttr(parser, "left"), intAttr(parser, "top"),
                            intAttr(parser, "right"), intAttr(parser, "bottom"));
                    info.slots.add(new PuzzleInfo.Slot(rect, parser.getAttributeValue(null, "mask")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        } finally {
            try {
                in.close();
            } catch (Exception ignore) {
            }
        }
        if (info != null && (info.width <= 0 || info.height <= 0)) {
            return null;
        }
        return info;
    }

    private static int intAttr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }
}
