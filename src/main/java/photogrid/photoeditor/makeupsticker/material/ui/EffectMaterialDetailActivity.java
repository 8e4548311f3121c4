/*
 * Full-screen activity that shows an asset image in an ArcImageView and animates a progress bar
 * with a timer. onCreate starts a Timer that runs ProgressTask every 20 ms, so the bar climbs one
 * step per tick. onDestroy cancels that timer so the task stops touching the bar once the screen
 * is gone.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.facebook.ads.R;

import java.util.Timer;

import org.galmerix.lib.bitmap.BgFragment;
import photogrid.photoeditor.makeupsticker.widget.ArcImageView;

public class EffectMaterialDetailActivity extends AppCompatActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, otherwise the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(2131427376);

    ArcImageView test = (ArcImageView) findViewById(R.id.test);
    test.setDisplayBitmap(BgFragment.getImageFromAssets(getResources(), "hometop/main_btn_effect_bg.png"));

    ProgressBar progressBar = (ProgressBar) findViewById(2131297459);
    timer = new Timer();
    // First tick after 20 ms, then every 20 ms; the bar reaches 99 after 99 ticks, about two
    // seconds, and the next tick cancels the task.
    timer.schedule(new ProgressTask(this, progressBar), 20, 20);
  }

  private Timer timer;

  @Override protected void onDestroy() {
    // Cancelling stops further ProgressTask runs; without it the timer thread keeps running after
    // the activity is destroyed.
    timer.cancel();
    super.onDestroy();
  }
}
