/*
 * A Path that also records the end point of each moveTo and quadTo and keeps a running bounding
 * box of those points. It also stores drawing attributes (brush type, stroke width, color, draw
 * mode, fill flag) that callers set and read back. The min bounds use -1 as an unset marker until
 * the first point arrives, and reset restores that state together with the Path and the point
 * list.
 */
package photogrid.photoeditor.makeupsticker.colorsplash;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class BrushPath extends Path {

	private int brushType = 1;
	private float strokeWidth = 30f;
	private int color = 0x00FEFEFF;
	private int drawMode = 1;
	private boolean filled = false;
	
	/**
	 * End points in call order; quadTo adds only (x2, y2) and never the control point.
	 */
	private List<PointF> points = new ArrayList<PointF>();	
	
	/**
	 * -1 marks that no point has been seen yet; the max bounds start at 0 instead.
	 */
	float minX = -1f;
	float maxX = 0;
	float minY = -1f;
	float maxY = 0;

	public int getDrawMode() {
		return drawMode;
	}
	
	public void setStrokeWidth(float width) {
		strokeWidth = width;
	}
	
	/**
	 * Unlike moveTo and quadTo, this never replaces the -1 marker and skips negative values, so it
	 * can lower a min only after a point has set it.
	 */
	public void expandBounds(float x, float y) {
		if (x < minX && x >= 0) {
			minX = x;
		} else if (x > maxX) {
			maxX = x;
		}
		if (y < minY && y >= 0) {
			minY = y;
		} else if (y > maxY) {
			maxY = y;
		}		
	}
	

	public void setDrawMode(int mode) {
		drawMode = mode;
	}
	
	public void setFilled(boolean f) {
		filled = f;
	}
	

	public PointF getMaxPoint() {
		return new PointF(maxX, maxY);
	}
	
	public void setColor(int c) {
		color = c;
	}
	
	public PointF getMinPoint() {
		return new PointF(minX, minY);
	}
	
	public void setBrushType(int type) {
		brushType = type;
	}
	
	public int getColor() {
		return color;
	}
	
	public int getBrushType() {
		return brushType;
	}
	
 	public float getStrokeWidth() {
		return strokeWidth;
	}

	public boolean isFilled() {
		return this.filled;
	}

    @Override
	public void moveTo(float x, float y) {
		super.moveTo(x, y);
		points.add(new PointF(x, y));
		// Example: a first moveTo(50, 80) sets minX to 50 and minY to 80, then the else branches
		// raise maxX to 50 and maxY to 80.
		if (minX == -1) {
			minX = x;
		}
		if (minY == -1) {
			minY = y;
		}
		if (x < minX) {
			minX = x;
		} else if (x > maxX) {
			maxX = x;
		}
		if (y < minY) {
			minY = y;
		} else if (y > maxY) {
			maxY = y;
		}
	}

    @Override
	public void quadTo(float x1, float y1, float x2, float y2) {
		super.quadTo(x1, y1, x2, y2);
		points.add(new PointF(x2, y2));
		if (minX == -1) {
			minX = x2;
		}
		if (minY == -1) {
			minY = y2;
		}
		if (x2 < minX) {
			minX = x2;
		} else if (x2 > maxX) {
			maxX = x2;
		}
		if (y2 < minY) {
			minY = y2;
		} else if (y2 > maxY) {
			maxY = y2;
		}
	}

    @Override
	public void reset() {
		super.reset();
		points.clear();
		minX = -1f;
		maxX = 0;
		minY = -1f;
		maxY = 0;
	}
}
