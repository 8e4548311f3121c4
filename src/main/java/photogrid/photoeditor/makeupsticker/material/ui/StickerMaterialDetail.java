/*
 * Detail screen for one sticker or makeup group: banner, name, a grid of numbered thumbnails and
 * one action button that downloads or applies the group. onCreate takes the group from the intent
 * or looks it up by id, and the from extra, defaulting to sticker, picks StickerManager or
 * MakeupStickerManager. A tap picks action 6, 7 or 8 from the download state. performAction checks
 * storage permissions and, if any are missing, requests them with the action as request code so
 * onRequestPermissionsResult can resume it. Applying returns 1640 or 1641 to the library or opens
 * the photo selector.
 */
package photogrid.photoeditor.makeupsticker.material.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.makeupsticker.activity.SinglePhotoSelectorActivity;
import photogrid.photoeditor.makeupsticker.util.EventLogger;
import photogrid.photoeditor.makeupsticker.util.prefs.PrefsHelper;
import photogrid.photoeditor.makeupsticker.material.b.sticker.MakeupStickerManager;
import photogrid.photoeditor.makeupsticker.material.b.sticker.StickerGroupManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerDataManager;
import photogrid.photoeditor.makeupsticker.material.data.repo.StickerManager;
import photogrid.photoeditor.makeupsticker.material.bean.StickerGroup;
import photogrid.photoeditor.makeupsticker.widget.MaterialItemImageView;

public class StickerMaterialDetail extends AppCompatActivity implements View.OnClickListener {

  /**
   * At most one of the two managers is created, chosen by fromSource; the other stays null, and
   * the null checks in onClick and populateView depend on that.
   */
  private StickerManager stickerDownloader;
  private MakeupStickerManager makeupDownloader;


  /**
   * Package-visible so the download listeners can read the group and update the button and bar.
   */
  StickerGroup stickerGroup;
  TextView actionButton;
  ProgressBar progressBar;
  private String stickerId;
  private String fromSource;
  /**
   * True when launched with the library's for_result extra; applying then returns a result instead
   * of opening the photo selector.
   */
  private boolean fromMaterialLibrary = false;

  /**
   * Both storage permissions are checked before every action.
   */
  String[] permissions = new String[] {
      Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
  };
  /**
   * Reused list of permissions not yet granted, cleared at the start of each check.
   */
  List<String> missingPermissions = new ArrayList<>();

  /**
   * Adapter over count thumbnails whose URLs are derived from a prefix; it holds no data list, so
   * getItem returns null and getItemId returns 0.
   */
  class ThumbnailAdapter extends BaseAdapter {

    class ThumbnailHolder {
      MaterialItemImageView image;
    }

    private int count;
    private String urlPrefix;

    public ThumbnailAdapter(int count, String urlPrefix) {
      this.count = count;
      this.urlPrefix = urlPrefix;
    }

    @Override public int getCount() {
      return count;
    }

    @Override public Object getItem(int position) {
      return null;
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    /**
     * Reuses the holder stored as the view tag when the grid recycles a view. With prefix P,
     * position 0 loads P1.png and position 4 loads P5.png.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ThumbnailHolder holder;
      if (convertView != null) {
        holder = (ThumbnailHolder)convertView.getTag();
      } else {
        convertView = View.inflate(getBaseContext(), 2131427672, null);
        holder = new ThumbnailHolder();
        holder.image = (MaterialItemImageView) convertView.findViewById(2131297850);
        convertView.setTag(holder);
      }
      // thumbnails are numbered from 1
      holder.image.setImageBitmapFromUrl(urlPrefix + (position + 1) + ".png");
      return convertView;
    }
  }

  /**
   * Needs stickerGroup and fromSource set; onCreate may call it twice when both a group and an id
   * arrive. Binds the views, creates the manager for fromSource and labels the button by whether
   * the group is already downloaded.
   */
  private void populateView() {
    ((MaterialItemImageView) findViewById(2131297185)).setImageBitmapFromUrl(
        stickerGroup.getBanner());
    ((TextView) findViewById(2131297965)).setText(stickerGroup.getName());
    GridView grid = (GridView) findViewById(2131296880);
    grid.setAdapter(new ThumbnailAdapter(stickerGroup.getSticker_number(), stickerGroup.getThumbs()));
    actionButton = (TextView) findViewById(2131297950);
    actionButton.setOnClickListener(this);
    progressBar = (ProgressBar) findViewById(2131297459);

    // Any from value other than sticker gets the makeup manager.
    if (fromSource.equals("sticker")) {
      stickerDownloader = new StickerManager(this);
    } else {
      makeupDownloader = new MakeupStickerManager(this);
    }
    progressBar.setVisibility(View.GONE);
    actionButton.setBackgroundColor(getResources().getColor(2131099686));
    actionButton.setClickable(true);
    // Only the manager created above is non-null, so just its downloaded check decides the label.
    if (stickerDownloader != null && stickerDownloader.isGroupDownloaded(stickerGroup)) {
      actionButton.setText(getString(2131689913));
    } else if (makeupDownloader != null && makeupDownloader.isDownloaded(stickerGroup)) {
      actionButton.setText(getString(2131689913));
    } else {
      actionButton.setText(getString(2131689915));
    }
    actionButton.setBackgroundColor(getResources().getColor(2131099686));
  }

  /**
   * Action codes serve both as performAction arguments and as permission request codes, and must
   * match the case labels 6, 7 and 8 in performAction and onRequestPermissionsResult.
   */
  public static int ACTION_STICKER_APPLY = 6;
  public static int ACTION_MAKEUP_APPLY  = 7;
  public static int ACTION_DOWNLOAD      = 8;

  /**
   * The dialog appears only when the system says a rationale should be shown for the first
   * permission; otherwise nothing is shown and the action does not run. The OK button gets a
   * listener built with the same permissions and action.
   */
  void showPermissionRationale(final String[] permissions, final int action) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
      new AlertDialog.Builder(this).setMessage("Need your permission to use this feature")
          .setPositiveButton("OK", new PermissionRequestListener(this, permissions,
              action))
          .setNegativeButton("Cancel",
              new DismissDialogListener(this))
          .create()
          .show();
    }
  }

