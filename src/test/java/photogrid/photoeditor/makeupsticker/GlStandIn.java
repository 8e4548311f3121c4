package photogrid.photoeditor.makeupsticker;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * A stand-in for the GL renderer that GPUImage draws through, which the host (Robolectric) lacks: it is
 * no renderer. The off-screen PixelBuffer, and GPUImageView's capture, hand back the picture that the
 * renderer was given, unfiltered, so that the project's code runs on to its result; the shaders' look
 * is not drawn. A GLSurfaceView starts no GL thread. Active in every test and the start runner
 * (src/test/resources/robolectric.properties).
 */
public final class GlStandIn {

	private GlStandIn() {
	}

	/** GPUImage's renderer: keeps the picture that it is given. */
	@Implements(GPUImageRenderer.class)
	public static class ShadowRenderer {
		Bitmap picture;

		@Implementation
		protected void setImageBitmap(Bitmap bitmap, boolean recycle) {
			picture = bitmap;
		}

		@Implementation
		protected void deleteImage() {
			picture = null;
		}

		/** A copy of the picture the renderer holds, at the given size. */
		Bitmap read(int width, int height) {
			if (picture == null || picture.isRecycled()) {
				return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
			}
			Bitmap copy = picture.copy(Bitmap.Config.ARGB_8888, true);
			return copy.getWidth() == width && copy.getHeight() == height ? copy : Bitmap.createScaledBitmap(copy, width, height, true);
		}
	}

	/** GPUImage's off-screen buffer: its bitmap is the picture of the renderer that is set on it. */
	@Implements(PixelBuffer.class)
	public static class ShadowPixelBuffer {
		private int width;
		private int height;
		private GLSurfaceView.Renderer renderer;

		@Implementation
		protected void __constructor__(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Implementation
		protected void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		@Implementation
		protected Bitmap getBitmap() {
			ShadowRenderer shadow = Shadow.extract(renderer);
			return shadow.read(width, height);
		}

		@Implementation
		protected void destroy() {
		}
	}

	/** GPUImageView's capture: the picture that the view shows, at the view's size or the given one. */
	@Implements(GPUImageView.class)
	public static class ShadowImageView extends org.robolectric.shadows.ShadowViewGroup {
		@RealObject
		private GPUImageView real;

		@Implementation
		protected Bitmap capture(int width, int height) {
			ShadowRenderer shadow = Shadow.extract(real.getGPUImage().getRenderer());
			return shadow.read(width, height);
		}

		@Implementation
		protected Bitmap capture() {
			return capture(real.getMeasuredWidth(), real.getMeasuredHeight());
		}
	}

	/** A GLSurfaceView that starts no GL thread: there is no GL here to draw with. */
	@Implements(GLSurfaceView.class)
	public static class ShadowSurfaceView extends org.robolectric.shadows.ShadowGLSurfaceView {
		@Implementation
		protected void setRenderer(GLSurfaceView.Renderer renderer) {
		}

		@Implementation
		protected void setRenderMode(int mode) {
		}

		@Implementation
		protected void requestRender() {
		}

		@Implementation
		protected void queueEvent(Runnable event) {
		}
	}
}
