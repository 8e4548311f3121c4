/*
 * Wraps an AlertDialog that shows a native ad above primary, secondary and dismiss buttons. The
 * constructor builds the dialog at once and, above API 14, starts loading the ad so show() can
 * find it ready. show() toggles the dialog: a showing one is dismissed; otherwise the ad is
 * attached when the manager reports success, or its area is hidden, and the dialog is displayed.
 * The click helpers dismiss it and report primary and secondary clicks to the listener.
 */
package photogrid.photoeditor.makeupsticker.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.galmerix.libnativemanager.BMNativeAdManagerInterface;
import org.galmerix.view.BMNativeAdLayout;

import photogrid.photoeditor.makeupsticker.R;

public class NativeAdDialog {
	private Context context;
	private View contentView;

	private FrameLayout adContainer;
	
	Dialog dialog;
	public NativeAdDialogListener listener;
	BMNativeAdLayout adView;
	BMNativeAdManagerInterface nativeAdManager;
	
	/** 
	 * 构造广告弹框的构造函数
	 * @param context
	 */
	public NativeAdDialog(Context context) {
		this.context = context;
		createDialog();
	}

	/** 
	 * 创建广告弹框
	 */
    private void createDialog() {
        dialog = new AlertDialog.Builder(context, 2131755361).create();
        // An Exception is printed and any other Throwable is dropped with nothing logged; fields
        // set before the failure keep their values.
        try {
            contentView = View.inflate(context, 2131427617, null);
            adContainer = (FrameLayout) contentView.findViewById(R.id.ad_container);
            View primaryView = contentView.findViewById(R.id.dialog_primary);
            primaryView.setOnClickListener(new DialogPrimaryClickListener(this));
            View secondaryView = contentView.findViewById(R.id.dialog_secondary);
            secondaryView.setOnClickListener(new DialogSecondaryClickListener(this));
            View dialogDismissView = contentView.findViewById(R.id.dialog_dismiss);
            dialogDismissView.setOnClickListener(new DialogDismissClickListener(this));
            // On API 14 and below the ad area is hidden and never filled. Above it the ad view
            // starts loading now, so show() finds the ad ready.
            if (Build.VERSION.SDK_INT > 14) {
                adView = new BMNativeAdLayout(context);
                adView.setAdState(BMNativeAdManagerInterface.ADState.BACK);
                adView.loadAd();
                nativeAdManager = adView.getAdManager();
                setupAdAnimation();
            } else {
                adContainer.setVisibility(View.GONE);
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        } catch (Throwable throwable) {

        }
    }
    
    private void setupAdAnimation() {
    }
    
    /** 
	 * 广告的显示响应函数
	 */
    public void show() {    
        // Detaches the ad left by an earlier show, since adding a view that still has a parent
        // throws IllegalStateException.
        adContainer.removeAllViews();
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            // Frees contentView from the window it filled on an earlier show; only this one call
            // depends on the null check.
            if (parent != null)
            	//清空所有控件和资源
                parent.removeAllViews();
                // Success is checked at each call, and a null manager, as on API 14 and below,
                // counts as failure.
                if (nativeAdManager != null && nativeAdManager.getIsSuccess()) {
                	//添加显示的广告布局 
                    adContainer.addView(adView);
                    adView.setIsLoop(false);
                    adView.showAd();
                    //显示广告
                    adContainer.setVisibility(View.VISIBLE);
                } else{
                     //获取广告失败，清空所有资源
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
                dialog.show();
                // Content is set after dialog.show(), replacing the window content with the
                // inflated layout each time.
                dialog.getWindow().setContentView(contentView);
        }
    }
    
    /** 
	 * 设置广告显示的监听函数
	 */
    public void setListener(NativeAdDialogListener listener) {
        // Read at click time, so it may be set before or after show().
        this.listener = listener;
    }
    
    public interface NativeAdDialogListener{
    	public void onPrimaryClick();
    	public void onSecondaryClick();
    }
    
    public void onAdClosed(){
    }

    /**
     * Dismisses the dialog if it is still showing.
     */
    public void close() {
        // Does nothing when the dialog is absent or already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
}
