/*
 * Shadow panel that inflates view_square_shadow into itself and holds a single ShadowListener,
 * which each call to the setter replaces. The ok and cancel buttons are looked up right after
 * inflation, so the layout must contain both ids; otherwise the setOnClickListener calls throw a
 * NullPointerException.
 */
package photogrid.photoeditor.makeupsticker.square.bg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import photogrid.photoeditor.makeupsticker.R;

/**
 * Panel with an ok and a cancel button. ShadowOkClickListener and ShadowCancelClickListener
 * forward their clicks, and nothing is sent while no listener is set.
 */
public class SquareShadowView extends LinearLayout {
    private View okButton;
    /**
     * Package-private so the two click listeners in this package can read it at click time.
     */
    ShadowListener listener;
    private Context context;

    private View cancelButton;

    public SquareShadowView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_shadow, this, true);

        okButton = findViewById(R.id.mosica_ok);
        okButton.setOnClickListener(new ShadowOkClickListener(this));
        cancelButton = findViewById(R.id.shadow_cancel);
        cancelButton.setOnClickListener(new ShadowCancelClickListener(this));
    }

    public void setOnSqureShadowlistener(ShadowListener listener) {
        this.listener = listener;
    }

    public interface ShadowListener {
        void onShadowConfirmed();

        void onShadowCancelled();
    }
}
