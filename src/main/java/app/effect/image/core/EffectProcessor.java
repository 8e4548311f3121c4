package app.effect.image.core;

import android.graphics.Bitmap;

import lib.common.edit.model.BarConfig;

/**
 * The effect state of one picture, handed to the edit bars as their bar configuration.
 */
public class EffectProcessor extends BarConfig {

	public interface Callback {
		void onCreated(EffectProcessor processor);
	}

	private EffectProcessor(Bitmap source) {
		super(source);
	}

	/** Makes the processor for this picture and hands it to the callback. */
	public static void process(Bitmap source, Callback callback) {
		EffectProcessor processor = new EffectProcessor(source);
		if (callback != null) callback.onCreated(processor);
	}
}
