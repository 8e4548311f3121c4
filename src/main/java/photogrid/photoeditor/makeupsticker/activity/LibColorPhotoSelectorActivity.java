/*
 * Photo picker that hands the chosen image to ColorSplashActivity and then finishes itself. The
 * image goes as a Uri extra named SelectPicturePath. Selections arrive four ways: a media item
 * from the built-in grid, a photo Uri, a gallery result, and a camera capture read back from the
 * media store through pendingCaptureUri. Each way ends with the same extra key, target and finish,
 * so a change to one should be made to all. The lifecycle overrides only call the superclass.
 */
package photogrid.photoeditor.makeupsticker.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import org.galmerix.lib.service.BMImageMediaItem;
import org.galmerix.lib.sysphotoselector.SysPhotoSelectorActivity;
import org.syneno.libcolorphoto.R;

public class LibColorPhotoSelectorActivity extends
        SysPhotoSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        initSelector(true);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshPhotos() {
        super.refreshPhotos();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMediaItemSelected(final BMImageMediaItem resultedImageMediaItem) {
        // Turns the item's file path into a file-scheme Uri before handing it to the editor.
        final Uri uri = Uri.fromFile(new File(resultedImageMediaItem.getPath()));
        if (uri != null) {
            final Intent intent = new Intent(LibColorPhotoSelectorActivity.this,
                    ColorSplashActivity.class);
            intent.putExtra("SelectPicturePath", uri);
            startActivity(intent);
            // finish takes the picker off the back stack, so pressing back in the editor does not
            // return here.
            finish();
        }
    }

    @Override
    public void onPhotoUriSelected(final Uri uri) {
        if (uri != null) {
            final Intent intent = new Intent(LibColorPhotoSelectorActivity.this,
                    ColorSplashActivity.class);
            intent.putExtra("SelectPicturePath", uri);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Set outside this class before a camera capture. Request code 2 reads it, and it is reset to
     * null after each read whether or not a row was found.
     */
    Uri pendingCaptureUri = null;

    @Override
    public void onGalleryResult(final Uri uri) {
        if (uri != null) {
            final Intent intent = new Intent(LibColorPhotoSelectorActivity.this,
                    ColorSplashActivity.class);
            intent.putExtra("SelectPicturePath", uri);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored without calling
        // super.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // Gallery pick: the Uri comes from getData. When that is null and the intent
                // carries extras, IntentUriHelper is tried; if both fail, the user gets the
                // take_pic_fail toast.
                Uri selectedImageUri = data.getData();
                if (selectedImageUri == null && data.getExtras() != null)
                    selectedImageUri = org.galmerix.lib.io.IntentUriHelper
                            .getUri(data);
                if (selectedImageUri == null) {
                    showErrorMessage(getResources()
                            .getString(R.string.take_pic_fail));
                    return;
                }
                onGalleryResult(selectedImageUri);
                break;
            case 2:
                // read the captured photo's media record

                final ContentResolver resolver = getContentResolver();
                // Without a pending capture Uri, the result is left to the superclass.
                if (pendingCaptureUri == null){
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // Queries the capture's media-store row; only the first row is read.
                final Cursor cursor = resolver.query(pendingCaptureUri,
                        new String[] {
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DATE_TAKEN,
                                MediaStore.Images.Media.BUCKET_ID,
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.Media.ORIENTATION,
                                MediaStore.Images.Media.SIZE,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.Media.DATE_MODIFIED
                        }, null, null, null);
                BMImageMediaItem mediaItem = null;
                String pickedImagePath = null;
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        // _ID, DATA, DATE_ADDED and ORIENTATION use getColumnIndexOrThrow and
                        // throw if absent. The two bucket columns use getColumnIndex, which
                        // returns -1 instead.
                        final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                        final int bucketIDColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                        final int bucketDisplayNameColumn = cursor
                                .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        final int timeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                        final int orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

                        mediaItem = new BMImageMediaItem();
                        mediaItem.setId(cursor.getString(idColumn));
                        mediaItem.setBucketId(cursor.getString(bucketIDColumn));
                        mediaItem.setBucketDisplayName(cursor.getString(bucketDisplayNameColumn));
                        pickedImagePath = cursor.getString(dataColumn);
                        mediaItem.setPath(pickedImagePath);
                        mediaItem.setDateAdded(cursor.getLong(timeColumn));
                        mediaItem.setOrientation(cursor.getInt(orientationColumn));
                    }
                    // The cursor is closed whether or not a row was read; a null cursor skips
                    // straight to clearing the pending Uri.
                    cursor.close();
                }
                pendingCaptureUri = null;

                // A null path means the cursor was null or empty, or DATA held null. The user sees
                // the same failure toast as on the gallery path.
                if (pickedImagePath == null) {
                    showErrorMessage(getResources()
                            .getString(R.string.take_pic_fail));
                    return;
                }
                final Uri uri = Uri.fromFile(new File(pickedImagePath));

                if (uri != null) {
                    startEditorWithItem(uri, mediaItem);
                }
                break;
        }
    }

    /**
     * Only the Uri reaches ColorSplashActivity; the media item argument is not put into the
     * intent.
     */
    public void startEditorWithItem(final Uri uri, final BMImageMediaItem resultedImageMediaItem) {
        if (uri != null) {
            final Intent intent = new Intent(LibColorPhotoSelectorActivity.this,
                    ColorSplashActivity.class);
            intent.putExtra("SelectPicturePath", uri);
            startActivity(intent);
            finish();
        }
    }
}
