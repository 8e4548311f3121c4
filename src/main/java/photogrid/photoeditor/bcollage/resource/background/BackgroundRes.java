package photogrid.photoeditor.bcollage.resource.background;

import android.graphics.drawable.GradientDrawable;

import org.galmerix.lib.resource.BMWBImageRes;

/**
 * Gradient background: two or more colors, an orientation and a gradient type. reCenter 1 puts
 * the gradient centre in the middle of the drawable.
 */
public class BackgroundRes extends BMWBImageRes {

	private int[] colors = new int[2];
	private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
	private GradientDrawable.Orientation initialOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
	private int gradientType = GradientDrawable.LINEAR_GRADIENT;
	private int reCenter = 0;

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setOrientation(GradientDrawable.Orientation orientation) {
		this.orientation = orientation;
	}

	public void setInitialOrientation(GradientDrawable.Orientation orientation) {
		this.initialOrientation = orientation;
	}

	public void setGradientType(int gradientType) {
		this.gradientType = gradientType;
	}

	public void setReCenter(int reCenter) {
		this.reCenter = reCenter;
	}

	/**
	 * The state is the current orientation; setting it back restores the drawable's direction.
	 */
	public GradientDrawable.Orientation getGradientState() {
		return orientation;
	}

	public void setGradientState(GradientDrawable.Orientation state) {
		this.orientation = state == null ? initialOrientation : state;
	}

	public GradientDrawable getGradient() {
		return getGradientDrawable();
	}

	/**
	 * A new drawable each call. Radial puts colors[1] at the centre, sweep closes the circle with
	 * the first color again.
	 */
	public GradientDrawable getGradientDrawable() {
		GradientDrawable drawable;
		if (gradientType == GradientDrawable.SWEEP_GRADIENT && colors.length > 1) {
			drawable = new GradientDrawable(orientation, new int[]{colors[0], colors[1], colors[0]});
		} else if (gradientType == GradientDrawable.RADIAL_GRADIENT && colors.length > 1) {
			drawable = new GradientDrawable(orientation, new int[]{colors[1], colors[0]});
			drawable.setGradientRadius(360f);
		} else {
			drawable = new GradientDrawable(orientation, colors);
		}
		drawable.setGradientType(gradientType);
		if (reCenter == 1) {
			drawable.setGradientCenter(0.5f, 0.5f);
		}
		return drawable;
	}
}
