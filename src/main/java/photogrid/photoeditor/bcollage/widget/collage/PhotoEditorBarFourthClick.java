package photogrid.photoeditor.bcollage.widget.collage;

import android.view.View;

class PhotoEditorBarFourthClick implements View.OnClickListener {
    final ViewTemplatePhotoEditorBar bar;

    PhotoEditorBarFourthClick(ViewTemplatePhotoEditorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View arg0) {
        if (bar.listener != null) {
            bar.listener.onChangeImage();
        }
    }
}
