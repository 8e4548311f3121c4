/*
 * Border-picker bar: it loads every frame resource from BorderResList into a horizontal list, and
 * on a tap marks the item, scrolls it toward the centre of the screen and reports the chosen
 * resource. Cancel and confirm buttons call the same FrameChangedListener, and a hide button
 * collapses the controller row. release tears the list and adapter down, after which taps and
 * reloading can no longer run.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinoto.libfreecollage.adapter.ResListAdapter;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.R;
import photogrid.photoeditor.makeupsticker.frame.view.HorizontalListView;

public class SquareFrameBarView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private Context context;
    ResListAdapter frameAdapter;
    /**
     * Source of the frame list; list positions map one-to-one to its indices, because loadFrames
     * copies them in order.
     */
    public BorderResList frameIconManager;
    /**
     * Null is allowed; every callback checks it before use.
     */
    FrameChangedListener frameChangedListener;
    private HorizontalListView listView;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    private boolean showController = true;
    private View firstButton;
    private View secondButton;
    private View thirdView;
    private LinearLayout controllerLayout;


    final String tag = "SquareFrameBarView";

    public interface FrameChangedListener {

        void confirm();

        void cancel();

        void onFrameSelected(BMWBRes wbRes);
    }

    class CancelClickListener implements OnClickListener {

        CancelClickListener() {

        }


        @Override
        public void onClick(View v) {

            if (SquareFrameBarView.this.frameChangedListener != null) {

                SquareFrameBarView.this.frameChangedListener.cancel();

            }

        }

    }


    class ConfirmClickListener implements OnClickListener {

        ConfirmClickListener() {

        }


        @Override
        public void onClick(View v) {

            if (SquareFrameBarView.this.frameChangedListener != null) {

                SquareFrameBarView.this.frameChangedListener.confirm();

            }

        }

    }


    /**
     * Only collapses the controller row; it does not notify the listener.
     */
    class FrameBarHideClickListener implements OnClickListener {

        FrameBarHideClickListener() {

        }


        @Override
        public void onClick(View v) {

            setShowController(false);

        }

    }


    /**
     * Attached to the menu_button_cancel view, so taps there do nothing.
     */
    class NoOpClickListener implements OnClickListener {

        NoOpClickListener() {

        }


        @Override
        public void onClick(View v) {

        }

    }

    public SquareFrameBarView(Context context) {

        super(context);

        initViews(context);

    }


    public SquareFrameBarView(Context context, AttributeSet attrs) {

        super(context, attrs);

        initViews(context);

    }


    /**
     * Inflation must precede every lookup, and frameIconManager must exist before loadFrames reads
     * it, so the order here is fixed.
     */
    private void initViews(Context context) {

        this.context = context;

        LayoutInflater.from(getContext()).inflate(R.layout.view_square_frame_bar_view, this, true);

        this.controllerLayout = (LinearLayout) findViewById(R.id.controller_layout);

        ((TextView) findViewById(R.id.title_button)).setText(getResources().getText(R.string.square_edit_bar_border));

        this.frameIconManager = new BorderResList(getContext());

        this.listView = (HorizontalListView) findViewById(R.id.list);

        this.thirdView = findViewById(R.id.frame_tools_view);

        this.firstButton = findViewById(R.id.hide_button);

        this.firstButton.setOnClickListener(new FrameBarHideClickListener());

        this.secondButton = findViewById(R.id.menu_button_cancel);

        this.secondButton.setOnClickListener(new NoOpClickListener());

        this.leftButton = (FrameLayout) findViewById(R.id.menu_button);

        this.rightButton = (FrameLayout) findViewById(R.id.confirm_button);

        // The menu_button view reports cancel and the confirm_button view reports confirm.
        this.leftButton.setOnClickListener(new CancelClickListener());

        this.rightButton.setOnClickListener(new ConfirmClickListener());

        loadFrames();

    }


    /**
     * Builds the adapter from a snapshot of all resources; the old adapter is disposed before
     * being replaced.
     */
    private void loadFrames() {

        int count = this.frameIconManager.getCount();

        BMWBRes[] arrayOfBorderRes = new BMWBRes[count];

        for (int i = 0; i < count; i++) {

            arrayOfBorderRes[i] = this.frameIconManager.getRes(i);

        }

        if (this.frameAdapter != null) {

            this.frameAdapter.dispose();

        }

        this.frameAdapter = null;

        this.listView.setVisibility(VISIBLE);

        this.frameAdapter = new ResListAdapter(getContext(), arrayOfBorderRes, 64);

        this.listView.setAdapter(this.frameAdapter);

        this.listView.setOnItemClickListener(this);

    }


    /**
     * Afterwards onItemClick and loadFrames would dereference null fields, so this must be the
     * last call on the bar.
     */
    public void release() {

        if (this.frameIconManager != null) {

            this.frameIconManager = null;

        }

        if (this.listView != null) {

            // The list drops the adapter before it is disposed below.
            this.listView.setAdapter(null);

            this.listView = null;

        }

        if (this.frameAdapter != null) {

            this.frameAdapter.dispose();

        }

        this.frameAdapter = null;

    }


    public BorderResList getFrameIconManager() {

        return this.frameIconManager;

    }


    /**
     * The listener is called only after the adapter's selection and the scroll have been set.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        this.frameAdapter.setSelectPosition(position);

        // 让选中项滚动到屏幕中间
        int targetValue = (DisplayUtil.dip2px(getContext(), 80.0f) * position) + ((DisplayUtil.dip2px(getContext(), 80.0f) - DisplayUtil.getScreenWidth(getContext())) / 2);

        // The formula treats each item as 80 dp wide: with 160 px items on a 1080 px screen,
        // position 5 gives 800 + (160 - 1080) / 2 = 340, which puts that item's centre at 540. The
        // first few positions give negative values.
        this.listView.scrollToX(targetValue);

        if (this.frameChangedListener != null) {

            this.frameChangedListener.onFrameSelected(this.frameIconManager.getRes(position));

        }

    }


    public void setOnSquareFrameChangedListener(FrameChangedListener frameChangedListener) {

        this.frameChangedListener = frameChangedListener;

    }


    /**
     * GONE frees the row's layout space; within this class only the hide button calls this, with
     * false.
     */
    public void setShowController(boolean showController) {

        this.showController = showController;

        this.controllerLayout.setVisibility(this.showController ? VISIBLE : GONE);

    }

}
