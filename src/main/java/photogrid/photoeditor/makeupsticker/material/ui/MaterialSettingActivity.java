/*
 * Full-screen settings screen for materials, opened from the library's settings button. It builds
 * the same one-page-per-MaterialEnum pager as the library, but the STICKER page is a
 * StickerPickerFragment and the tab strip stays hidden. The back button, the system back key and a
 * 1640 result from a child screen all close it through closeSettings, which finishes without
 * setting a result code. Umeng analytics sessions are paired in onPause and onResume.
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

import photogrid.photoeditor.makeupsticker.material.sticker.StickerPickerFragment;

public class MaterialSettingActivity extends AppCompatActivity {

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only 1640 closes this screen; 1641 or any other code leaves it open.
    if (resultCode == 1640) {
      closeSettings();
    }
  }

  @Override public void onBackPressed() {
    closeSettings();
    super.onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(2131427391);
    TabLayout materialTab = (TabLayout) findViewById(2131297908);
    ViewPager materialPager = (ViewPager) findViewById(2131298081);
    MaterialSettingPagerAdapter adapter =
        new MaterialSettingPagerAdapter(getSupportFragmentManager(), this);
    materialPager.setAdapter(adapter);
    // Linked after setAdapter so the tabs take their titles from the adapter.
    materialTab.setupWithViewPager(materialPager);

    findViewById(2131297457).setOnClickListener(new SettingBackClickListener(this));
    // The tabs are built but kept hidden, as in the library.
    materialTab.setVisibility(View.GONE);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  void closeSettings() {
    finish();
  }

  /**
   * Static, so it holds no reference to the activity; values() gives it its own array of the enum
   * values. It differs from the library's adapter only in the fragment class created.
   */
  private static class MaterialSettingPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    MaterialLibraryActivity.MaterialEnum[] materials = MaterialLibraryActivity.MaterialEnum.values();

    public MaterialSettingPagerAdapter(FragmentManager fm, Context context) {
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
          // Created without arguments; unlike the library page, no sticker key is passed.
          f = Fragment.instantiate(context, StickerPickerFragment.class.getName());
          break;
      }
      return f;
    }
  }
}
