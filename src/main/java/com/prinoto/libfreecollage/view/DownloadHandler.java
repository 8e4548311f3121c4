/*
 * Handles download-failure messages for an image background adapter. Code 1 carries an item
 * position in obj, and the view at that position goes back to showing its download icon and mask,
 * with a short toast.
 */
package com.prinoto.libfreecollage.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class DownloadHandler extends Handler {
    final ImageBgAdapter adapter;

    DownloadHandler(ImageBgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // download failed
                int posi = Integer.parseInt(msg.obj.toString());
                View view = adapter.itemViews.get(posi);
                // A null view for the position skips both the reset and the toast.
                if (view != null) {
                    ImageBgAdapter.ViewHolder tag = (ImageBgAdapter.ViewHolder) view.getTag();
                    tag.loadingView.setVisibility(View.INVISIBLE);
                    tag.downloadIcon.setVisibility(View.VISIBLE);
                    tag.maskView.setVisibility(View.VISIBLE);
                    Toast.makeText(adapter.context, "Download failed!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
