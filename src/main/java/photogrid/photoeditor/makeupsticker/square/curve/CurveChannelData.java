package photogrid.photoeditor.makeupsticker.square.curve;

import android.graphics.PointF;

/**
 * The control points of one channel's tone curve, x and y from 0 to 1.
 */
public class CurveChannelData {
	private final AdjustCurveTouchView.CurveColor color;
	private final PointF[] curvePoints;

	public CurveChannelData(AdjustCurveTouchView.CurveColor color, PointF[] curvePoints) {
		this.color = color;
		this.curvePoints = curvePoints;
	}

	public AdjustCurveTouchView.CurveColor getColor() {
		return color;
	}

	public PointF[] getCurvePoints() {
		return curvePoints;
	}
}
