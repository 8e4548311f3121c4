/*
 * Full-screen preview of one picture, with four action buttons whose listeners are set in
 * initViews. The picture comes from the launching intent either as a file path (bitmapio) or as a
 * Uri (SelectPicturePath). Each onResume drops and reloads the preview bitmap, and when a time
 * stamp is enabled the decoded bitmap goes to a background WatermarkRunnable instead of the view.
 * saveBitmap resolves a content Uri to a file path and opens the share activity; without a Uri, it
 * first saves the bitmap to the pictures directory. Static helpers turn document, content and file
 * Uris into paths. Back closes a popup, asks for confirmation, or finishes at once.
 */
package meltavik.best.libcamera.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.PopupWindow;

import org.galmerix.lib.media.BitmapDecoder;

import meltavik.best.libcamera.R;
import photogrid.photoeditor.makeupsticker.save.ImageSaver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.galmerix.lib.bitmap.output.save.BMSaveDIR;
import org.galmerix.lib.loader.ImageLoader;
import org.galmerix.lib.util.DisplayUtil;

public class TemplatePreviewActivity extends AppCompatActivity {
    ImageView previewImage;
    private View saveButton;
    private View deleteButton;
    private View shareButton;
    private View editorButton;
    /**
     * File path from the bitmapio extra; when set, the preview is decoded from this file instead
     * of being loaded from imageUri.
     */
    String bitmapIoPath;
    /**
     * Bitmap shown in previewImage. This activity recycles it on every reload and in onDestroy.
     */
    Bitmap previewBitmap;
    Bitmap resultBitmap;
    /**
     * Uri from the SelectPicturePath extra; saveBitmap may replace it with a path Uri, or with
     * null when no path can be found.
     */
    Uri imageUri;
    String imagePath;
    PopupWindow popupWindow;
    /**
     * Raw time_state extra; only the value "open" turns the time stamp on.
     */
    private String timeState;
    /**
     * Format index string from the time_format extra; defaults to "1" when a stamp is enabled but
     * no format was passed.
     */
    private String timeFormat;
    private int timeStyle = 6;
    private boolean timeStampEnabled = false;
    /**
     * Becomes true once the background watermark save begins; after that, onResume stops reloading
     * the bitmap.
     */
    private boolean timeStampSaveStarted = false;
    /**
     * Stamp text, computed once in initViews from the time the activity was created.
     */
    String timeStampText = "";
    /**
     * Checked on Back: true finishes the activity at once; false closes a popup or shows the
     * confirmation dialog.
     */
    Boolean finishOnBack = Boolean.valueOf(false);
    /**
     * Replaced with a new PreviewHandler on each onResume.
     */
    Handler handler;

    public TemplatePreviewActivity() {
    }

    /**
     * Runs from onCreate after the extras are read, because the time stamp state it uses comes
     * from them.
     */
    private void initViews() {
        this.saveButton = this.findViewById(R.id.ly_save);
        this.saveButton.setOnClickListener(new ResultMessageClickListener(this));
        this.deleteButton = this.findViewById(R.id.ly_delete);
        this.deleteButton.setOnClickListener(new PreviewClickListener(this));
        this.findViewById(R.id.camera_setting_back).setOnClickListener(new PreviewBackClickListener(this));
        this.shareButton = this.findViewById(R.id.ly_share);
        this.shareButton.setOnClickListener(new PreviewBitmapClickListener(this));
        this.editorButton = this.findViewById(R.id.ly_editor);
        this.editorButton.setOnClickListener(new SaveClickListener(this));
        this.previewImage = (ImageView)this.findViewById(R.id.img_preview);
        // A null time_state leaves the stamp off.
        if(this.timeState != null) {
            this.timeStampEnabled = "open".equals(this.timeState);
        }

        if(this.timeStampEnabled) {
            // Format "1" is the yyyy-MM-dd style in getTimeText.
            if(this.timeFormat == null) {
                this.timeFormat = "1";
            }

            this.timeStampText = this.getTimeText(this.timeFormat);
        }

    }

