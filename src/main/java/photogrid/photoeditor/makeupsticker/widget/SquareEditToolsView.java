/*
 * Row of tool buttons for the square editor: each bound view reports its fixed tool number to one
 * ToolsClickListener, and setFillScaleType swaps the first tool's icon and label between fit and
 * fill. The views for tools 3, 4, 5, 6, 8 and 9 get click handlers during inflation.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.bcollage.view.BorderImageView;

public class SquareEditToolsView extends LinearLayout {
    /**
     * Shared by tools 3 and 4; after initViews it refers to the tool 3 view.
     */
    private View toolView34;
    private View toolView5;
    private View toolView6;
    private View toolView8;
    private View toolView9;
    public ToolsClickListener toolsClickListener;

    /**
     * Each instance keeps the number it was built with and reads the outer listener at click time,
     * so the listener can be set after binding.
     */
    class ToolItemClickListener implements OnClickListener {
        final int toolId;

        ToolItemClickListener(int i) {
            this.toolId = i;
        }

        @Override
        public void onClick(View v) {
            if (SquareEditToolsView.this.toolsClickListener != null) {
                SquareEditToolsView.this.toolsClickListener.onToolClicked(this.toolId);
            }
        }
    }

    public interface ToolsClickListener {
        void onToolClicked(int i);
    }

    public SquareEditToolsView(Context context) {
        super(context);
        initViews(context);
    }

    public SquareEditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_square_tools_view, this, true);

        this.toolView9 = findViewById(R.id.tool_view_9);
        bindToolClick(this.toolView9, 9);

        this.toolView34 = findViewById(R.id.tool_view_4);
        // The listener stays on the tool 4 view even though the field is reassigned on the next
        // lines.
        bindToolClick(this.toolView34, 4);

        this.toolView34 = findViewById(R.id.tool_view_3);
        bindToolClick(this.toolView34, 3);

        this.toolView5 = findViewById(R.id.tool_view_5);
        bindToolClick(this.toolView5, 5);

        this.toolView6 = findViewById(R.id.tool_view_6);
        bindToolClick(this.toolView6, 6);

        this.toolView8 = findViewById(R.id.tool_view_8);
        bindToolClick(this.toolView8, 8);

    }

    /**
     * Throws if the view is missing from the layout, since findViewById then returns null.
     */
    private void bindToolClick(View view, int toolID) {
        view.setOnClickListener(new ToolItemClickListener(toolID));
    }

    public void setFillScaleType(int fillScaleType) {
        BorderImageView tool1View = (BorderImageView) findViewById(R.id.tool_image_view_1);
        // Nothing changes when the layout lacks the first tool image.
        if (tool1View != null) {
            // Only 2 selects fit; every other value, including 0 and 1, selects fill, and both
            // cases set the matching icon and label text.
            switch (fillScaleType) {
                case 2:
                    tool1View.setImageResource(R.drawable.img_editmenu_fit_new1x);
                    ((TextView) findViewById(R.id.tool_text_view_1)).setText(getResources().getString(R.string.square_edit_bar_fit));
                    return;
                default:
                    tool1View.setImageResource(R.drawable.img_editmenu_fill_new1x);
                    ((TextView) findViewById(R.id.tool_text_view_1)).setText(getResources().getString(R.string.square_edit_bar_fill));
                    return;
            }
        }
    }

    public void setOnToolsClickedListener(ToolsClickListener toolsClickListener) {
        this.toolsClickListener = toolsClickListener;
    }
}
