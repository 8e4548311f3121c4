/*
 * Photo selector screen built on PhotoSelectorActivity: a picture that is taken, picked or cropped
 * arrives as a Uri and is forwarded to the next activity. onCreate reads the preview and share
 * activity names and a whichActivity mode from the launching intent. openNextActivity builds
 * either an editor intent or a preview intent for the named class, attaches the Uri, starts it and
 * finishes this screen. onActivityResult maps request code 1 to a taken picture and request code 2
 * to a file at a fixed external-storage path.
 */
package meltavik.best.libcamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import meltavik.best.libcamera.R;

import java.io.File;

import org.galmerix.lib.io.IoUtil;
import org.galmerix.lib.sysphotoselector.PhotoSelectorActivity;

public class TemplateCameraPhotoSelectorActivity extends PhotoSelectorActivity {
    /**
     * Fully qualified class name, passed to Class.forName, of the activity that previews the
     * picture; read from the PreviewActivity extra.
     */
    private String previewActivityName;
    /**
     * Passed on unchanged to the preview activity as its ShareActivity extra.
     */
    private String shareActivityName;
    /**
     * Only the exact value "editor" selects the editor route; null or any other value uses the
     * preview route.
     */
    private String whichActivity;

    public TemplateCameraPhotoSelectorActivity() {
    }

    @Override
    public void onPictureCropped(Uri uri) {
        this.openNextActivity(uri);
    }

    @Override
    public void onPictureSelected(Uri uri) {
        this.openNextActivity(uri);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Cancelled results are ignored.
        if(resultCode == RESULT_OK) {
            // Request 1 carries the picture in the result intent: first as its data Uri, otherwise
            // taken from its extras through IoUtil.getUri.
            if(requestCode == 1) {
                uri = data.getData();
                if(uri == null && data.getExtras() != null) {
                    uri = IoUtil.getUri(data);
                }

                // onInfo is empty in this class, so this failure message is not shown unless a
                // subclass overrides onInfo.
                if(uri == null) {
                    this.onInfo(this.getResources().getString(R.string.take_pic_fail));
                    return;
                }

                this.onPictureTaken(uri);
            } else if(requestCode == 2) {
                // Request 2 takes the picture from the fixed file .tmpb/capture.jpg under external
                // storage, not from the result intent.
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg"));
                Uri captureUri = uri;
                if(uri == null) {
                    if(data.getExtras() == null) {
                        this.onError(this.getResources().getString(R.string.pic_not_exist));
                        return;
                    }

                    captureUri = IoUtil.getUri(data);
                }

                this.onPictureSelected(captureUri);
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBackEnabled(true);
        Intent intent = this.getIntent();
        this.previewActivityName = intent.getStringExtra("PreviewActivity");
        this.shareActivityName = intent.getStringExtra("ShareActivity");
        this.whichActivity = intent.getStringExtra("whichActivity");
        // The back container gets its own listener, which finishes this screen.
        this.findViewById(R.id.back_container).setOnClickListener(new SelectorBackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPictureTaken(Uri uri) {
        this.openNextActivity(uri);
    }

    @Override
    public void onInfo(String message) {
    }

    @Override
    public void onResetState() {
        super.onResetState();
    }

    /**
     * Returns null in this class; the editor route in openNextActivity builds its intent from the
     * class returned here.
     */
    public Class getEditorClass() {
        return null;
    }

    /**
     * A null Uri is ignored. Otherwise the next activity is started and this one is finished, so
     * Back from the next screen does not return to the selector.
     */
    private void openNextActivity(Uri uri) {
        if(uri != null) {
            Intent intent;
            if(this.whichActivity != null && this.whichActivity.equals("editor")) {
                intent = new Intent(this, this.getEditorClass());
            } else {
                Intent previewIntent = null;

                // If the class lookup fails, no activity is opened.
                try {
                    // The name must be fully qualified, such as a.b.PreviewActivity. If the lookup
                    // fails the stack trace is printed and the method returns without finishing.
                    previewIntent = new Intent(this, Class.forName(this.previewActivityName));
                    previewIntent.putExtra("ShareActivity", this.shareActivityName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                intent = previewIntent;
            }

            // The Uri goes under the getPictureExtraKey key, "SelectPicturePath" here, which is
            // the key TemplatePreviewActivity reads in onCreate.
            intent.putExtra(this.getPictureExtraKey(), uri);
            this.startActivity(intent);
            this.finish();
        }
    }

    /**
     * Overriding this changes the key the Uri is sent under; the preview activity reads the
     * literal "SelectPicturePath".
     */
    public String getPictureExtraKey() {
        return "SelectPicturePath";
    }
}