    /**
     * This runs from onResume, so the bitmap is released and reloaded on every resume until the
     * timestamped save has started. The view lets go of the old bitmap before it is recycled.
     */
    private void loadPreviewBitmap() {
        if(this.timeStampSaveStarted) {
            return;
        }

        this.previewImage.setImageBitmap((Bitmap)null);
        if(this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            this.previewBitmap.recycle();
        }

        this.previewBitmap = null;
        // Without a file path, the bitmap is loaded by ImageLoader at display size and passed to
        // PreviewBitmapCallback; the stamp branch below applies only to the file-path route.
        if(this.bitmapIoPath == null) {
            ImageLoader.loadFromUri(this, this.imageUri, DisplayUtil.getDisplaySize(this), new PreviewBitmapCallback(this));
        } else {
            this.previewBitmap = BitmapDecoder.decodeFile(this.bitmapIoPath);
            // A failed decode leaves the view empty and starts no save.
            if(this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
                // With a stamp enabled, the bitmap is not shown here; it goes to the background
                // save instead.
                if(this.timeStampEnabled) {
                    this.saveInBackground();
                } else {
                    this.previewImage.setImageBitmap(this.previewBitmap);
                }
            }

        }
    }

    private void saveInBackground() {
        // The flag is set before the thread starts, so a later onResume does not recycle and
        // reload previewBitmap while the save is running.
        this.timeStampSaveStarted = true;
        (new Thread(new WatermarkRunnable(this))).start();
    }

    /**
     * Resolves a Uri to a file-system path, or returns null. On API 19 and above, document Uris
     * are handled by provider; other content Uris are queried for _data, except Google Photos
     * Uris, which return their last path segment; file Uris return their path.
     */
    @TargetApi(19)
    public static String getRealPathFromUri(Activity activity, Uri uri) {
        Uri contentUri = null;
        if(activity != null && uri != null) {
            if(Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(activity, uri)) {
                if(isExternalStorageDocument(uri)) {
                    // Ids look like "primary:DCIM/a.jpg", which maps to the external storage
                    // directory plus "/DCIM/a.jpg". Other volumes fall through to null.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    if("primary".equalsIgnoreCase(parts[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                } else {
                    if(isDownloadsDocument(uri)) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        // A downloads document id is numeric and is appended to the public
                        // downloads Uri; a non-numeric id makes Long.valueOf throw
                        // NumberFormatException.
                        Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue());
                        return queryDataColumn(activity, downloadUri, (String)null, (String[])null);
                    }

                    if(isMediaDocument(uri)) {
                        // Ids look like "image:42": the type selects the media store table and 42
                        // is matched against _id. An unknown type leaves contentUri null for the
                        // query.
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        String type = parts[0];
                        if("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        String[] selectionArgs = new String[]{parts[1]};
                        return queryDataColumn(activity, contentUri, "_id=?", selectionArgs);
                    }
                }
            } else {
                if("content".equalsIgnoreCase(uri.getScheme())) {
                    // Other content Uris are queried for their _data column; a Google Photos Uri
                    // returns its last path segment instead of being queried.
                    return isGooglePhotosUri(uri)?uri.getLastPathSegment():queryDataColumn(activity, uri, (String)null, (String[])null);
                }

                if("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                }
            }
        }

        return null;
    }

    /**
     * Returns the _data column of the first row, or null when there is no cursor or no row. The
     * finally block closes the cursor on every path, including exceptions such as the
     * IllegalArgumentException from getColumnIndexOrThrow.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
            if(cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if(cursor != null) {
                cursor.close();
            }

        }
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    // Removes the image through the media store if it is indexed there, otherwise deletes the file directly.
    boolean deleteImageFile(String path) {
        ContentResolver resolver = this.getContentResolver();
        boolean deleted = false;
        String[] projection = new String[]{"_id"};
        // Finds the media store row whose _data equals the path; its _id is used to build the Uri
        // to delete.
        Cursor cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data=?", new String[]{path}, (String)null);
        if(cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            // The image counts as deleted only when exactly one row is removed.
            if(this.getContentResolver().delete(contentUri, (String)null, (String[])null) == 1) {
                deleted = true;
            }
        } else {
            // A path unknown to the media store is deleted directly, and only if the file exists;
            // otherwise the result stays false.
            File file = new File(path);
            if(file.exists()) {
                deleted = file.delete();
            }
        }

        cursor.close();
        return deleted;
    }

    /**
     * Uses the same five formats and index mapping as
     * TemplateCameraSettingActivity.selectTimeText, evaluated at call time. For example, "3" gives
     * MM/dd/yyyy, while "0" and unknown indexes give MM-dd-yy; a non-numeric string throws
     * NumberFormatException.
     */
    private String getTimeText(String format) {
        long now = System.currentTimeMillis();
        SimpleDateFormat defaultFormat = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat mdyFormat = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat mdyyyyFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat dottedFormat = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        Calendar calendar = new GregorianCalendar();
        String amPm = "";
        // Field 9 is Calendar.AM_PM, and 0 means AM, because hh alone does not show it.
        if(calendar.get(9) == 0) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }

