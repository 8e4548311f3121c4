package photogrid.photoeditor.makeupsticker.bodyshaper;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

/**
 * The body shaper's bulge: a circle of the given radius around the centre is swollen (positive
 * scale) or pinched (negative scale).
 */
public class BulgeFilter extends GPUImageBulgeDistortionFilter {
	public BulgeFilter(float radius, float scale, PointF center) {
		super(radius, scale, center);
	}
}