  /**
   * Runs action what once both storage permissions are granted; otherwise requests the missing
   * ones with what as request code, so the result callback can run the same action.
   */
  void performAction(int what) {
    missingPermissions.clear();
    for (int i = 0; i < permissions.length; i++) {
      if (ContextCompat.checkSelfPermission(this,
          permissions[i]) != PackageManager.PERMISSION_GRANTED) {
        missingPermissions.add(permissions[i]);
      }
    }

    if (missingPermissions.size() == 0) {
      // Cases 6 and 7 differ only in result code and Mode extra: sticker uses 1640 and Mode 0,
      // makeup uses 1641 and Mode 1.
      switch (what) {
        case 6:
          EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—apply"));
          // Stores the applied group name under key_smd_apply in the sp_smd preferences.
          PrefsHelper.putString(StickerMaterialDetail.this,
              "sp_smd", "key_smd_apply", stickerGroup.getName());

          // From the library, the result lets MaterialLibraryActivity close as well; otherwise the
          // photo selector opens and this screen stays on the back stack.
          if (fromMaterialLibrary) {
            setResult(1640);
            finish();
          } else {
            Intent it1 = new Intent(StickerMaterialDetail.this, SinglePhotoSelectorActivity.class);
            it1.putExtra("Mode", 0);
            it1.putExtra("function_name", "sticker");
            startActivity(it1);
          }
          break;

        case 7:
          EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—apply"));
          PrefsHelper.putString(StickerMaterialDetail.this,
              "sp_smd", "key_smd_apply", stickerGroup.getName());

          if (fromMaterialLibrary) {
            setResult(1641);
            finish();
          } else {
            Intent it2 = new Intent(StickerMaterialDetail.this, SinglePhotoSelectorActivity.class);
            it2.putExtra("Mode", 1);
            it2.putExtra("function_name", "sticker");
            startActivity(it2);
          }
          break;

        case 8:
          // The button becomes a non-clickable loading state first; the download listener restores
          // it on completion or error.
          progressBar.setVisibility(View.VISIBLE);
          actionButton.setClickable(false);
          actionButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
          actionButton.setText(getString(2131689914));
          // The from value picks the manager and the listener type that reports back to this
          // screen.
          if (fromSource.equals("sticker")) {
            EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—free"));
            stickerDownloader.downloadGroup(StickerMaterialDetail.this, stickerGroup,
                new StickerDetailDownloadListener(StickerMaterialDetail.this));
          } else if (fromSource.equals("makeup")) {
            EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—free"));
            makeupDownloader.downloadMakeup(StickerMaterialDetail.this, stickerGroup,
                new MakeupDetailDownloadListener(StickerMaterialDetail.this));
          }
          break;
      }
    } else {
      // toArray with a sized array returns the missing permissions in list order; the request code
      // carries the pending action.
      ActivityCompat.requestPermissions(this, missingPermissions.toArray(
          new String[missingPermissions.size()]), what);
    }
  }

