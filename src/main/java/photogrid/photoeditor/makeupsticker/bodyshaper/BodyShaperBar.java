/*
 * A full-screen editor for a bulge effect on one bitmap. The bitmap is shown in a GPUImageView
 * with a BulgeFilter. Two seek bars set the filter's scale and radius, and a touch overlay sets
 * its center. A compare button temporarily shows the unfiltered image. Apply, Cancel and Back are
 * forwarded to a BitmapListener through small package-private listener classes that read this
 * bar's fields directly. No views are built when the bitmap is null or recycled.
 */
package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.galmerix.lib.filter.gpu.GPUImageView;
import org.galmerix.lib.util.DisplayUtil;

import photogrid.photoeditor.makeupsticker.markers.Host;
import photogrid.photoeditor.makeupsticker.square.BitmapListener;

public class BodyShaperBar extends FrameLayout implements
		SeekBar.OnSeekBarChangeListener, Host {
	private Context context;
	GPUImageView gpuImageView;
	private TextView intensityLabel;
	private TextView distortionLabel;
	SeekBar distortionSeekBar;
	private SeekBar intensitySeekBar;
	/**
	 * The unedited input; the preview renders the filter over it and Apply filters it again to
	 * produce the result.
	 */
	Bitmap bitmap;
	boolean adjusted;
	BulgeFilter bulgeFilter;
	/**
	 * May be null. Apply, Cancel and Back check it before calling.
	 */
	BitmapListener barControlListener;
	private View compareButton;
	ImageView originalImageView;
	private FrameLayout toolbarLayout;
	private FrameLayout touchContainer;

	public BodyShaperBar(Context context, Bitmap bitmap) {
		super(context);
		this.adjusted = false;
		this.context = context;
		this.bitmap = bitmap;
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			setupViews();
		}
	}

	private void setupViews() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService("layout_inflater");
		// Inflates straight into this view (attachToRoot true), so the findViewById calls below
		// search the inflated children.
		inflater.inflate(2131427838, this, true);
		// Taking focus lets onKeyDown receive the Back key.
		setFocusableInTouchMode(true);
		requestFocusFromTouch();
		findViewById(2131297338).setOnClickListener(new CancelClickListener(
				this));
		findViewById(2131297344).setOnClickListener(new ApplyClickListener(
				this));
		this.toolbarLayout = (FrameLayout) findViewById(2131297327);
		this.touchContainer = (FrameLayout) findViewById(2131297374);
		this.gpuImageView = (GPUImageView) findViewById(2131296885);
		this.gpuImageView.setImage(this.bitmap);
		this.gpuImageView.setBackgroundColor(this.context.getResources()
				.getColor(2131100160));
		this.bulgeFilter = new BulgeFilter(0.3F, 0.4F, new PointF(0.5F, 0.5F));
		this.gpuImageView.setFilter(this.bulgeFilter);
		this.intensityLabel = ((TextView) findViewById(2131297895));
		this.distortionLabel = ((TextView) findViewById(2131297892));
		this.intensitySeekBar = ((SeekBar) findViewById(2131297703));
		this.distortionSeekBar = ((SeekBar) findViewById(2131297702));
		// Listeners are attached before setProgress so those calls run onProgressChanged and
		// overwrite the filter's starting scale and radius: distortion 20 gives radius 20/200 =
		// 0.1, and intensity 70 gives scale 0.4*(20/50) = 0.16.
		this.distortionSeekBar.setOnSeekBarChangeListener(this);
		this.intensitySeekBar.setOnSeekBarChangeListener(this);
		this.distortionSeekBar.setProgress(20);
		this.intensitySeekBar.setProgress(70);
		int touchContainerWidth = 0;
		int touchContainerHeight = 0;
		// Wide or square bitmaps fill the screen width less 20dp; tall ones fill the screen height
		// less 170dp. The other side keeps the aspect ratio, truncated by integer division.
		// Example: 1020 px across and a 2000x1500 bitmap give a height of 1020*1500/2000 = 765.
		if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
			touchContainerWidth = DisplayUtil.getScreenWidth(this.context)
					- DisplayUtil.dip2px(this.context, 20.0F);
			touchContainerHeight = touchContainerWidth * this.bitmap.getHeight()
					/ this.bitmap.getWidth();
		} else {
			touchContainerHeight = DisplayUtil.getScreenHeight(this.context)
					- DisplayUtil.dip2px(this.context, 170.0F);
			touchContainerWidth = touchContainerHeight * this.bitmap.getWidth()
					/ this.bitmap.getHeight();
		}
		BodyTouchView touchView = new BodyTouchView(this.context);
		// The touch view gets the bitmap's aspect ratio, so the 0 to 1 fractions it reports are
		// relative to an area shaped like the image.
		this.touchContainer.addView(touchView,
				new FrameLayout.LayoutParams(touchContainerWidth,
						touchContainerHeight, 17));
		touchView.setTouchEventCallBack(new BodyTouchListener(this));
		this.originalImageView = (ImageView) findViewById(2131297091);
		// The unfiltered copy that the compare button shows while it is held.
		this.originalImageView.setImageBitmap(this.bitmap);
		this.compareButton = findViewById(2131297343);
		this.compareButton.setOnTouchListener(new PreviewTouchListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is handled here, and it cancels; other keys go on to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.barControlListener != null)) {
			this.barControlListener.onCancel();
		}
		// Back is reported as handled even when no listener is set, so it never reaches the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (this.bulgeFilter != null) {
			if (seekBar.getId() == 2131297703) {
				this.intensityLabel.setText(progress + "%");
				// Maps progress around 50 to a signed scale: 50 gives 0, 0 gives -0.4, and 100
				// gives 0.4.
				float scaleValue = 0.4F * ((progress - 50.0F) / 50.0F);
				this.bulgeFilter.setScale(scaleValue);
			} else {
				if (seekBar.getId() == 2131297702) {
					this.distortionLabel.setText(progress + "%");
					// Radius is progress/200, so 60 gives 0.3, the value BodyTouchListener resets
					// to.
					this.bulgeFilter.setRadius(progress / 200.0F);
					if ((this.adjusted) && (progress != 0)) {
						this.adjusted = (!this.adjusted);
					}
				}
			}
		}

		// Re-renders after either change so the preview shows the new parameters.
		this.gpuImageView.requestRender();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void setBarViewControlListener(BitmapListener listener) {
		this.barControlListener = listener;
	}
}
