/*
 * Builds the thumbnail row views for a list of BMWBRes resources. Each row shows an icon, an
 * optional caption, a selection highlight and a lock overlay for image resources that are not
 * downloaded. getView either inflates a row or reuses one through the ViewHolder kept in its tag,
 * then records it in views by position, which lets setSelectedPosition move the highlight without
 * rebinding. Each holder owns the bitmap it displays and recycles it on rebind, except
 * pendingBitmap, which async loads may still use; recycleBitmaps frees all of them, and
 * createCircleBitmap makes round icons.
 */
package meltavik.best.libcamera.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import meltavik.best.libcamera.R;

import java.util.HashMap;
import java.util.List;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.resource.BMWBImageRes;
import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.ColorBgRes;
import org.galmerix.lib.view.image.BMBorderImageView;

/**
 * Items are BMWBRes resources; getView reads each one's text, icon, lock state and circle flag.
 */
public class BorderItemAdapter extends ArrayAdapter<BMWBRes> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * rowHeight, itemWidth and itemHeight are dp values, passed through DisplayUtil.dip2px before
     * being used as pixel sizes.
     */
    private int rowHeight;
    private int itemWidth;
    private int itemHeight;
    /**
     * Every holder created by getView is added here, so recycleBitmaps can reach rows that are off
     * screen.
     */
    private List<ViewHolder> holders;
    /**
     * The icon bitmap handed out with the latest async load; getView's rebind checks never recycle
     * it, and only recycleBitmaps frees it.
     */
    private Bitmap pendingBitmap;
    private boolean adjustWidth;
    /**
     * When above zero, replaces the minimum row width worked out from itemWidth; adjustWidth can
     * still widen it further.
     */
    private int fixedWidth;
    private int textColor;
    /**
     * Zero means the caption keeps the layout's own background.
     */
    private int textBackgroundColor;
    private int textWidth;
    private int textHeight;
    private int textSize;
    private int borderColor;
    /**
     * Chooses how selection is shown: the check-mark image when true, the image border in
     * borderColor when false.
     */
    private boolean useCheckMark;
    public int selectedPosition;
    BMBorderImageView selectedImage;
    ViewHolder selectedHolder;
    /**
     * Maps each position to the row view currently bound to it; getView keeps at most one entry
     * per view.
     */
    HashMap<Integer, View> views;
    private boolean useFillet;
    private boolean useScaleType;
    private ImageView.ScaleType scaleType;

    protected BorderItemAdapter() {
        super(null, 0);
    }


    /**
     * 对view的透明度进行操作
     *
     * @param view  需要操作的view对象
     * @param alpha 透明度值
     */
    private void setViewAlpha(View view, float alpha) {
        // Equal start and end values with zero duration and fill-after hold the view at that
        // alpha, e.g. 0.5 for the lock icon.
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Images are cleared before recycling so no row draws a recycled bitmap; holders then hold
     * null bitmaps until getView binds them again.
     */
    public void recycleBitmaps() {
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
        }

        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
    }

    /**
     * If the position has no bound row, only the field changes, and getView applies the highlight
     * when that position is bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        View view = views.get(position);
        if (view != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // The old highlight is cleared only when a different image is chosen; selecting the
            // same position again just reapplies the border colour.
            if (selectedImage != holder.image) {
                BMBorderImageView lastImage = selectedImage;
                if (lastImage != null) {
                    if (useCheckMark) {
                        if (selectedHolder != null) {
                            selectedHolder.selectMark.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        selectedImage.setShowBorder(false);
                        selectedImage.invalidate();
                    }
                }

                selectedImage = holder.image;
                selectedHolder = holder;
            }

            if (selectedImage != null) {
                selectedImage.setBorderColor(borderColor);
                if (useCheckMark) {
                    if (selectedHolder != null) {
                        selectedHolder.selectMark.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectedImage.setShowBorder(true);
                    selectedImage.invalidate();
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BMWBRes binder = null;

        // Any exception while binding is printed and convertView is returned as it stands,
        // possibly half bound or null.
        try {
            binder = getItem(position);
            binder.setContext(context);

            ViewHolder holder = null;
            boolean isLocked = false;
            // Only BMWBImageRes items can be locked, namely when isDownloaded reports false.
            if(binder instanceof BMWBImageRes) {
                if (!((BMWBImageRes) binder).isDownloaded(getContext())) {
                    isLocked = true;
                }
            }
            // Reused row: the holder comes from the tag, and its selection state, bitmap and lock
            // overlay are reset for the new item.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
                holder.image.setTag(binder);

                //update selected border.
                if (selectedPosition != position) {
                    if (useCheckMark) {
                        holder.selectMark.setVisibility(View.INVISIBLE);
                    } else {
                        holder.image.setShowBorder(false);
                    }
                } else {
                    // The reused row becomes the tracked selection so a later setSelectedPosition
                    // can clear it.
                    selectedImage = holder.image;
                    selectedHolder = holder;
                    if (useCheckMark) {
                        holder.selectMark.setVisibility(View.VISIBLE);
                    } else {
                        holder.image.setBorderColor(borderColor);
                        holder.image.setShowBorder(true);
                    }
                }

                // The image is cleared before its bitmap may be recycled, so the view never draws
                // a recycled bitmap.
                holder.image.setImageBitmap(null);

                // pendingBitmap is skipped because an async load may still be using it.
                if (holder.bitmap != pendingBitmap && holder.bitmap != null
                        && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = null;
                if (holder.downloadIcon != null) {
                    if (!isLocked) {
                        holder.downloadIcon.setVisibility(View.INVISIBLE);
                        holder.background.setVisibility(View.INVISIBLE);
                    } else {
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.background.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // New row: inflate, size and style it, then build its holder.
                convertView = inflater.inflate(R.layout.view_listview_item, parent, false);
                BMBorderImageView image = (BMBorderImageView) convertView.findViewById(R.id.item_icon);
                if (useFillet) {
                    image.setFilletState(useFillet);
                }

                if (useScaleType) {
                    image.setScaleType(scaleType);
                }

                // The row width is raised to at least itemWidth + 3 dp, e.g. 63 dp for an
                // itemWidth of 60.
                ViewGroup.LayoutParams params = convertView.getLayoutParams();

                if (params != null) {
                    params.height = DisplayUtil.dip2px(getContext(), rowHeight);
                    if(DisplayUtil.dip2px(getContext(), itemWidth + 3) > params.width) {
                        params.width = DisplayUtil.dip2px(getContext(), itemWidth + 3);
                    }
                    if(fixedWidth > 0) {
                        params.width = DisplayUtil.dip2px(getContext(), fixedWidth);
                    }
                    if (adjustWidth) {
                        // grow the width until the screen ends on a roughly half-visible item
                        float screenwidth = DisplayUtil.getScreenWidth(context);
						// This local itemWidth shadows the field, so the field keeps its dp value
						// for the image sizing below. Example: screen 1080 and width 200 give a
						// ratio of 5.4 with fraction 0.4, so the width grows; at 234 the fraction
						// is 0.615, and at 235 it is 0.596, which ends the loop.
						int itemWidth = params.width;
						while(true) {
							float width = screenwidth/itemWidth;
							double progress = width - (int)width;
							if (progress <= 0.4 || progress >= 0.6) {
								itemWidth ++;
								continue;
							} else {
								break; // done.
							}
						}

                        params.width = itemWidth;
                    }
                }

                // The image and its frame are sized to itemWidth × itemHeight dp, while the row
                // itself may be wider.
                FrameLayout.LayoutParams imageparams = (FrameLayout.LayoutParams) image.getLayoutParams();
                if (imageparams != null) {
                    imageparams.width = DisplayUtil.dip2px(getContext(), itemWidth);
                    imageparams.height = DisplayUtil.dip2px(getContext(), itemHeight);
                }

                FrameLayout layout = (FrameLayout) convertView.findViewById(R.id.item_layout);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();

                if (layoutParams != null) {
                    layoutParams.width = DisplayUtil.dip2px(getContext(), itemWidth);
                    layoutParams.height = DisplayUtil.dip2px(getContext(), itemHeight);
                }
                ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                ImageView downloadIcon = (ImageView) convertView.findViewById(R.id.imageDownload);
                ImageView background = (ImageView) convertView.findViewById(R.id.imageBackGround);
                ImageView selectedMark = (ImageView) convertView.findViewById(R.id.imgItemSelect);

                TextView text = (TextView) convertView.findViewById(R.id.textView1);
                // Styling is applied only at inflate time; a non-zero colour from the item
                // overrides textColor below.
                text.setTextColor(textColor);
                if (textBackgroundColor != 0) {
                    text.setBackgroundColor(textBackgroundColor);
                }
                text.setWidth(DisplayUtil.dip2px(getContext(), textWidth));
                // The single-argument setTextSize takes the value in scaled pixels (sp).
                text.setTextSize(textSize);
                if(textHeight > 0) {
                    text.setHeight(DisplayUtil.dip2px(getContext(), textHeight));
                }

                // Text visibility is set when the view is inflated and again for every item below.
                if (binder.getIsShowText()) {
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.INVISIBLE);
                }

                image.setTag(binder);
                holder = new ViewHolder();

                holder.image = image;
                holder.progressBar = progressBar;
                holder.downloadIcon = downloadIcon;
                holder.background = background;

                holder.selectMark = selectedMark;
                holder.textView = text;

                //update selected border.
                if (selectedPosition == position) {
                    selectedImage = holder.image;
                    selectedHolder = holder;
                    if (!useCheckMark) {
                        holder.image.setBorderColor(borderColor);
                        holder.image.setShowBorder(true);
                        holder.image.invalidate();
                    } else {
                        holder.selectMark.setVisibility(View.VISIBLE);
                    }
                }

                // The lock overlay is shown half-transparent: the download icon at 0.5 and its
                // background at 0.2.
                if (!isLocked) {
                    holder.downloadIcon.setVisibility(View.INVISIBLE);
                    setViewAlpha(downloadIcon, 0.0f);
                    holder.background.setVisibility(View.INVISIBLE);
                    setViewAlpha(background, 0.0f);
                } else {
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    setViewAlpha(downloadIcon, 0.5f);
                    holder.background.setVisibility(View.VISIBLE);
                    setViewAlpha(background, 0.2f);
                }
                convertView.setTag(holder);

                holders.add(holder);
            }

            // Caption text and visibility are set on every bind, because a reused row may have
            // shown a different item.
            if (binder.getIsShowText()) {
                holder.textView.setVisibility(View.VISIBLE);
                if (binder.getTextColor() != 0) {
                    holder.textView.setTextColor(binder.getTextColor());
                }
                holder.textView.setText(binder.getShowText());
            } else {
                holder.textView.setVisibility(View.INVISIBLE);
                holder.textView.setText("");
            }

            // Colour items show only a solid background; a null holder.bitmap means nothing is
            // recycled for them later.
            if (binder instanceof ColorBgRes) {
                ColorBgRes bgRes = (ColorBgRes) binder;
                holder.image.setBackgroundColor(bgRes.getColor());
                holder.bitmap = null;
            } else {
                // The placeholder colour stays behind the icon while it loads or if it is missing.
                holder.image.setBackgroundResource(R.color.placeholder);
                Bitmap bitmap = holder.bitmap, newBitmap = binder.getIconBitmap();
                if (bitmap != pendingBitmap && bitmap != null && !bitmap.isRecycled()) {
                    holder.image.setImageBitmap(null);
                    bitmap.recycle();
                }

                // holder.bitmap stays null here; the icon is delivered through
                // CircleImageLoadCallback along with the holder.
                if (binder.getAsyncIcon()) {
                    pendingBitmap = newBitmap;
                    binder.getAsyncIconBitmap(new CircleImageLoadCallback(this, binder, holder));
                } else {
                    // The square original is recycled only after a round copy exists; if
                    // createCircleBitmap returns null, the original is shown instead.
                    if (binder.isCircle()) {
                        Bitmap circle = createCircleBitmap(newBitmap);
                        if (circle != null && !circle.isRecycled()) {
                            if (newBitmap != null && !newBitmap.isRecycled()) {
                                newBitmap.recycle();
                            }
                            newBitmap = circle;
                        }
                    }
                    holder.image.setImageBitmap(newBitmap);
                    holder.bitmap = newBitmap;
                }
            }
            // Alphas are reapplied on every bind because a reused row may have been in the other
            // lock state.
            if (!isLocked) {
                setViewAlpha(holder.downloadIcon, 0.0f);
            } else {
                setViewAlpha(holder.downloadIcon, 0.5f);
            }
            setViewAlpha(holder.background, (isLocked) ? 0.2f : 0.0f);
            // Any earlier position mapped to this view is dropped first, so a recycled view is
            // mapped under this position only.
            views.values().remove(convertView);
            views.put(position, convertView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, holding a disc-cropped copy with
     * a light ring, or null for null, recycled or failed input. The input is not recycled here;
     * the caller owns both bitmaps.
     */
    Bitmap createCircleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap newbitmap = null;
        try {
            newbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = null;

            try {
                canvas = new Canvas(newbitmap);
            } catch (Exception e) {
                // fall back to a mutable copy when a canvas cannot be created on the new bitmap
                e.printStackTrace();
                if (newbitmap != null && !newbitmap.isRecycled()) {
                    newbitmap.recycle();
                }
                newbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(newbitmap);
            }

            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent so the area outside the disc stays
            // see-through.
            canvas.drawARGB(0, 0xff, 0xff, 0xff);
            paint.setColor(0xff424242);

            int width = bitmap.getWidth();
            // The disc is inset 10 px on each side; for a 100×100 bitmap it spans 10 to 90.
            RectF rectF = new RectF(10, 10, bitmap.getWidth() - 10, bitmap.getHeight() - 10);
            canvas.drawArc(rectF, 0, 360, true, paint);

            // SRC_IN keeps source pixels only where the disc was drawn, which crops the icon to
            // the disc.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(3);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xFEFDFDFD);
            // For a 100-px-wide bitmap, the ring is centred at (50, 50) with radius 45 and a
            // stroke 3 px wide.
            float radius = bitmap.getWidth() / (float) 2;
            canvas.drawCircle(radius, radius, radius - 5, borderPaint);
        } catch (Exception e) {
            e.printStackTrace();
            newbitmap = null;
        }

        return newbitmap;
    }

    /**
     * Stored as the row view's tag so a reused view gets back its child views without looking them
     * up again.
     */
    class ViewHolder {
        public BMBorderImageView image;
        /**
         * The bitmap this row owns and may recycle on its next bind; null for colour items and
         * async icons.
         */
        public Bitmap bitmap;
        public ProgressBar progressBar;
        public ImageView downloadIcon;
        public ImageView background;
        public TextView textView;
        public ImageView selectMark;

        private ViewHolder() {}
    }
}
