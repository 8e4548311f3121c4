/*
 * Online image view whose height follows the loaded drawable's aspect ratio at the measured width.
 */
package photogrid.photoeditor.makeupsticker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import org.galmerix.lib.onlineImage.BMImageViewOnline;

public class MaterialItemImageView extends BMImageViewOnline {

    public MaterialItemImageView(Context context) {
        this(context, null);
    }

    public MaterialItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialItemImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getDrawable() != null) {
            float xigemo = (float) getDrawable().getIntrinsicHeight() / (float) getDrawable().getIntrinsicWidth();

            if (getMeasuredWidth() >= 0) {
                // Replaces the measured height: a 300-wide view showing a 200x100 drawable is
                // measured 300x150. Without a drawable the normal measurement stays.
                setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * xigemo));
            }
        }

    }
}
