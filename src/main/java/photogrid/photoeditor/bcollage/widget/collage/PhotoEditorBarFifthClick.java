package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarFifthClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarFifthClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View arg0) {
        if (bar.listener != null) {
            bar.listener.onRotateLeft();
        }
    }
}