        Date date = new Date(now);
        String defaultText = defaultFormat.format(date) + amPm;
        String ymdText = ymdFormat.format(date) + amPm;
        String mdyText = mdyFormat.format(date) + amPm;
        String mdyyyyText = mdyyyyFormat.format(date) + amPm;
        String dottedText = dottedFormat.format(date) + amPm;
        String text;
        switch (Integer.valueOf(format).intValue()) {
            case 0:
            default:
                text = defaultText;
                break;
            case 1:
                text = ymdText;
                break;
            case 2:
                text = mdyText;
                break;
            case 3:
                text = mdyyyyText;
                break;
            case 4:
                text = dottedText;
        }

        return text;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Static package-level access to the instance method deleteImageFile.
     */
    static boolean deleteImage(TemplatePreviewActivity activity, String path) {
        return activity.deleteImageFile(path);
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Tells where the picture was saved; imagePath is set by the save callback.
     */
    void onImageSaved() {
        Toast.makeText(this, this.imagePath, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null in this class; saveBitmap builds its share intent from the class returned here.
     */
    public Class getShareActivityClass() {
        return null;
    }

    /**
     * Key under which saveBitmap passes the image path string to the share activity.
     */
    public String getPathExtraKey() {
        return "SelectPicturePath2";
    }

    protected void saveBitmap(Bitmap bitmap) {
        if(this.imageUri != null) {
            if(this.imageUri.toString().contains("content://")) {
                String realPath = getRealPathFromUri(this, this.imageUri);
                // Parsing a plain path such as /x/a.jpg gives a Uri with no scheme whose toString
                // is the same path, and that string is what the share activity receives.
                this.imageUri = realPath == null ? null : Uri.parse(realPath);
            }

            if(this.imageUri != null) {
                Intent intent = new Intent(this, this.getShareActivityClass());
                intent.putExtra(this.getPathExtraKey(), this.imageUri.toString());
                // Launched for a result with request code 272.
                this.startActivityForResult(intent, 272);
            }
        } else {
            ImageSaver.save(this.getApplicationContext(), this.previewBitmap, BMSaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new ShareSaveCallback(this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature has to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_preview);
        Intent intent = this.getIntent();
        this.bitmapIoPath = intent.getStringExtra("bitmapio");
        this.timeState = intent.getStringExtra("time_state");
        this.timeFormat = intent.getStringExtra("time_format");
        // The key matches the selector's default getPictureExtraKey; the value is absent when the
        // picture comes through bitmapio instead.
        this.imageUri = (Uri)intent.getParcelableExtra("SelectPicturePath");
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.previewImage.setImageBitmap((Bitmap)null);
        if(this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            this.previewBitmap.recycle();
        }

        this.previewBitmap = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns false for every key, including Back after it has been handled.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(!this.finishOnBack.booleanValue()) {
                // Back first closes an open popup, and only when no popup is showing does it ask
                // for confirmation.
                if(this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                    this.popupWindow = null;
                } else {
                    this.showBackDialog();
                }
            } else {
                this.previewImage.setImageBitmap((Bitmap)null);
                this.finish();
                // Passing 0 for both animations closes the screen with no transition.
                this.overridePendingTransition(0, 0);
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadPreviewBitmap();
        // A fresh handler replaces the previous one on each resume, after loadPreviewBitmap has
        // started the load.
        this.handler = new PreviewHandler(this);
    }

    /**
     * Confirmation shown on Back: PreviewCloseDialogListener handles OK and DismissDialogListener
     * handles Cancel.
     */
    protected void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_message);
        builder.setTitle(R.string.dialog_prompt);
        builder.setPositiveButton(R.string.dialog_ok, new PreviewCloseDialogListener(this));
        builder.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(this));
        builder.create().show();
    }

    /**
     * The OK button uses SaveDialogConfirmListener and Cancel uses AllowExitDialogListener.
     */
    protected void showDeleteDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_delete_message);
        builder.setPositiveButton(R.string.dialog_ok, new SaveDialogConfirmListener(this));
        builder.setNegativeButton(R.string.dialog_cancel, new AllowExitDialogListener(this));
        builder.create().show();
    }

    /**
     * Single-button dialog whose OK button is registered as the negative button and uses the same
     * listener as the delete dialog's OK.
     */
    protected void showSaveDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_save_message);
        builder.setNegativeButton(R.string.dialog_ok, new SaveDialogConfirmListener(this));
        builder.create().show();
    }

    /**
     * Returns null in this class.
     */
    public Class getEditorActivityClass() {
        return null;
    }
}
