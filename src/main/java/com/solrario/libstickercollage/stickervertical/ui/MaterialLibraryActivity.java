/*
 * Full-screen screen that hosts the sticker material list in a one-page ViewPager and passes
 * results back to the screen that started it. The back button and the back key finish with result
 * code 1638 and no data. When a started screen returns 1640, as StickerMaterialDetailActivity does
 * after a group is chosen, its data is passed on under 1638. The "for_result" and "sticker_name"
 * extras are read in onCreate, and the name reaches the list fragment both when the adapter
 * creates it and when it is attached. A registered OnResumeListener is told each time the activity
 * resumes.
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
import com.solrario.libstickercollage.stickervertical.base.Lifecycle;
import com.solrario.libstickercollage.stickervertical.ui.fragment.MaterialListFragment;

public class MaterialLibraryActivity extends AppCompatActivity
        implements Lifecycle {
    private String stickerName;

    /**
     * Set from outside through setResumeListener. While it is null, nobody is notified in
     * onResume.
     */
    OnResumeListener resumeListener;

    public void setResumeListener(OnResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    enum MaterialEnum {
        STICKER,//贴纸
        PIP,//画中画
    }

    /**
     * 是否需要给主页等地方返回结果，true是需要。
     */
    private boolean forResult = false;

    /**
     * 设置返回结果并关闭界面
     */
    void finishWithResult(Intent data) {
        // The back paths and the forwarded pick both use 1638; a null data intent marks a plain
        // close.
        setResult(1638, data);
        finish();
    }

    /**
     * 从其他界面返回结果时的回调方法。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, including a plain back from the detail screen, leaves this screen
        // open.
        if (resultCode == 1640) {
            setResult(1638, data);
            finishWithResult(data);
        }
    }

    /**
     * 点击了返回键
     */
    @Override
    public void onBackPressed() {
        finishWithResult(null);//点击了返回键，那么返回结果data为空
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_library);

        //是否需要给主页等地方返回结果，true是需要。
        forResult = getIntent().getBooleanExtra("for_result", false);
        stickerName = getIntent().getStringExtra("sticker_name");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_fragments);//TabLayout,是一个左右滑动的tab的东东
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragments);
        viewPager.setAdapter(new MaterialPagerAdapter(getSupportFragmentManager(), this));

        findViewById(R.id.material_img_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.material_setting).setOnClickListener(new SettingClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Restored pages are attached without getItem, so the sticker name is set here as well.
        if (fragment instanceof MaterialListFragment) {
            ((MaterialListFragment) fragment).setStickerName(getIntent().getStringExtra("sticker_name"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeListener != null) {
            resumeListener.onResumed();
        }
    }

    private class MaterialPagerAdapter extends FragmentPagerAdapter {
        MaterialEnum[] materialTypes = MaterialEnum.values();//获取所有的素材类型
        private Context context;

        public MaterialPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Only one page exists, so getItem always builds a MaterialListFragment whatever the
            // position.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            // FragmentPagerAdapter calls this only for a page it does not already hold.
            f = Fragment.instantiate(context, MaterialListFragment.class.getName());//从Fragment.java中直接写方法实例化
            ((MaterialListFragment) f).setStickerName(stickerName);

            return f;
        }
    }

    /**
     * Exposes the "for_result" extra read in onCreate. It is false when the extra was absent.
     */
    public boolean isForResult() {
        return forResult;
    }

    public interface OnResumeListener {
        void onResumed();
    }

}
