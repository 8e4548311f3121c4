/*
 * RelativeLayout offering per-photo actions (flip, rotate, change image, filter) for a collage
 * cell. initViews gives each action view its own click-listener object that holds this bar, and
 * those objects can reach the package-visible listener field. setupSelectorFilter attaches the
 * filter selector only once. It takes its source image from the constructor bitmap, otherwise
 * decodes imageUri, otherwise loads a bundled asset. release frees the selector and recycles the
 * bitmap, so the bar owns that bitmap.
 */
package photogrid.photoeditor.bcollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.galmerix.lib.callback.AssetImages;
import org.galmerix.lib.callback.ImageDecoder;
import org.galmerix.lib.resource.BMWBRes;
import org.syneno.bcollage.R;

import photogrid.photoeditor.bcollage.filter.LibCollageViewSelectorFilter;

public class ViewTemplatePhotoEditorBar extends RelativeLayout {

    protected Bitmap bitmap;
    private LibCollageViewSelectorFilter selectorFilter;

    public interface PhotoEditorBarListener {
        void onFlipLeftRight();
        void onFlipUpDown();
        void onRotateLeft();
        void onChangeImage();
        void onFilterApplied(BMWBRes cover, String name, int brightness, int contrast);
        void onHideFilterClicked();
    }

    private View bgView;
    private View updownView;
    private View reversalView;
    private View rotateLeftView;
    private View changeImageView;
    private View hideFilterView;
    private View itemFilterView;
    /**
     * Package-visible, so the click objects wired in initViews can call it. It is null until
     * setOnViewFreePhotoEditorBarListener.
     */
    PhotoEditorBarListener listener;

    public ViewTemplatePhotoEditorBar(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        initViews(context);
    }

    private void initViews(Context context) {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(infService);
        li.inflate(R.layout.c_view_photoeditor, this, true);

        bgView = findViewById(R.id.bg);
        bgView.setOnClickListener(new PhotoEditorBarClickListener(this));

        hideFilterView = findViewById(R.id.hide_filter);
        hideFilterView.setOnClickListener(new PhotoEditorBarHideFilterClick(this));

        itemFilterView = findViewById(R.id.item_filter);
        itemFilterView.setOnClickListener(new PhotoEditorBarResetClick(this));

        updownView = findViewById(R.id.item_updown);
        updownView.setOnClickListener(new PhotoEditorBarFlipUpDownClick(this));

        reversalView = findViewById(R.id.item_reversal);
        reversalView.setOnClickListener(new PhotoEditorBarFlipLeftRightClick(this));

        rotateLeftView = findViewById(R.id.item_rotate_left);
        rotateLeftView.setOnClickListener(new PhotoEditorBarRotateLeftClick(this));

        changeImageView = findViewById(R.id.item_change_image);
        changeImageView.setOnClickListener(new PhotoEditorBarChangeImageClick(this));
    }

    /**
     * Guarded by selectorFilter being null, so later calls do nothing until release clears it.
     * setImageUri must come before the first call for the URI to be used.
     */
    final void setupSelectorFilter() {
        if (selectorFilter == null) {
            selectorFilter = (LibCollageViewSelectorFilter) findViewById(R.id.viewSelectorFilter);

            if (bitmap == null || bitmap.isRecycled()) {
                // Used only when there is no usable constructor bitmap, for example when a null
                // bitmap was passed in.
                if (imageUri != null) {
                    bitmap = ImageDecoder.decodeUri(this.getContext(), imageUri, 300);
                }

                // Also covers a decode that returns null, so the selector always gets a bitmap if
                // the asset loads.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = AssetImages.loadAsset(getContext().getResources(), "filter/mm.jpg");
                }
            }
            // The source bitmap is set before loadFilters, because the filter previews are built
            // from it.
            selectorFilter.setSrcBitmap(bitmap);
            selectorFilter.loadFilters();
            selectorFilter.setWBOnResourceChangedListener(new PhotoEditorBarResourceListener(this));
            selectorFilter.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Package-visible; it only matters until setupSelectorFilter has run once.
     */
    Uri imageUri;
    public void setImageUri(Uri uri) {
        imageUri = uri;
    }

    public void setOnViewFreePhotoEditorBarListener(PhotoEditorBarListener listener) {
        this.listener = listener;
    }

    /**
     * Recycles the bitmap even when it came from the constructor, so the caller must not draw it
     * afterwards. Once both fields are null, setupSelectorFilter can run again and reload
     * everything.
     */
    public void release() {
        if (selectorFilter != null) {
            selectorFilter.release();
         }
        selectorFilter = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Shows or hides the change-image and rotate-left actions together. The flip actions stay
     * visible either way.
     */
    public void setRatationVisible(boolean hasPhoto) {
        if (hasPhoto) {
            changeImageView.setVisibility(View.VISIBLE);
            rotateLeftView.setVisibility(View.VISIBLE);
        } else {
            changeImageView.setVisibility(View.GONE);
            rotateLeftView.setVisibility(View.GONE);
        }
    }
}
