/*
 * Builds a fixed, ordered catalogue of 32 background presets for the collage editor: a plain
 * white, a plain black, then gradient1 through gradient30. Each preset becomes a BackgroundRes
 * holding two resolved colors, an orientation and a type value. The list is filled once in the
 * constructor, which uses the Context to resolve color resource ids right away. It is then served
 * by position through getItem and getCount, the two accessors of BMWBResList. Inserting or
 * reordering entries therefore shifts the index of every entry after it.
 */
package photogrid.photoeditor.bcollage.widget.gradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.resource.background.BackgroundRes;

public class GradientResourceList implements BMWBResList {

    /**
     * Holds the presets in insertion order; getGradients hands out this same list, so changes made
     * through it show up in getItem and getCount.
     */
    private List<BMWBRes> gradients = new ArrayList<>();

    /**
     * Kept for createBackground, which resolves colors through it during construction, and handed
     * on to every BackgroundRes it builds.
     */
    private Context context;
    public GradientResourceList(Context context) {
        this.context = context;
        // 渐变列表
        gradients.clear();
        // Passing the same color id for both ends gives an array whose two colors are equal; this
        // is how the white and black entries are built.
        int oc = R.color.white;
        gradients.add(createBackground("white", oc, oc, Orientation.LEFT_RIGHT,0));
        oc = R.color.black;
        gradients.add(createBackground("black", oc, oc, Orientation.LEFT_RIGHT,0));
        // Arguments are name, first color, second color, orientation and type. Colors land in the
        // array in argument order, so an entry such as gradient3, which passes its _2 resource
        // first, stores that color at index 0.
        gradients.add(createBackground("gradient1", R.color.collage_bg_gradient_1_1,R.color.collage_bg_gradient_1_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient2", R.color.collage_bg_gradient_2_1,R.color.collage_bg_gradient_2_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient3", R.color.collage_bg_gradient_3_2,R.color.collage_bg_gradient_3_1, Orientation.TR_BL,0));
        gradients.add(createBackground("gradient4", R.color.collage_bg_gradient_4_1,R.color.collage_bg_gradient_4_2, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient5", R.color.collage_bg_gradient_5_2,R.color.collage_bg_gradient_5_1, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient6", R.color.collage_bg_gradient_6_1,R.color.collage_bg_gradient_6_2, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient7", R.color.collage_bg_gradient_7_1,R.color.collage_bg_gradient_7_2, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient8", R.color.collage_bg_gradient_8_2,R.color.collage_bg_gradient_8_1, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient9", R.color.collage_bg_gradient_9_1,R.color.collage_bg_gradient_9_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient10", R.color.collage_bg_gradient_10_2,R.color.collage_bg_gradient_10_1, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient11", R.color.collage_bg_gradient_11_1,R.color.collage_bg_gradient_11_2, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient12", R.color.collage_bg_gradient_12_1,R.color.collage_bg_gradient_12_2, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient13", R.color.collage_bg_gradient_13_2,R.color.collage_bg_gradient_13_1, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient14", R.color.collage_bg_gradient_14_1,R.color.collage_bg_gradient_14_2, Orientation.TL_BR,0));
        // gradient15 is the only entry that passes 1 as the type value; every other entry passes
        // 0.
        gradients.add(createBackground("gradient15", R.color.collage_bg_gradient_15_2,R.color.collage_bg_gradient_15_1, Orientation.TR_BL,1));
        gradients.add(createBackground("gradient16", R.color.collage_bg_gradient_16_1,R.color.collage_bg_gradient_16_2, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient17", R.color.collage_bg_gradient_17_1,R.color.collage_bg_gradient_17_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient18", R.color.collage_bg_gradient_18_1,R.color.collage_bg_gradient_18_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient19", R.color.collage_bg_gradient_19_1,R.color.collage_bg_gradient_19_2, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient20", R.color.collage_bg_gradient_20_1,R.color.collage_bg_gradient_20_2, Orientation.TR_BL,0));
        gradients.add(createBackground("gradient21", R.color.collage_bg_gradient_21_1,R.color.collage_bg_gradient_21_2, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient22", R.color.collage_bg_gradient_22_1,R.color.collage_bg_gradient_22_2, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient23", R.color.collage_bg_gradient_23_1,R.color.collage_bg_gradient_23_2, Orientation.TR_BL,0));
        gradients.add(createBackground("gradient24", R.color.collage_bg_gradient_24_1,R.color.collage_bg_gradient_24_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient25", R.color.collage_bg_gradient_25_1,R.color.collage_bg_gradient_25_2, Orientation.TR_BL,0));
        gradients.add(createBackground("gradient26", R.color.collage_bg_gradient_26_1,R.color.collage_bg_gradient_26_2, Orientation.TR_BL,0));
        gradients.add(createBackground("gradient27", R.color.collage_bg_gradient_27_1,R.color.collage_bg_gradient_27_2, Orientation.TOP_BOTTOM,0));
        gradients.add(createBackground("gradient28", R.color.collage_bg_gradient_28_1,R.color.collage_bg_gradient_28_2, Orientation.TL_BR,0));
        gradients.add(createBackground("gradient29", R.color.collage_bg_gradient_29_1,R.color.collage_bg_gradient_29_2, Orientation.LEFT_RIGHT,0));
        gradients.add(createBackground("gradient30", R.color.collage_bg_gradient_30_1,R.color.collage_bg_gradient_30_2, Orientation.TOP_BOTTOM,0));
    }

    public List<BMWBRes> getGradients() {
        return gradients;
    }

    @Override
    public BMWBRes getItem(int index) {
        if (gradients == null) {
            return null;
        }
        // An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException from ArrayList;
        // with the 32 built-in entries the valid range is 0 to 31.
        return this.gradients.get(index);
    }

    protected BackgroundRes createBackground(String name,int color0,int color1, GradientDrawable.Orientation orientation,int screen) {
        // Each id is resolved to a color value now, so a missing color resource throws here,
        // during construction, rather than later when the preset is used.
        int[] colors = new int[]{context.getResources().getColor(color0),context.getResources().getColor(color1)};

        BackgroundRes bgRes = new BackgroundRes();
        bgRes.setContext(context);
        bgRes.setName(name);
        bgRes.setColors(colors);
        bgRes.setOrientation(orientation);
        // Orientation and initial orientation start out equal, so the preset keeps a copy of its
        // starting orientation next to the current one.
        bgRes.setInitialOrientation(orientation);
        // The type value is stored exactly as given, with no range check.
        bgRes.setGradientType(screen);
        return bgRes;
    }

    @Override
    public int getCount() {
        if (gradients == null) {
            return 0;
        }
        return this.gradients.size();
    }
}
