package photogrid.photoeditor.makeupsticker.square.curve;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The tone curve presets of the curve bar, the untouched curve first.
 */
public class ThumbLoader {
	private final Context context;

	public ThumbLoader(Context context) {
		this.context = context;
	}

	/**
	 * Each row: name, then the middle point (x, y) of the RGB, red, green and blue curves; a
	 * middle point on the diagonal leaves that channel unchanged.
	 */
	private static final Object[][] PRESETS = {
			{"Original", .5f, .5f, .5f, .5f, .5f, .5f, .5f, .5f},
			{"Bright", .5f, .62f, .5f, .5f, .5f, .5f, .5f, .5f},
			{"Dark", .5f, .38f, .5f, .5f, .5f, .5f, .5f, .5f},
			{"Warm", .5f, .5f, .5f, .6f, .5f, .52f, .5f, .42f},
			{"Cool", .5f, .5f, .5f, .42f, .5f, .5f, .5f, .6f},
			{"Green", .5f, .5f, .5f, .46f, .5f, .6f, .5f, .46f},
			{"Rose", .5f, .52f, .5f, .58f, .5f, .46f, .5f, .54f},
	};

	public List<CurvePresetRes> createPresetList() {
		List<CurvePresetRes> list = new ArrayList<>();
		AdjustCurveTouchView.CurveColor[] colors = AdjustCurveTouchView.CurveColor.values();
		for (Object[] row : PRESETS) {
			List<CurveChannelData> channels = new ArrayList<>();
			for (int c = 0; c < 4; c++) {
				PointF[] points = {new PointF(0f, 0f), new PointF((Float) row[1 + c * 2], (Float) row[2 + c * 2]),
						new PointF(1f, 1f)};
				channels.add(new CurveChannelData(colors[c], points));
			}
			CurvePresetRes res = new CurvePresetRes((String) row[0], channels);
			res.setContext(context);
			list.add(res);
		}
		return list;
	}
}
