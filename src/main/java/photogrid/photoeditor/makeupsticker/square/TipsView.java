/*
 * Shows a dismissible tips panel inflated from a layout, with its text and an optional square
 * image taken from XML attributes. The tipsKey attribute both labels the panel and names the
 * preference entry that records dismissal. init hides the view when that entry already holds a
 * non-empty value. The OK button, through TipsClickListener, writes the entry, so the panel stays
 * hidden on later inflations. The back key only hides the current view and writes nothing.
 */
package photogrid.photoeditor.makeupsticker.square;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.util.PreferenceUtil;

import photogrid.photoeditor.makeupsticker.R;

public class TipsView extends FrameLayout{

    Context context;
    String tipsKey;

    public TipsView(Context context) {
        super(context);
        init(context,null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation happens before the attrs check, so a view built in code still has its content.
        // Such a view keeps the default visibility, skips the stored-state check and gets no OK
        // handler.
        View v = inflater.inflate(R.layout.square_layout_tips, this, true);
        if(attrs == null){
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipsView);
        // Index 1 of the TipsView styleable is read as the key, and index 0 below is read as the
        // drawable.
        tipsKey = a.getString(1);
        // a non-empty stored value means the tips were already dismissed
        String showed = PreferenceUtil.get(this.context,"libui_tips_window_show_manager",tipsKey);
        if(showed != null && !showed.equals("")){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            if(tipsKey != null) {
                TextView tipsText = (TextView) findViewById(R.id.square_tips_text);
                // The key string itself is shown as the tip text.
                tipsText.setText(tipsKey);
            }

            Drawable tipsDrawable = a.getDrawable(0);

            if(tipsDrawable != null){
                ImageView tipsImg = (ImageView) findViewById(R.id.square_tips_img);
                // The image is made square, with a side equal to the screen width minus 60dp
                // converted to pixels.
                int width = DisplayUtil.getScreenWidth(this.context) - DisplayUtil.dip2px(this.context,60);
                tipsImg.getLayoutParams().height = width;
                tipsImg.getLayoutParams().width = width;
                tipsImg.setImageDrawable(tipsDrawable);
            }

            View btnOk = findViewById(R.id.square_to_finish);
            btnOk.setOnClickListener(new TipsClickListener(this));
            // v is this view itself, because inflate with attachToRoot true returns the root.
            // Taking focus in touch mode lets the view receive the back key that onKeyDown
            // handles.
            v.setFocusableInTouchMode(true);
            v.requestFocusFromTouch();
        }
        // Recycled only on this path, because a TypedArray exists only when attrs were given.
        a.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setVisibility(GONE);
        }
        // Only back is consumed; other keys go on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