  @Override
  public void onClick(View v) {
    // Only the action button is handled here, though the activity is its click listener.
    if (v.getId() == 2131297950) {
      // Download is the default; a group already downloaded under the active manager switches to
      // apply. Example: makeup mode with the group present gives action 7.
      int action = ACTION_DOWNLOAD;
      if (stickerDownloader != null && stickerDownloader.isGroupDownloaded(stickerGroup)) {
        action = ACTION_STICKER_APPLY;
      } else if (makeupDownloader != null && makeupDownloader.isDownloaded(stickerGroup)) {
        action = ACTION_MAKEUP_APPLY;
      }
      performAction(action);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(2131427403);
    // Reuses the library's for_result key, so the library's extra decides whether applying returns
    // a result.
    fromMaterialLibrary = getIntent().getBooleanExtra(MaterialLibraryActivity.FOR_RESULT_KEY, false);
    stickerGroup = (StickerGroup) getIntent().getSerializableExtra("sticker");
    stickerId = getIntent().getStringExtra("sticker_id");
    fromSource = getIntent().getStringExtra("from");
    // Missing or empty from falls back to sticker; it must be set before populateView, which
    // compares against it.
    if (fromSource == null || fromSource.length() == 0) fromSource = "sticker";

    if (stickerGroup != null) {
      populateView();
    }
    // An id takes precedence over the serialized group: a found group replaces it and the view is
    // populated again, while a failed lookup leaves the earlier group in place.
    if (!TextUtils.isEmpty(stickerId)) {
      StickerGroup g;
      // Stickers are looked up in StickerDataManager, any other source in StickerGroupManager.
      if (fromSource.equals("sticker")) {
        stickerDownloader = new StickerManager(this);
        g = StickerDataManager.getInstance().findGroupById(stickerId);
      } else {
        g = StickerGroupManager.getInstance().findGroupById(stickerId);
      }

      if (g != null) {
        stickerGroup = g;
        populateView();
      }
    }
    // close button processing
    View closeButton = findViewById(2131297456);
    closeButton.setOnClickListener(new DetailCloseClickListener(this));
  }

  /**
   * Umeng analytics session tracking is paired across onPause and onResume.
   */
  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  /**
   * Resumes the action named by requestCode once the permission dialog answers.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    int grantedCount = permissions.length;
    // The result arrays are empty when the permission request is interrupted; no action runs then.
    if (grantedCount == 0 || grantResults.length == 0) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    missingPermissions.clear();
    // grantResults is indexed in step with permissions, one result per requested permission.
    for (int i = 0; i < permissions.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        missingPermissions.add(permissions[i]);
      }
    }

    if (missingPermissions.size() == 0) {
      // Mirrors performAction's cases: 6 applies a sticker group, 7 a makeup group and 8 starts
      // the download.
      switch (requestCode) {
        case 6:
          EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—apply"));
          PrefsHelper.putString(StickerMaterialDetail.this,
              "sp_smd", "key_smd_apply", stickerGroup.getName());

          // With fromMaterialLibrary false the photo selector opens; with true the result 1640
          // goes back to the library.
          if (!fromMaterialLibrary) {
            Intent it1 = new Intent(StickerMaterialDetail.this, SinglePhotoSelectorActivity.class);
            it1.putExtra("Mode", 0);
            it1.putExtra("function_name", "sticker");
            startActivity(it1);
          } else {
            setResult(1640);
            finish();
          }
          break;

        case 7:
          EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—apply"));
          PrefsHelper.putString(StickerMaterialDetail.this,
              "sp_smd", "key_smd_apply", stickerGroup.getName());

          // Same branching for makeup, with Mode 1 and result code 1641.
          if (!fromMaterialLibrary) {
            Intent it2 = new Intent(StickerMaterialDetail.this, SinglePhotoSelectorActivity.class);
            it2.putExtra("Mode", 1);
            it2.putExtra("function_name", "sticker");
            startActivity(it2);
          } else {
            setResult(1641);
            finish();
          }
          break;

        case 8:
          // Puts the button into its loading state before the download begins, as in
          // performAction.
          progressBar.setVisibility(View.VISIBLE);
          actionButton.setClickable(false);
          actionButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
          actionButton.setText(getString(2131689914));
          if (fromSource.equals("sticker")) {
            EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—free"));
            stickerDownloader.downloadGroup(StickerMaterialDetail.this, stickerGroup,
                new StickerDownloadCallback(StickerMaterialDetail.this));
          } else if (fromSource.equals("makeup")) {
            EventLogger.logEvent(StickerMaterialDetail.this, (stickerGroup.getName() + "—free"));
            makeupDownloader.downloadMakeup(StickerMaterialDetail.this, stickerGroup,
                new MaterialDownloadCallback(StickerMaterialDetail.this));
          }
          break;
      }
    } else {
      // Still denied: offer the rationale dialog, passing the request code on as the action.
      showPermissionRationale(missingPermissions.toArray(new String[missingPermissions.size()]),
          requestCode);
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Resumes the Umeng analytics session paused in onPause.
   */
  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
