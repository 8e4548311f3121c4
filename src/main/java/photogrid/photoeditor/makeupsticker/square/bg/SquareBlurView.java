/*
 * Blur panel that inflates view_square_blur and wires its ok button and seek bar to small listener
 * classes, which read the listener field when each event occurs. The owner supplies one
 * BlurListener through the setter, and a later call replaces it. Until a listener is set, events
 * are dropped.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import photogrid.photoeditor.makeupsticker.R;

public class SquareBlurView extends LinearLayout {

    private View okButton;
    private SeekBar blurSeekBar;
    /**
     * Package-private so BlurClickListener and BlurSeekListener can read it on each event.
     */
    BlurListener listener;
    private Context context;

    public SquareBlurView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_blur, this, true);

        okButton = findViewById(R.id.mosica_ok);
        okButton.setOnClickListener(new BlurClickListener(this));

        blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
    }

    public void setOnSqureBlurChangelistener(BlurListener listener) {
        this.listener = listener;
    }

    public interface BlurListener {
        void onBlurChanged(int progress);

        void onBlurConfirmed();
    }
}
