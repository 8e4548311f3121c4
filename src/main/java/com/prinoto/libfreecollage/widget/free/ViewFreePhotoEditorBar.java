/*
 * Forwards filter choices from a PIPFilterView tool bar to a PhotoEditorBarListener, passing the
 * chosen resource and its position, with bgRes always null and orderIndex always 0.
 */
package com.prinoto.libfreecollage.widget.free;

import android.net.Uri;
import android.widget.RelativeLayout;

import com.prinoto.libfreecollage.base.BgSelectionHandler;
import photogrid.photoeditor.makeupsticker.effect.pip.PIPFilterView;

import org.galmerix.lib.resource.BMWBRes;

/**
 * 处理单张照片编辑需要用到的所有bar
 * 
 * 
 */
public class ViewFreePhotoEditorBar extends RelativeLayout
implements PIPFilterView.OnFilterToolBarListener,
BgSelectionHandler {
	
	Uri imageUri;
	
	protected ViewFreePhotoEditorBar() {
		super(null);
	}
	
	/**
	 * groupIndex and ext are not forwarded; with no listener set, the choice is dropped.
	 */
	@Override
	public void onFilterSelected(BMWBRes opt, int position, int groupIndex, String ext) {
		if(editorBarListener != null){
			editorBarListener.onItemSelected(opt, null, 0, position);
		}
		
		
		
	}

	public void setImageUri(Uri path){
		imageUri =path;
	}

	
	
	private PhotoEditorBarListener editorBarListener;
	
	 public void setOnViewFreePhotoEditorBarListener(PhotoEditorBarListener l) {
		editorBarListener = l;
	}
	
	/**
	 * replaceIndex receives the filter's position from onFilterSelected.
	 */
	public interface PhotoEditorBarListener {
        /**
         * Called when an item is selected.
         */
		public void onItemSelected(BMWBRes bgColor, String bgRes,int orderIndex,int replaceIndex);
    }
	
}
