/*
 * Builds the background-editing bottom bar: inflates the shared container layout with a title,
 * cancel and confirm buttons and an edit area, then places a CollageBackgroundView in that area.
 * Button and item clicks go through small listener classes back into this view, which forwards
 * them to one BackgroundChangeListener; with no listener set they are ignored.
 */
package photogrid.photoeditor.makeupsticker.collage.toolbar;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.galmerix.lib.resource.BMWBRes;

import photogrid.photoeditor.bcollage.widget.background.CollageBackgroundView;
import photogrid.photoeditor.makeupsticker.R;

/**
 * view container of background
 */
public class CollageBgroundView extends LinearLayout {

	private TextView titleView;
	private View cancelButton;
	private FrameLayout container;
	private View confirmButton;
	private CollageBackgroundView backgroundView;

	/**
	 * Package-private so BgroundItemClickListener can read it; null until
	 * setOnCollageBgroundChange is called, and every forwarding path checks for null.
	 */
	BackgroundChangeListener listener;

	private Context context;

	public CollageBgroundView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	/**
	 * Inflation must come first: the findViewById lookups below only find views of the inflated
	 * collage_bottom_bar_container layout attached to this view.
	 */
	private void initView(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.collage_bottom_bar_container, this,
				true);
		
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.gestrue_collage);

		cancelButton = findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new BgroundCancelClickListener(this));

		confirmButton = findViewById(R.id.btn_confirm);
		confirmButton
				.setOnClickListener(new BgroundConfirmClickListener(this));
		container = (FrameLayout) findViewById(R.id.edit_container);

		addBackgroundView();
	}

	private void addBackgroundView() {
		// Created with no attributes and added to edit_container, which initView looked up before
		// calling this method.
		backgroundView = new CollageBackgroundView(context, null);
		container.addView(backgroundView);
		backgroundView
				.setOnNewBgItemClickListener(new BgroundItemClickListener(
						this));
	}

	final void cancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	final void confirm() {
		if (listener != null) {
			listener.onConfirm();
		}
	}

	/**
	 * Removes the background view from the container and then releases it; the field keeps its
	 * reference afterwards.
	 */
	public void clear() {
		container.removeAllViews();
		if (backgroundView != null) {
			backgroundView.release();
		}
	}

	public void setOnCollageBgroundChange(BackgroundChangeListener listener) {
		this.listener = listener;
	}

	public static interface BackgroundChangeListener {
		public void onCancel();

		public void onConfirm();

		/**
		 * background is selected
		 * 
		 * @param rsrc
		 * @param operation
		 */
		public void onBackgroundSelected(BMWBRes rsrc, int operation);

	}

}
