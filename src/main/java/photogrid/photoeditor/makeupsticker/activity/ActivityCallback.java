/*
 * Hands a newly created effect processor to the square activity by storing it in its
 * effectProcessor field for later use.
 */
package photogrid.photoeditor.makeupsticker.activity;

import app.effect.image.core.EffectProcessor;

class ActivityCallback implements EffectProcessor.Callback {
    final SquareActivity activity;

    ActivityCallback(SquareActivity squareactivity) {
        activity = squareactivity;
    }

    @Override
    public void onCreated(EffectProcessor effectprocessor) {
        activity.effectProcessor = effectprocessor;
    }
}
