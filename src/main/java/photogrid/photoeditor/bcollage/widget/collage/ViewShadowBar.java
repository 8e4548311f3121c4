/*
 * Panel with two seek bars, one for shadow colour and one for shadow amount, plus a resize area
 * with its own click handler. One inner listener class, created once per bar, reports changes to a
 * ShadowChangeListener as type 1 for colour and type 2 for amount, and copies the progress into
 * shadowColor or shadowValue. Reporting starts only after the user first touches either bar,
 * through a flag both bars share.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.syneno.bcollage.R;

public class ViewShadowBar extends RelativeLayout {
    static String TAG = "ViewShadowBarView";
    int shadowType = 1;
    int shadowColor = 0;
    /**
     * Last known progress of each bar; the setters and reported changes keep them in step with the
     * seek bars.
     */
    int shadowValue = 10;
    private SeekBar colorSeekBar;
    private SeekBar valueSeekBar;
    private View resizeLayout;

    public interface ShadowChangeListener {
        public void onShadowChanged(int type, int value);
    }

    public ShadowChangeListener listener;

    public ViewShadowBar(Context context) {
        super(context);
        initView(context);
    }

    public ViewShadowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.c_view_shadow_bar, this, true);
        resizeLayout = findViewById(R.id.layout_resize);
        resizeLayout.setOnClickListener(new ShadowBarClickListener(this));

        colorSeekBar = (SeekBar) findViewById(R.id.seekbarcolor);
        colorSeekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener());
        valueSeekBar = (SeekBar) findViewById(R.id.seekbarvalue);
        valueSeekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener());
    }

    /**
     * Affects only the amount bar; the colour bar stays enabled. A null Boolean throws
     * NullPointerException when it is unboxed.
     */
    public void setEnable(Boolean enabled) {
        valueSeekBar.setEnabled(enabled);
    }

    public void setOnSeekBarChangeListener(ShadowChangeListener l) {
        listener = l;
    }

    /**
     * setProgress fires onProgressChanged. Before any drag has begun, tracking is false and
     * nothing is reported; after one, the change is reported just like a user change.
     */
    public void setShadowColorValue(int color) {
        shadowColor = color;
        colorSeekBar.setProgress(color);
    }

    public void setShadowValue(int value) {
        shadowValue = value;
        valueSeekBar.setProgress(value);
    }

    // Set once the user starts dragging; changes before that are not reported.
    private boolean tracking = false;

    class ShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // With no listener, the fields are not updated either, so changes made before a
            // listener is set are not recorded.
            if (listener == null || !tracking) {
                return;
            }
            if (seekBar == colorSeekBar) {
                // The listener is called before the field is updated, so during the callback
                // shadowColor still holds the previous progress.
                listener.onShadowChanged(1, progress);
                shadowColor = progress;
            } else if (seekBar == valueSeekBar) {
                listener.onShadowChanged(2, progress);
                shadowValue = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Never reset: once either bar has been touched, every later change on either bar is
            // reported.
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

}
