package org.galmerix.lib.filter.gpu.blur;

import org.galmerix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Two-pass Gaussian blur. The sampling step is blurSize texels; the texel size is set in texture
 * units (1 / image size) or, while unset, taken from the output size.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
	private float texelWidth;
	private float texelHeight;

	public GPUImageGaussianBlurFilter() {
		super(new Blur());
		((Blur) target).owner = this;
	}

	public void setBlurSize(float blurSize) {
		((Blur) target).setBlurSize(blurSize);
	}

	public void setTexelWidth(float texelWidth) {
		this.texelWidth = texelWidth;
		((Blur) target).refresh();
	}

	public void setTexelHeight(float texelHeight) {
		this.texelHeight = texelHeight;
		((Blur) target).refresh();
	}

	/** GPUImage's blur, whose texel offset is ratio / output size: the ratio folds the set texel in. */
	static class Blur extends jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter {
		GPUImageGaussianBlurFilter owner;

		void refresh() {
			if (isInitialized()) runOnDraw(new Runnable() {
				@Override
				public void run() {
					initTexelOffsets();
				}
			});
		}

		@Override
		public float getHorizontalTexelOffsetRatio() {
			return owner.texelWidth > 0 ? blurSize * owner.texelWidth * getOutputWidth() : blurSize;
		}

		@Override
		public float getVerticalTexelOffsetRatio() {
			return owner.texelHeight > 0 ? blurSize * owner.texelHeight * getOutputHeight() : blurSize;
		}
	}
}
