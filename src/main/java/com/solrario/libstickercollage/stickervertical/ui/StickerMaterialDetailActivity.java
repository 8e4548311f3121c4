/*
 * Full-screen detail screen for one sticker group, showing its banner, its name and a grid of
 * numbered thumbnails. A hint button either downloads the group or applies it. The group comes
 * from the serialized "sticker" extra, and a "sticker_id" extra that matches an entry in
 * StickerRepository replaces it. bindSticker wires the views and the StickerStore, and
 * DownloadListener reports download progress by writing the package-private fields directly.
 * Applying saves the group name in preferences and finishes, handing the group back when the
 * caller asked for a result.
 */
package com.solrario.libstickercollage.stickervertical.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrario.libstickercollage.R;
import com.solrario.libstickercollage.stickervertical.base.Lifecycle;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import com.solrario.libstickercollage.stickervertical.sticker.StickerRepository;
import com.solrario.libstickercollage.stickervertical.sticker.StickerStore;

import org.galmerix.lib.util.DisplayUtil;
import org.galmerix.lib.util.PreferencesUtil;

/**
 * 素材分类详情
 */

public class StickerMaterialDetailActivity extends AppCompatActivity implements View.OnClickListener, Lifecycle {

    /**
     * Package-private so DownloadListener can change the button's text, colour and clickability
     * while a download runs.
     */
    TextView hintView;
    ProgressBar progressBar;
    StickerGroup stickerGroup;
    private String stickerId;
    private StickerStore stickerManager;
    boolean downloaded = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_hint) {
            //下载立即应用
            //未下载那么这个textview显示的是Free，已下载那么这个textview显示的是Apply
            if (stickerManager.isGroupDownloaded(stickerGroup)) {//已下载
                // The store is asked again on every tap rather than trusting the label, so a group
                // finished by DownloadListener lands here.
                PreferencesUtil.putString(this, "sp_smd", "key_smd_apply", stickerGroup.getName());
                finishWithSticker();//finish返回
            } else {   //没下载
                progressBar.setVisibility(View.VISIBLE);
                // Disabled so that repeated taps cannot start a second download. DownloadListener
                // enables it again when the download ends or fails.
                hintView.setClickable(false);
                hintView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                hintView.setText(getString(R.string.material_download));//hintView一开始显示的是Free，点击立即显示Download
                stickerManager.downloadGroup(this, stickerGroup, new DownloadListener(this));
            }

        }
    }

    /**
     * 是否需要给主页等地方返回结果，true是需要。
     */
    private boolean forResult = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_material_detail);

        ViewGroup rootView = (ViewGroup) findViewById(R.id.ly_root);

        //是否需要给主页返回结果，true是需要。
        forResult = getIntent().getBooleanExtra("for_result", false);
        // Either source may be missing. If neither yields a group, bindSticker never runs and
        // tv_hint gets no listener here.
        stickerGroup = (StickerGroup) getIntent().getSerializableExtra("sticker");
        stickerId = getIntent().getStringExtra("sticker_id");
        if (stickerGroup != null) {
            bindSticker();
        }

        // When both extras are present, the views are bound twice and the repository entry wins.
        if (!TextUtils.isEmpty(stickerId)) {
            StickerGroup repoStickerGroup = StickerRepository.getInstance().findById(stickerId);
            if (repoStickerGroup != null) {
                stickerGroup = repoStickerGroup;
                bindSticker();
            }
        }

        findViewById(R.id.material_detail_img_back).setOnClickListener(new DetailBackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void finishWithSticker() {
        // With the flag set, the group goes back under the "for_result" key with code 1640, which
        // MaterialLibraryActivity forwards and MaterialSettingActivity closes on. Without the
        // flag, RESULT_OK carries no data.
        if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("for_result", stickerGroup);
            setResult(1640, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void bindSticker() {
        ImageView bigPic = (ImageView) findViewById(R.id.iv_big_pic);
        int w = DisplayUtil.getScreenWidth(this);

        // The banner height is two thirds of the screen width, for example 720 px on a 1080 px
        // screen.
        int size = (int) (w * 0.6666667f);
        String url = stickerGroup.getBanner();
        Glide.with(this).load(url).into(new DetailImageTarget(this, bigPic, size));//加载贴纸大图
        ((TextView) findViewById(R.id.tv_sticker_g_name)).setText(stickerGroup.getName());
        GridView gridView = (GridView) findViewById(R.id.gd_sticker);
        // The adapter builds every thumbnail URL from these two values, so the grid shows exactly
        // getSticker_number cells.
        gridView.setAdapter(new ImageGridAdapter(stickerGroup.getSticker_number(),//贴纸数量
                stickerGroup.getThumbs()));//缩略图路径前缀

        hintView = (TextView) findViewById(R.id.tv_hint);
        hintView.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.material_progress);

        // A new StickerStore is created on each bind and onClick uses this instance. This works
        // because the click listener is only attached in this method.
        stickerManager = new StickerStore(this);

        // Resets to the idle state: progress hidden, button enabled, and the label Apply if the
        // group is already downloaded or Free if not.
        progressBar.setVisibility(View.GONE);
        hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        hintView.setClickable(true);
        if (stickerManager.isGroupDownloaded(stickerGroup)) {
            hintView.setText(getString(R.string.material_apply));
        } else {
            hintView.setText(getString(R.string.material_free));
        }
        hintView.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
    }

    /**
     * 贴纸缩略图网格的适配器
     */
    class ImageGridAdapter extends BaseAdapter {
        private int count;
        private String pathPrefix;

        public ImageGridAdapter(int count, String pathPrefix) {
            this.count = count;
            this.pathPrefix = pathPrefix;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            // A recycled cell already holds its GridViewHolder in its tag, so only new cells are
            // inflated and sized.
            if (convertView != null) {
                holder = (GridViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_sticker_grid_item, parent, false);
                // Square cells a quarter of the screen width wide, for example 270 x 270 px on a
                // 1080 px screen.
                convertView.setLayoutParams(new AbsListView.LayoutParams(DisplayUtil.getScreenWidth(StickerMaterialDetailActivity.this) / 4, DisplayUtil.getScreenWidth(StickerMaterialDetailActivity.this) / 4));
                holder = new GridViewHolder();
                holder.thumb = (MaterialItemImageView) convertView.findViewById(R.id.sticker_grid_item_mii);
                convertView.setTag(holder);
            }
            // Files are numbered from 1: position 0 loads prefix + "1.png", and the last cell
            // loads prefix + count + ".png".
            String url = pathPrefix + (position + 1) + ".png";
            Glide.with(StickerMaterialDetailActivity.this).load(url).into(holder.thumb);

            return convertView;
        }

        class GridViewHolder {
            MaterialItemImageView thumb;
        }
    }
}
