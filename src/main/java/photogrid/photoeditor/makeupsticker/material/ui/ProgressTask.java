package photogrid.photoeditor.makeupsticker.material.ui;

import android.widget.ProgressBar;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
  final EffectMaterialDetailActivity activity;
  final ProgressBar bar;

  ProgressTask(EffectMaterialDetailActivity activity, ProgressBar bar) {
    this.activity = activity;
    this.bar = bar;
  }

  // advances the bar by one step per tick until it reaches 100
  @Override public void run() {
    int count = bar.getProgress() + 1;
    // The highest value set is 99. The tick that would reach 100 cancels the task instead.
    if (count < 100) {
      bar.setProgress(count);
    } else {
      cancel();
    }
  }
}
