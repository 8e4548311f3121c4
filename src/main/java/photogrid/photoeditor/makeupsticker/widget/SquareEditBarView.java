/*
 * Editing toolbar for the square editor: inflates a title and three buttons around a
 * SquareEditToolsView and turns their clicks into calls on one SizeEditListener. Tool taps arrive
 * from the tools view through onToolClicked, because this bar registers itself as its listener,
 * and are passed on by number. The fill or fit state is pushed the other way through
 * setFillScaleType.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import photogrid.photoeditor.makeupsticker.R;

public class SquareEditBarView extends LinearLayout implements SquareEditToolsView.ToolsClickListener {
    private TextView titleView;
    private View leftButton;
    private View middleButton;
    private View rightButton;
    private SquareEditToolsView toolsView;
    /**
     * Read at click time by every handler below, so clicks made before a listener is set are
     * silently dropped.
     */
    SizeEditListener listener;

    class CancelClickListener implements OnClickListener {
        CancelClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (SquareEditBarView.this.listener != null) {
                SquareEditBarView.this.listener.onCancel();
            }
        }
    }

    /**
     * Attached to the menu_button_apply view, so taps there do nothing.
     */
    class NoOpClickListener implements OnClickListener {
        NoOpClickListener() {
        }

        @Override
        public void onClick(View v) {
        }
    }

    class ApplyClickListener implements OnClickListener {
        ApplyClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (SquareEditBarView.this.listener != null) {
                SquareEditBarView.this.listener.onConfirm();
            }
        }
    }

    public interface SizeEditListener {
        void onCancel();

        void onConfirm();

        void onToolSelected(int i);
    }

    public SquareEditBarView(Context context) {
        super(context);
        initViews(context);
    }

    public SquareEditBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors run this; the view lookups need the inflated layout, so inflation comes
     * first.
     */
    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_square_edit_bar, this, true);
        this.toolsView = (SquareEditToolsView) findViewById(R.id.tools_view);
        this.toolsView.setOnToolsClickedListener(this);
        this.leftButton = findViewById(R.id.menu_button_apply);
        this.leftButton.setOnClickListener(new NoOpClickListener());
        this.titleView = (TextView) findViewById(R.id.title_button);
        this.titleView.setText(R.string.square_edit_bar_title);
        this.middleButton = findViewById(R.id.menu_button);
        // The menu_button view reports onConfirm and the confirm_button view reports onCancel.
        this.middleButton.setOnClickListener(new ApplyClickListener());
        this.rightButton = findViewById(R.id.confirm_button);
        this.rightButton.setOnClickListener(new CancelClickListener());
    }

    /**
     * Forwards IDs 1 to 9 unchanged, so tool 4 becomes onToolSelected(4); any other ID, such as 0
     * or 10, is dropped, as is every tap while no listener is set.
     */
    @Override
    public void onToolClicked(int toolID) {
        if (this.listener != null) {
            switch (toolID) {
                case 1:
                    this.listener.onToolSelected(1);
                    return;
                case 2:
                    this.listener.onToolSelected(2);
                    return;
                case 3:
                    this.listener.onToolSelected(3);
                    return;
                case 4:
                    this.listener.onToolSelected(4);
                    return;
                case 5:
                    this.listener.onToolSelected(5);
                    return;
                case 6:
                    this.listener.onToolSelected(6);
                    return;
                case 7:
                    this.listener.onToolSelected(7);
                    return;
                case 8:
                    this.listener.onToolSelected(8);
                    return;
                case 9:
                    this.listener.onToolSelected(9);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Passes the type to the tools view, which shows fit for 2 and fill for anything else.
     */
    public void setFillScaleType(int fillScaleType) {
        if (this.toolsView != null) {
            this.toolsView.setFillScaleType(fillScaleType);
        }
    }

    /**
     * Replaces any earlier listener; null turns all callbacks off.
     */
    public void setOnSizeEditBarViewListener(SizeEditListener listener) {
        this.listener = listener;
    }
}
