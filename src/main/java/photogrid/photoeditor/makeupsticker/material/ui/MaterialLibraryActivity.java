/*
 * Hosts the material library: a full-screen ViewPager with one page per MaterialEnum value, whose
 * only value STICKER yields a StickerListFragment preset with the sticker_name extra. onCreate
 * reads the launch extras, wires the back button to finishWithResult and the settings button to
 * open MaterialSettingActivity, and keeps the tab strip hidden. The back button, the system back
 * key and a 1640 or 1641 result from a child screen all end in finishWithResult, which sets result
 * code 1638. Fragments can register a ResumeListener to be told when the activity resumes.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import photogrid.photoeditor.makeupsticker.material.sticker.StickerListFragment;

public class MaterialLibraryActivity extends AppCompatActivity {
  /**
   * Pages come from the outer materials array, so a new enum value adds a page and needs its own
   * branch in both getPageTitle and getItem.
   */
  private class MaterialLibraryPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public MaterialLibraryPagerAdapter(FragmentManager fm, Context context) {
      super(fm);
      this.context = context;
    }

    @Override public int getCount() {
      return materials.length;
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
      String title = "";
      switch (materials[position]) {
        case STICKER:
          title = context.getString(2131689584);
          break;
      }
      return title;
    }

    @Override public Fragment getItem(int position) {
      Fragment f = null;
      switch (materials[position]) {
        case STICKER:
          // instantiate creates the fragment through its no-argument constructor; the sticker key
          // is set on the new instance before the pager adds it.
          f = Fragment.instantiate(context, StickerListFragment.class.getName());
          ((StickerListFragment) f).setStickerKey(stickerName);
          break;
      }
      return f;
    }
  }

  public enum MaterialEnum {
    STICKER
  }

  public interface ResumeListener {
    void onResumed();
  }

  private boolean forResult = false;
  public static String FOR_RESULT_KEY = "for_result";
  /**
   * Page the pager opens on; onCreate sets it to 1 when the table extra is makeup.
   */
  private int tabIndex = 0;
  private String stickerName;

  /**
   * Called from onResume; set through setListener, and while it is null nobody is told.
   */
  ResumeListener listener;
  /**
   * Page order for the adapter; with the single STICKER value the pager has one page.
   */
  MaterialEnum[] materials = MaterialEnum.values();

  public void setListener(ResumeListener l) {
    listener = l;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // a sticker or makeup group was applied on the detail screen
    if (resultCode == 1640 || resultCode == 1641) {
      finishWithResult();
    }
  }

  @Override public void onBackPressed() {
    // The result is set before the default back handling runs, so the caller still receives 1638.
    finishWithResult();
    super.onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(2131427390);
    // The for_result extra marks a launch that expects a result; isForResult exposes it to other
    // classes.
    forResult = getIntent().getBooleanExtra(FOR_RESULT_KEY, false);
    stickerName = getIntent().getStringExtra("sticker_name");
    String table = getIntent().getStringExtra("table");
    // A null table extra keeps index 0; only the exact string makeup selects index 1.
    if (table != null && table.equals("makeup")) tabIndex = 1;
    TabLayout materialTab = (TabLayout) findViewById(2131297908);
    ViewPager materialPager = (ViewPager) findViewById(2131298081);
    MaterialLibraryPagerAdapter adapter =
        new MaterialLibraryPagerAdapter(getSupportFragmentManager(), this);
    materialPager.setAdapter(adapter);
    materialPager.setCurrentItem(tabIndex);
    // Linked after setAdapter so the tab layout can read page titles from the adapter.
    materialTab.setupWithViewPager(materialPager);
    findViewById(2131297457).setOnClickListener(new BackClickListener(this));
    findViewById(2131297460).setOnClickListener(new SettingClickListener(this));
    // The tabs are built but kept hidden.
    materialTab.setVisibility(View.GONE);
  }

  @Override protected void onPause() {
    super.onPause();
    // Umeng analytics session tracking is paired across onPause and onResume.
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    if (listener != null) listener.onResumed();
  }

  void finishWithResult() {
    // Result code the caller receives from each exit that goes through this method.
    setResult(1638);
    finish();
  }

  public boolean isForResult() {
    return forResult;
  }

}
