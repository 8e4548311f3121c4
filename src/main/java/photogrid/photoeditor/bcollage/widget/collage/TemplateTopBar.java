/*
 * Top bar with back and share containers, each given its own click handler built from this bar,
 * and a light line that can sweep once. The enum names the four actions a TemplateTopBarListener
 * receives through onTopBarAction. The listener sits in a package-private field, so classes in
 * this package can read it. enlargeLayout enlarges the containers, icons and labels in place for
 * callers that want a taller bar.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.galmerix.lib.util.DisplayUtil;
import org.syneno.bcollage.R;

public class TemplateTopBar extends LinearLayout {

    public static enum TemplateTopBarType {
        TOP_BACK,
        TOP_SAVE,
        TOP_INSTAGRAM,
        TOP_SHARE
    }

    public static interface TemplateTopBarListener {
        public void onTopBarAction(TemplateTopBarType type);
    }

    /**
     * Null until setOnTemplateTopBarListener runs.
     */
    TemplateTopBarListener topBarListener;

    private View backContainer;
    private View shareContainer;

    /**
     * Set INVISIBLE at 0.7 alpha by initLightLine before any animation is started.
     */
    ImageView lightLine;

    Handler handler = new Handler();
    TranslateAnimation lightAnimation;
    /**
     * True until the first startLightAnimation call; after that the sweep never plays again.
     */
    boolean animationPending = true;

    public TemplateTopBar(Context context) {
        super(context);
        initView(context);
    }

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.c_view_template_top_bar, this, true);
        // Runs before the container lookups; if the inflated layout has no light line,
        // setVisibility throws NullPointerException.
        initLightLine();
        backContainer = findViewById(R.id.ly_back_container);
        backContainer.setOnClickListener(new TopBarBackClickListener(this));

        shareContainer = findViewById(R.id.ly_share_container);
        shareContainer.setOnClickListener(new TopBarShareClickListener(this));
    }

    private void initLightLine() {
        lightLine = (ImageView) findViewById(R.id.iv_light_line);
        lightLine.setVisibility(View.INVISIBLE);
        lightLine.setAlpha(0.7f);
        // Slides 50dp to the right from the line's own position, with no vertical movement. At 400
        // ms per pass with repeat count 4, it plays five passes, about 2000 ms in total.
        lightAnimation = new TranslateAnimation(0, DisplayUtil.dip2px(getContext(), 50), 0, 0);
        lightAnimation.setDuration(400);
        lightAnimation.setInterpolator(new AccelerateInterpolator());
        lightAnimation.setRepeatCount(4);
        lightAnimation.setAnimationListener(new TopBarAnimationListener(this));
    }

    /**
     * Changes the existing LayoutParams objects: containers become 80dp tall, back and share icons
     * 30dp square, and labels 18sp. The casts assume the containers sit in a FrameLayout and the
     * icons in a LinearLayout; any other parent throws ClassCastException.
     */
    public void enlargeLayout() {

        FrameLayout.LayoutParams lp_back_container = (FrameLayout.LayoutParams) findViewById(R.id.ly_back_container)
                .getLayoutParams();
        lp_back_container.height = DisplayUtil.dip2px(getContext(), 80);

        FrameLayout.LayoutParams lp_share_container = (FrameLayout.LayoutParams) findViewById(R.id.ly_share_container)
                .getLayoutParams();
        lp_share_container.height = DisplayUtil.dip2px(getContext(), 80);

        LinearLayout.LayoutParams lp_top_left = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.btBack))
                .getLayoutParams();
        lp_top_left.height = DisplayUtil.dip2px(getContext(), 30);
        lp_top_left.width = DisplayUtil.dip2px(getContext(), 30);

        ((TextView) findViewById(R.id.txBack)).setTextSize(18);

        LinearLayout.LayoutParams lp_top_right = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.img_share_next))
                .getLayoutParams();
        lp_top_right.height = DisplayUtil.dip2px(getContext(), 30);
        lp_top_right.width = DisplayUtil.dip2px(getContext(), 30);

        ((TextView) findViewById(R.id.share_text)).setTextSize(18);

    }

    /**
     * The flag is cleared after the check on every call, so each call after the first does
     * nothing.
     */
    public void startLightAnimation() {

        // The light line animation only runs the first time.
        if (animationPending) {
            lightLine.startAnimation(lightAnimation);
        }
        animationPending = false;
    }

    public void setOnTemplateTopBarListener(TemplateTopBarListener listener) {
        this.topBarListener = listener;
    }

}
