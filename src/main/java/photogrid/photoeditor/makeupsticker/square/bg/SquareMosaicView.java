/*
 * Inflates its layout into itself and wires the two buttons to forwarding listeners. Those
 * listeners read the listener field at click time, so setting or replacing it later takes effect
 * on the next click.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import photogrid.photoeditor.makeupsticker.R;

/**
 * Panel with an ok and a cancel button. MosaicOkClickListener and MosaicCancelClickListener
 * forward their clicks, and nothing is sent while no listener is set.
 */
public class SquareMosaicView extends LinearLayout {
    private View okButton;
    /**
     * Package-private so the click listener classes can read it; while it is null, clicks are
     * dropped.
     */
    MosaicListener listener;
    private Context context;
    private View cancelButton;

    public SquareMosaicView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this panel, which lets
        // findViewById find the buttons next.
        inflater.inflate(R.layout.view_square_mosica, this, true);

        okButton = findViewById(R.id.mosica_ok);
        okButton.setOnClickListener(new MosaicOkClickListener(this));

        cancelButton = findViewById(R.id.mosica_cancel);
        cancelButton.setOnClickListener(new MosaicCancelClickListener(this));

    }

    public void setOnSquareMosaicListener(MosaicListener listener) {
        this.listener = listener;
    }

    public interface MosaicListener {
        void onMosaicCleared();

        void onMosaicApplied();
    }
}
