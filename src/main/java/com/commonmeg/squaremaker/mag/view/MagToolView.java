/*
 * Builds a bottom bar of five equal text buttons and sends each tap to the one listener. The
 * position of a label in labels picks which listener method onTool calls. Until a listener is set,
 * taps do nothing.
 */
package com.commonmeg.squaremaker.mag.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tools for one photo of the page, in a bar at the bottom of the stage: replace the photo,
 * filter, turn, mirror and close.
 */
public class MagToolView extends FrameLayout {

    public interface OnToolClickListener {
        void onClose();

        void onFilter();

        void onMirror();

        void onReplace();

        void onRotate();
    }

    private OnToolClickListener listener;

    public MagToolView(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.argb(200, 30, 30, 30));
        // The order of the labels must match the cases in onTool. Reordering the labels without
        // changing the cases makes buttons call the wrong action.
        String[] labels = {"Replace", "Filter", "Rotate", "Mirror", "Close"};
        for (int i = 0; i < labels.length; i++) {
            final int tool = i;
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTool(tool);
                }
            });
            // Width 0 with weight 1 gives every button an equal share of the bar.
            bar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // 50 dp, converted to pixels with the screen density.
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    private void onTool(int tool) {
        if (listener == null) {
            return;
        }
        // Indices 0 to 3 map to replace, filter, rotate and mirror. Any other index, here only 4,
        // closes.
        switch (tool) {
            case 0:
                listener.onReplace();
                break;
            case 1:
                listener.onFilter();
                break;
            case 2:
                listener.onRotate();
                break;
            case 3:
                listener.onMirror();
                break;
            default:
                listener.onClose();
                break;
        }
    }

    public void setOnMagToolItemClickListener(OnToolClickListener listener) {
        this.listener = listener;
    }
}
