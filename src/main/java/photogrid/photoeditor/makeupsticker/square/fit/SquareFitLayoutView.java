/*
 * Shows five preview slots, each an ImageView with a TextView label: original, full, fit, and a
 * last pair that shows left/right or top/bottom images depending on isAlternate.
 * setInitImageBitmap decodes one mipmap bitmap per slot, shows it, and sets the label text and
 * color. It needs context and every view and label field set before it runs. getCurrentFitState
 * returns fitState as stored, and the listener setter only keeps its argument.
 */
package photogrid.photoeditor.makeupsticker.square.fit;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.galmerix.lib.bitmap.BitmapUtil;

import photogrid.photoeditor.makeupsticker.R;

public class SquareFitLayoutView extends LinearLayout {

    private ImageView originalView;

    private TextView originalLabel;

    private Bitmap originalBitmap;

    private ImageView fullView;

    private TextView fullLabel;

    private ImageView fitView;

    private TextView fitLabel;

    private ImageView leftView;

    private TextView leftLabel;

    private ImageView rightView;

    private TextView rightLabel;

    private Bitmap fullBitmap;

    private Bitmap fitBitmap;

    private Bitmap leftBitmap;

    private Bitmap rightBitmap;

    private Context context;

    /**
     * When true, the left and right slots show the left/right images and labels; when false, they
     * show top/bottom. The field names stay leftView/rightView in both cases.
     */
    private boolean isAlternate;

    /**
     * Returned unchanged by getCurrentFitState; this class never assigns it, so it holds whatever
     * another class sets.
     */
    private FitState fitState;

    /**
     * Held only; FitLayoutListener declares no methods, so nothing is called on it here.
     */
    private FitLayoutListener fitListener;

    public interface FitLayoutListener {
    }

    public FitState getCurrentFitState() {
        return fitState;
    }

    /**
     * Each call decodes new bitmaps from resources and overwrites all five bitmap fields. The
     * slots are filled in order: original, full, fit, then left and right.
     */
    public void setInitImageBitmap() {
        originalBitmap = BitmapUtil.decodeResource(context.getResources(), R.mipmap.background_square_puzzle_trans_ori);
        originalView.setImageBitmap(originalBitmap);
        originalLabel.setText(R.string.original);
        fullBitmap = BitmapUtil.decodeResource(context.getResources(),
                R.mipmap.background_square_puzzle_trans_full);
        fullView.setImageBitmap(fullBitmap);
        fullLabel.setText(R.string.full);
        fitBitmap = BitmapUtil.decodeResource(context.getResources(),
                R.mipmap.background_square_puzzle_trans_fit);
        fitView.setImageBitmap(fitBitmap);
        fitLabel.setText(R.string.fit);
        // The same flag chooses both the image and the label, so they always match: left with
        // "left", or top with "top".
        if (isAlternate) {
            leftBitmap = BitmapUtil.decodeResource(context.getResources(),
                    R.mipmap.background_square_puzzle_trans_left);
            leftLabel.setText(R.string.left);
        } else {
            leftBitmap = BitmapUtil.decodeResource(context.getResources(),
                    R.mipmap.background_square_puzzle_trans_top);
            leftLabel.setText(R.string.top);
        }
        leftView.setImageBitmap(leftBitmap);
        // Mirrors the left slot: right/"right" when isAlternate is true, bottom/"bottom"
        // otherwise.
        if (isAlternate) {
            rightBitmap = BitmapUtil.decodeResource(context.getResources(),
                    R.mipmap.background_square_puzzle_trans_right);
            rightLabel.setText(R.string.right);
        } else {
            rightBitmap = BitmapUtil.decodeResource(context.getResources(),
                    R.mipmap.background_square_puzzle_trans_bottom);
            rightLabel.setText(R.string.bottom);
        }
        rightView.setImageBitmap(rightBitmap);
        // All five labels get the same color from R.color.text_color, looked up once per label.
        originalLabel.setTextColor(context.getResources().getColor(R.color.text_color));
        fullLabel.setTextColor(context.getResources().getColor(R.color.text_color));
        fitLabel.setTextColor(context.getResources().getColor(R.color.text_color));
        leftLabel.setTextColor(context.getResources().getColor(R.color.text_color));
        rightLabel.setTextColor(context.getResources().getColor(R.color.text_color));
    }

    public void setOnSquareFitLayoutViewListener(FitLayoutListener fitLayoutListener) {
        this.fitListener = fitLayoutListener;
    }

    /**
     * Passes a null Context to LinearLayout and sets no fields, so context and the views stay
     * null.
     */
    protected SquareFitLayoutView() {
        super(null);
    }

    /**
     * One constant per slot, in the order the slots are filled.
     */
    public enum FitState {
        ORIGINAL, FULL, FIT, LEFT, RIGHT
    }
}
