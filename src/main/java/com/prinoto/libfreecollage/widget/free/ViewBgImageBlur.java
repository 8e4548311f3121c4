/*
 * Panel for adjusting the background blur. It inflates its layout and wires a return area, a seek
 * bar and a preview image to package-private listener classes, which report through the
 * BlurStyleListener set here. The seek bar's listener reads blurSeekBar and writes blurProgress
 * directly, so both fields stay package-visible. Set the listener before the user can touch the
 * panel, because seek bar and image events call it directly.
 */
package com.prinoto.libfreecollage.widget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.prinoto.libfreecollage.R;

import org.galmerix.lib.view.image.BMIgnoreRecycleImageView;

/**
 * 模板的视图
 * 
 * 
 */
public class ViewBgImageBlur extends RelativeLayout{

	public ViewBgImageBlur(Context context){
		super(context);
		this.context = context;

		LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		l.inflate(R.layout.view_free_blur, this, true);

		//返回按钮
		returnLayout = (FrameLayout) findViewById(R.id.ly_return);
		returnLayout.setOnClickListener(new BlurReturnClickListener(this));

		blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);
		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
		
		blurImageView = (BMIgnoreRecycleImageView) findViewById(R.id.img_blur);
		blurImageView.setOnClickListener(new BlurImageClickListener(this));
		
		addButton = findViewById(R.id.img_add);
	}

	/**
	 * Progress at the end of the last drag, written by the seek bar listener; it starts at 20.
	 */
	int blurProgress = 20;
	public void clear(){
	}

	/********************************************** 点击处理 *****************************************************/

	private FrameLayout returnLayout;
	private Context context;
	BlurStyleListener blurStyleListener;
	SeekBar blurSeekBar;
	private View addButton;
	
	private BMIgnoreRecycleImageView blurImageView;
	
	public void setBlurImage(Bitmap blurBitmap) {
		this.blurImageView.setImageBitmap(blurBitmap);
	}

	
	/**
	 * Takes raw seek bar progress, which the listener divides by 100; a change made here reaches
	 * onProgressChanged, which reports it only when it is zero.
	 */
	public void setBlurSeekBarRatio(int ratio) {
		this.blurSeekBar.setProgress(ratio);
	}
	public void setImgAddVisible(boolean isShow){
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		addButton.setVisibility(isShow ? View.VISIBLE: View.INVISIBLE);
	}

	public void setOnFreedomBlurStyleListener(BlurStyleListener listener){
		blurStyleListener = listener;
	}
	/**
	 * 样式 接口
	 */
	public interface BlurStyleListener{

		/**
		 * 返回
		 */
		public void onReturn();

		/**
		 * ratio is seek bar progress divided by 100.
		 */
		public void onBlurChanged(float ratio);
		
		
		public void onAdd();

	}
}
