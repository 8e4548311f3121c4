/*
 * Draws one ad (AdInfo) as a banner, small tile or big tile; the form is fixed at construction and
 * picks the layout. Callers set content with setPhotoAdContent, and for small or big tiles the
 * column count with setPhotoColumn, before bindAd. bindAd chooses which subviews show, fills them
 * from images cached on disk and Glide, and posts an impression stat. openMarket posts a click
 * stat and opens the store. recycleBitmaps frees the bitmaps the view decoded.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Map;

import org.galmerix.lib.util.DisplayUtil;
import org.syneno.libadphotoselect.R;

public class ViewAdPhotoAd extends RelativeLayout {

    private ImageView bigImage;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private Button installButton;
    private Context context;
    private AdInfo adInfo;
    /**
     * Kept as fields so recycleBitmaps can free them later.
     */
    private Bitmap bigBitmap, scaledBitmap, bgBitmap;
    private int columnCount, rowCount;
    private ImageView bgImage;
    private RelativeLayout contentLayout;
    /**
     * Replaced by the constructor before initViews reads it.
     */
    private PhotoGalleryAdapter.ViewType viewType = PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE;

    /**
     * Scales each axis on its own, so the aspect ratio can change. A 400x200 source scaled to
     * 160x160 uses factors 0.4 and 0.8. A null or recycled source gives null.
     */
    public static Bitmap scaleBitmap(Bitmap source, int scaledWidth, int scaledHeight){
        if (source == null || source.isRecycled()){
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix m = new Matrix();
        float sx1 = ((float) scaledWidth)/w;
        float sy1 = ((float) scaledHeight)/h;
        m.postScale(sx1,sy1); //长和宽放大缩小的比例
        return Bitmap.createBitmap(source,0,0,w,h,m,true);
    }

    /**
     * Retries an out-of-memory decode once with inSampleSize 2, which halves both sides and
     * quarters the pixel count. An Exception on the retry gives null.
     */
    private Bitmap decodeBitmap(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError oom) {
            try {
                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inSampleSize = 2;
                return BitmapFactory.decodeFile(path, ops);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return null;
    }

    public ViewAdPhotoAd(Context context, PhotoGalleryAdapter.ViewType viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        // Runs after viewType is set, because the layout to inflate depends on it.
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(isBanner() ? R.layout.view_ad_photo_banner : (isSmallAd() ? R.layout.view_ad_photo_small : R.layout.view_ad_photo_big), this, true);
        bigImage = (ImageView) findViewById(R.id.big_ad);
        iconView = (ImageView)findViewById(R.id.icon_ad);
        titleView = (TextView)findViewById(R.id.ad_title);
        descView  = (TextView)findViewById(R.id.ad_des);
        installButton = (Button)findViewById(R.id.install);
        bgImage = (ImageView) findViewById(R.id.bg);
        contentLayout = (RelativeLayout)findViewById(R.id.content);
    }

    private boolean isSmallAd() {
        return viewType == PhotoGalleryAdapter.ViewType.SMALL_AD_VIEW_TYPE;
    }

    private boolean isBanner() {
        return viewType == PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE;
    }

    private boolean isBigAd() {
        return viewType == PhotoGalleryAdapter.ViewType.BIG_AD_VIEW_TYPE;
    }

    /**
     * Does nothing without content. All work sits in one try block, so any failure, such as a zero
     * column count, stops binding where it occurred.
     */
    public void bindAd() {
        try {
            if (adInfo != null) {
                // Banner shows icon, description, install button and background; small shows only
                // the big image; big shows image, icon and description.
                if (isBanner()) {
                    bigImage.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                    descView.setVisibility(View.VISIBLE);
                    installButton.setVisibility(View.VISIBLE);
                    bgImage.setVisibility(View.VISIBLE);
                }
                if (isSmallAd()) {
                    bigImage.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.GONE);
                    descView.setVisibility(View.GONE);
                    installButton.setVisibility(View.GONE);
                    bgImage.setVisibility(View.GONE);
                }
                if (isBigAd()) {
                    bigImage.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                    descView.setVisibility(View.VISIBLE);
                    installButton.setVisibility(View.GONE);
                    bgImage.setVisibility(View.GONE);
                }

				// Only banners reach this block. The file name is the last path segment after
				// backslashes are removed; for example, "a/b/c.png" gives "c.png". It is looked up
				// under the cache folder by adInfo.buildKey.
				if (bgImage.getVisibility() == View.VISIBLE) {
					String thumbUrl = adInfo.getThumbUrl();
					if (thumbUrl != null && !thumbUrl.isEmpty()) {
						try {
							thumbUrl = thumbUrl.replace("\\", "");
							String[] values = thumbUrl.split("/");
							String name = thumbUrl;
							if (values != null && values.length > 0) {
								name = values[values.length - 1];
							}
							bgBitmap = decodeBitmap(context.getCacheDir() + "/.squaremaker/" + adInfo.buildKey(name));

							if (bgBitmap != null && !bgBitmap.isRecycled()) {
								bgImage.setImageBitmap(bgBitmap);

								// The background fills the screen width and keeps its aspect
								// ratio. For example, a 600x300 image on a 1080-wide screen gives
								// rate 0.5 and a height of 540.
								float rate = 1.0f * bgBitmap.getHeight() / bgBitmap.getWidth() * 1.0f;
								int width = DisplayUtil.getScreenWidth(context);
								int height = (int) ((float) width * rate);
								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bgImage.getLayoutParams();
								// Falls back to new parameters when the image view has none yet.
								if (lp == null) {
									lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
								}
								lp.width = width;
								lp.height = height;
								bgImage.setLayoutParams(lp);
								bgImage.setVisibility(View.VISIBLE);
								// A decoded background replaces the text content; without one, the
								// content layout is shown instead.
								contentLayout.setVisibility(View.GONE);
							} else {
								bgImage.setVisibility(View.GONE);
								contentLayout.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
                // For small and big tiles the content layout keeps the visibility it has in its
                // layout file.
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    titleView.setText(adInfo.getAdId());
                    if (bigImage.getVisibility() == View.VISIBLE) {
                        String adUrl = adInfo.getIconUrl();
                        if (adUrl != null && !adUrl.isEmpty()) {
                            adUrl = adUrl.replace("\\", "");
                            String[] values = adUrl.split("/");
                            String name = adUrl;
                            if (values != null && values.length > 0) {
                                name = values[values.length - 1];
                            }
                            // Small tiles are one column wide and big tiles two columns. On a 1080
                            // screen with 4 columns, that is 270 or 540 pixels. columnCount must
                            // be set first.
                            int width = isSmallAd() ? DisplayUtil.getScreenWidth(context) / columnCount : (DisplayUtil.getScreenWidth(context) / columnCount * 2);
                            bigBitmap = decodeBitmap(context.getCacheDir() + "/.squaremaker/" + adInfo.buildKey(name));
                            scaledBitmap = scaleBitmap(bigBitmap, width, width);
                            // The unscaled source is recycled unless scaling returned that same
                            // bitmap.
                            if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != bigBitmap) {
                                bigBitmap.recycle();
                            }
                            bigImage.setImageBitmap(scaledBitmap);
                        }
                    }
                    if (iconView.getVisibility() == View.VISIBLE) {
                        String adUrl = adInfo.getPackageName();
                        if (adUrl != null && !adUrl.isEmpty()) {
                            adUrl = adUrl.replace("\\", "");
                            String[] values = adUrl.split("/");
                            String name = adUrl;
                            if (values != null && values.length > 0) {
                                name = values[values.length - 1];
                            }
                            // The icon is fetched by Glide from the string held in getPackageName
                            // and sized to 100x100.
                            Glide.with(context)
                                    .load(adUrl)
                                    .override(100, 100)
                                    .into(iconView);
                        }
                    }
                    if (installButton.getVisibility() == View.VISIBLE) {
                        installButton.setText(adInfo.getTitle());
                        installButton.setOnClickListener(new AdClickListener(this));
                    }
                    if (descView.getVisibility() == View.VISIBLE) {
                        descView.setText(adInfo.getBannerUrl());
                    }
                }
                // Impression stat: the same call for all three forms except the placement tag,
                // with the 0, 1, 0 flags.
                Map<String, String> args;
                String url;
                if (isBigAd()) {
                    args = AdManager.getInstance().buildStatParams(context.getPackageName(), adInfo.getNamePrefix(), 0, 1, 0, "big_ad");
                    url = AdManager.getInstance().getAdUrl();
                } else if (isSmallAd()) {
                    args = AdManager.getInstance().buildStatParams(context.getPackageName(), adInfo.getNamePrefix(), 0, 1, 0, "small_ad");
                    url = AdManager.getInstance().getAdUrl();
                } else {
                    args = AdManager.getInstance().buildStatParams(context.getPackageName(), adInfo.getNamePrefix(), 0, 1, 0, "banner_ad");
                    url = AdManager.getInstance().getAdUrl();
                }
                AdManager.postAsync(url, args);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recycles whatever decoded bitmaps are still live; calling it twice is harmless because
     * recycled ones are skipped.
     */
    public void recycleBitmaps() {
        if (bigBitmap != null && !bigBitmap.isRecycled()) {
            bigBitmap.recycle();
        }
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
    }

    /**
     * Needs a non-empty description; it is used as the store link.
     */
    public void openMarket() {
        if (adInfo != null && !adInfo.getDescription().isEmpty()) {
            Log.i("ttt", "pkg=" + context.getPackageName());
            Map<String,String> args;
            String url;
            if (isBigAd()) {
                // Click stat: same call as the impression with the flags 0, 0, 1.
                args = AdManager.getInstance().buildStatParams(context.getPackageName(), adInfo.getNamePrefix(), 0, 0, 1, "big_ad");
                url = AdManager.getInstance().getAdUrl();
            } else if (isSmallAd()) {
                args = AdManager.getInstance().buildStatParams(context.getPackageName(), adInfo.getNamePrefix(), 0, 0, 1, "small_ad");
                url = AdManager.getInstance().getAdUrl();
            } else {
                args = AdManager.getInstance().buildStatParams(context.getPackageName(), adInfo.getNamePrefix(), 0, 0, 1, "banner_ad");
                url = AdManager.getInstance().getAdUrl();
            }
            AdManager.postAsync(url, args);
            String url1 = adInfo.getDescription();
            String refer = url1.split("[?]")[1];
            if (refer != null && !refer.isEmpty()) {
                if (url1 != null && !url1.isEmpty()) {
                    try {
                        try {
                            context.startActivity(
                                    new Intent("android.intent.action.VIEW", Uri.parse("market://details?" + refer.replace("\\", "")))
                            );
                        } catch (ActivityNotFoundException anfe) {
                            // Without a store app, the full description is opened as a plain VIEW
                            // link. Any further failure is swallowed.
                            context.startActivity(
                                    new Intent("android.intent.action.VIEW", Uri.parse(adInfo.getDescription().replace("\\", "")))
                            );
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        }
    }

    public void setPhotoAdContent(AdInfo adInfo) {
        this.adInfo = adInfo;
    }
    /**
     * Sets the column count that bindAd divides the screen width by.
     */
    public void setPhotoColumn(int column, int row) {
        columnCount = column;
        rowCount = row;
    }

}
