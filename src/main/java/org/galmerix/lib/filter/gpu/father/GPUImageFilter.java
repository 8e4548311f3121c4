package org.galmerix.lib.filter.gpu.father;

import java.nio.FloatBuffer;

/**
 * Base of the library's filters. A filter either draws with its own shaders or hands every GL
 * step to the GPUImage filter it wraps. The intensity set with setClampedIntensity(float) is the
 * share of the filtered picture when a bitmap is filtered (InstaFilterUtil mixes the drawn frame
 * with the source): 1 shows the filter fully, 0 leaves the picture as it was. A frame drawn on
 * screen shows the filter fully.
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {
	protected final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter target;
	private float intensity = 1f;

	public GPUImageFilter() {
		this(null);
	}

	public GPUImageFilter(String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
		target = null;
	}

	protected GPUImageFilter(jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter target) {
		this.target = target;
	}

	/** Sets the intensity, clamped to 0..1. */
	public void setClampedIntensity(float intensity) {
		this.intensity = Math.max(0f, Math.min(1f, intensity));
	}

	public float getIntensity() {
		return intensity;
	}

	/** The filter that does the drawing: the wrapped one, or this one. */
	public jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter getRenderFilter() {
		return target != null ? target : this;
	}

	@Override
	public void onInit() {
		super.onInit();
		if (target != null) target.ifNeedInit();
	}

	@Override
	public void onDestroy() {
		if (target != null) target.destroy();
		super.onDestroy();
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		super.onOutputSizeChanged(width, height);
		if (target != null) target.onOutputSizeChanged(width, height);
	}

	@Override
	public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
		if (target == null) {
			super.onDraw(textureId, cubeBuffer, textureBuffer);
		} else {
			runPendingOnDrawTasks();
			target.onDraw(textureId, cubeBuffer, textureBuffer);
		}
	}
}
