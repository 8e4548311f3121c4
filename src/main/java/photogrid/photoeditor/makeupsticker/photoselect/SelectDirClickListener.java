/*
 * Toggles the photo-folder list of a SinglePhotoSelectorBase on each click, using the selector's
 * inSubView flag as the open or closed state. Opening shows a progress dialog and, while the
 * selector has no adapter, starts a background photo load whose result comes back through
 * PhotoLoadCallback or ServiceResultListener. Once an adapter exists, opening shows the list again
 * without reloading. Closing starts the selector's hide animation.
 */
package photogrid.photoeditor.makeupsticker.photoselect;

import android.os.Build;
import android.view.View;

import org.galmerix.lib.service.PhotoLoadTask;
import org.galmerix.lib.service.PhotoService;
import org.galmerix.lib.service.PhotoServiceConfig;
import org.syneno.libadphotoselect.R;

class SelectDirClickListener implements View.OnClickListener {
    final SinglePhotoSelectorBase owner;

    SelectDirClickListener(SinglePhotoSelectorBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A false flag means the list is closed, so this branch opens it; the flag is set first so
        // the next click takes the closing path.
        if (!this.owner.inSubView) {
            this.owner.inSubView = true;
            this.owner.showProcessDialog();
            if (this.owner.adapter == null) {
                // Old platforms load the photos with an AsyncTask instead of the service
                if (Build.VERSION.SDK_INT <= 10) {
                    new PhotoServiceConfig();
                    PhotoLoadTask filePhotoAsyncTask = new PhotoLoadTask(this.owner.getActivityContext());
                    filePhotoAsyncTask.setCallback(new PhotoLoadCallback(this));
                    filePhotoAsyncTask.execute(new String[0]);
                } else {
                    PhotoServiceConfig photoAppRec = new PhotoServiceConfig();
                    // init runs before getInstance, and the listener is attached before start, so
                    // the instance exists and the listener is in place when loading begins.
                    PhotoService.init(this.owner, photoAppRec);
                    PhotoService instance = PhotoService.getInstance();
                    instance.setListener(new ServiceResultListener(this));
                    instance.start();
                }
            } else {
                this.owner.lv.setVisibility(View.VISIBLE);
                this.owner.findViewById(R.id.container).setVisibility(View.VISIBLE);
                if (this.owner.isDirSelectorShowed) {
                    this.owner.selectDirBtn.setImageResource(R.drawable.ps_ic_select_dir_hide);
                }
                this.owner.titleText.setText(this.owner.getResources().getString(R.string.select_pic_doc));
                this.owner.animateListIn();
            }
            this.owner.onLoadConfig();
            return;
        }
        // Closing clears the flag and restores the plain folder icon while the list animates out.
        this.owner.inSubView = false;
        this.owner.hideListAnimated();
        this.owner.selectDirBtn.setImageResource(R.drawable.ps_ic_select_dir);
    }
}
