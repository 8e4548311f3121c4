/*
 * Wraps GPUImage's tone curve filter; every setter hands its points or stream to the wrapped
 * filter through curve(). GPUFilterFactory.createFilter fills one from an assets .acv stream and
 * closes that stream afterwards.
 */
package org.galmerix.lib.filter.gpu.adjust;

import android.graphics.PointF;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/** Curves for the composite and each channel, from control points or an .acv file. */
public class ToneCurveFilter extends GPUImageFilter {

	public ToneCurveFilter() {
		super(new GPUImageToneCurveFilter());
	}

	/**
	 * The target is always a tone curve filter here, since the only constructor passes one, so the
	 * cast cannot fail.
	 */
	private GPUImageToneCurveFilter curve() {
		return (GPUImageToneCurveFilter) target;
	}

	public void setFromCurveFileInputStream(InputStream input) {
		curve().setFromCurveFileInputStream(input);
	}

	public void setRgbCompositeControlPoints(PointF[] points) {
		curve().setRgbCompositeControlPoints(points);
	}

	public void setRedControlPoints(PointF[] points) {
		curve().setRedControlPoints(points);
	}

	public void setGreenControlPoints(PointF[] points) {
		curve().setGreenControlPoints(points);
	}

	public void setBlueControlPoints(PointF[] points) {
		curve().setBlueControlPoints(points);
	}
}
