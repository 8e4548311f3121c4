/*
 * Builds a reusable panel of four seek bars that both show and drive four integer values held by
 * an AdjustCallback: rotation, spacing, margin and corner radius. The view is inflated once and
 * reused. createView detaches it from any old parent and loads each bar from the callback's
 * getters. Moving any bar goes through onProgressChanged, which picks the matching setter by the
 * bar's view id, so each progress change is written back.
 */
package photogrid.photoeditor.makeupsticker.collage.view.mainOp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import photogrid.photoeditor.makeupsticker.R;

public class AdjustPanel implements SeekBar.OnSeekBarChangeListener {
    private View rootView;
    private SeekBar rotationBar;
    private SeekBar spacingBar;
    private SeekBar marginBar;
    private SeekBar cornerBar;

    /**
     * Supplies the starting bar positions and receives every change. When null, the bars keep
     * their layout defaults and changes are dropped.
     */
    private CollageMainOpView.AdjustCallback callback;

    AdjustPanel(CollageMainOpView.AdjustCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the callback's current values into the bars. The listener is already attached, so any
     * setProgress that moves a bar also fires onProgressChanged and passes the same value back to
     * its setter.
     */
    private void syncProgress() {
        if (callback == null) {
            return;
        }
        if (rotationBar != null) {
            rotationBar.setProgress(callback.getRotation());
        }
        if (spacingBar != null) {
            spacingBar.setProgress(callback.getSpacing());
        }
        if (marginBar != null) {
            marginBar.setProgress(callback.getMargin());
        }
        if (cornerBar != null) {
            cornerBar.setProgress(callback.getCornerRadius());
        }
    }

    /**
     * With a null context nothing is inflated and rootView stays null. A non-null context is
     * therefore required on the first createView.
     */
    private void inflateRoot(Context context, ViewGroup parent) {
        if (context != null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_adjust_panel, parent, false);

            rotationBar = rootView.findViewById(R.id.seekbar_brightness);
            rotationBar.setOnSeekBarChangeListener(this);
            spacingBar = rootView.findViewById(R.id.seekbar_contrast);
            spacingBar.setOnSeekBarChangeListener(this);
            marginBar = rootView.findViewById(R.id.seekbar_saturation);
            marginBar.setOnSeekBarChangeListener(this);
            cornerBar = rootView.findViewById(R.id.seekbar_opacity);
            cornerBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Returns the same view instance on every call. It first removes the view from any earlier
     * parent so the caller can add it to a new container.
     */
    View createView(Context context, ViewGroup parent) {
        if (rootView == null) {
            inflateRoot(context, parent);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        syncProgress();
        return rootView;
    }

    public void detachView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each bar is recognised by its layout id, and each id maps to one setter. Progress is
        // passed on unchanged, in whatever range the bar's layout allows.
        switch (seekBar.getId()) {
            case R.id.seekbar_brightness:
                if (callback != null) {
                    callback.setRotation(progress);
                }
                break;
            case R.id.seekbar_contrast:
                if (callback != null) {
                    callback.setSpacing(progress);
                }
                break;
            case R.id.seekbar_saturation:
                if (callback != null) {
                    callback.setMargin(progress);
                }
                break;
            case R.id.seekbar_opacity:
                if (callback != null) {
                    callback.setCornerRadius(progress);
                }
                break;
        }
    }

    /**
     * Nothing happens at touch start or end, because each position is already applied live in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
