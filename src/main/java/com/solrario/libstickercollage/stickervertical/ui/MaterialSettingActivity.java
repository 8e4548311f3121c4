/*
 * Full-screen settings screen that shows a single MaterialSettingFragment in a ViewPager and is
 * opened from the library screen's settings button. It closes on its back button, on the back key,
 * or when a screen it started returns result code 1640. It sets no result of its own.
 */
package com.solrario.libstickercollage.stickervertical.ui;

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
import android.view.Window;
import android.view.WindowManager;

import com.solrario.libstickercollage.R;
import com.solrario.libstickercollage.stickervertical.ui.fragment.MaterialSettingFragment;

public class MaterialSettingActivity extends AppCompatActivity {

    /**
     * 从其他界面返回结果时的回调方法。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1640 is the code StickerMaterialDetailActivity sets when it hands back a chosen group;
        // other codes leave this screen open.
        if (resultCode == 1640) {
            closeActivity();
        }
    }

    /**
     * 点击了返回键
     */
    @Override
    public void onBackPressed() {
        closeActivity();//点击了返回键
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, the only point at which window features can still be
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_setting);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_fragments);//TabLayout,是一个左右滑动的tab的东东
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragments);
        viewPager.setAdapter(new SettingPagerAdapter(getSupportFragmentManager(), this));

        findViewById(R.id.material_img_back).setOnClickListener(new SettingBackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared exit path for the back button listener, the back key and a 1640 result.
     */
    void closeActivity() {
        finish();
    }

    /**
     * Static, so the adapter keeps no hidden reference to the activity beyond the context passed
     * in.
     */
    private static class SettingPagerAdapter extends FragmentPagerAdapter {
        MaterialLibraryActivity.MaterialEnum[] materialTypes = MaterialLibraryActivity.MaterialEnum.values();//获取所有的素材类型
        private Context context;

        public SettingPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 1, so the settings fragment is the only page ever built.
            return Fragment.instantiate(context, MaterialSettingFragment.class.getName());
        }
    }
}
