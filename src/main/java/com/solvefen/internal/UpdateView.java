/*
 * Builds the update dialog entirely in code: a dimmed full-screen backdrop holding a centered
 * white rounded card with a logo slot, title, scrollable message and a row of two buttons.
 * Construction sets the default look: the app icon, the Later and Update labels and preset colors.
 * UpdateActivity then overrides parts of it through the setters. setCancelText, the two listener
 * setters, setLogoResId and setBtnBgColor keep the defaults when given blank text, a null
 * listener, -1 or a color that DrawUtils.isColor rejects.
 */
package com.solvefen.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvefen.util.DrawUtils;

/**
 * @desc 更新窗口
 * 
 */
public class UpdateView extends RelativeLayout {
	/**
	 * Kept as fields so the setters can change text, listeners and backgrounds after init has
	 * built the views.
	 */
	private TextView titleView, msgView, cancleBtn, sureBtn;
	private Context context;
	private LinearLayout btnContainerView;
	private RelativeLayout logoContainerView;

	public UpdateView(Context context) {
		this(context, null);
	}

	public UpdateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UpdateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Replaces a color's alpha with b3 for the second selector drawable. "#85a5ff" (7 chars)
	 * becomes "#b385a5ff". "#ff85a5ff" (9 chars) loses the # and its two alpha digits and gives
	 * the same result. Any other length is returned unchanged.
	 */
	private String changeAlpha(String color) {
		if (color.length() == 7) {
			color = color.replace("#", "");
			color = "#b3" + color;
		} else if (color.length() == 9) {
			color = color.replace("#", "");
			color = "#b3" + color.substring(2, color.length());
		}
		return color;
	}

	/**
	 * Runs from the constructor before any setter, because the setters use the views it creates.
	 * The SDK_INT checks guard setAllCaps, which needs API 14.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") 
	private void init() {
		this.setBackgroundColor(Color.parseColor("#7f000000"));
		// One tenth of the screen width on each side leaves the MATCH_PARENT card about four
		// fifths of the screen wide.
		this.setPadding((int) (DrawUtils.getScreenWidth(context) / 10f), 0, (int) (DrawUtils.getScreenWidth(context) / 10f), 0);

		// 外面的布局
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		int padding = DrawUtils.dp2px(context, 13);
		ll.setPadding(padding, padding, padding, padding);

		ll.setBackgroundDrawable(DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor("#ffffff")));
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		this.addView(ll, params);

		// logo
		logoContainerView = new RelativeLayout(context);
		// Fixed at 48dp, so a custom logo layout from setLogoResId gets the same height as the app
		// icon.
		LinearLayout.LayoutParams logoParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DrawUtils.dp2px(context, 48));
		logoParam.gravity = Gravity.CENTER_HORIZONTAL;
		ll.addView(logoContainerView, logoParam);
		ImageView logoView = new ImageView(context);
		Drawable logo = DrawUtils.getAppLogo(context);
		// Without an app icon the ImageView stays empty and the slot is blank.
		if (logo != null) {
			logoView.setImageDrawable(logo);
		}
		RelativeLayout.LayoutParams logoPam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoPam.addRule(CENTER_IN_PARENT);
		logoContainerView.addView(logoView, logoPam);
		// 标题
		titleView = new TextView(context);
		titleView.setTextColor(Color.parseColor("#000000"));
		titleView.setTextSize(20);
		LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tLp.gravity = Gravity.CENTER_HORIZONTAL;
		tLp.topMargin = DrawUtils.dp2px(context, 15);
		ll.addView(titleView, tLp);

		// 消息
		ScrollView sv = new MaxHeightScrollView(context);
		sv.setVerticalScrollBarEnabled(false);
		sv.setOverScrollMode(OVER_SCROLL_NEVER);
		ll.addView(sv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		// A ScrollView takes a single child, so the message sits inside this inner LinearLayout.
		LinearLayout svll = new LinearLayout(context);
		svll.setOrientation(LinearLayout.VERTICAL);
		sv.addView(svll, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		msgView = new TextView(context);
		msgView.setTextSize(14);
		msgView.setTextColor(Color.parseColor("#4C4C4C"));
		// Adds 3dp between lines on top of the normal 1x line height.
		msgView.setLineSpacing(DrawUtils.dp2px(context, 3), 1f);
		LinearLayout.LayoutParams msgPm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		msgPm.topMargin = DrawUtils.dp2px(context, 7);
		svll.addView(msgView, msgPm);

		// 下面两个按钮
		btnContainerView = new LinearLayout(context);
		btnContainerView.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams invp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		invp.topMargin = DrawUtils.dp2px(context, 15);
		ll.addView(btnContainerView, invp);

		cancleBtn = new TextView(context);
		// A selector pair of 8dp-rounded grays. The second drawable uses alpha b3, the same alpha
		// changeAlpha gives custom colors.
		cancleBtn.setBackgroundDrawable(DrawUtils.getSelector(DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor("#FFDFDFDF")), DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor("#b3DFDFDF"))));
		cancleBtn.setTextColor(Color.parseColor("#FFFFFF"));
		cancleBtn.setText("Later");
		if (Build.VERSION.SDK_INT >= 14) {
			cancleBtn.setAllCaps(false);
		}
		cancleBtn.setTextSize(20);
		cancleBtn.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 on both buttons splits the row into equal halves. The Update
		// button's 7dp left margin is the gap between them.
		LinearLayout.LayoutParams cpm = new LinearLayout.LayoutParams(0, DrawUtils.dp2px(context, 40));
		cpm.weight = 1;
		btnContainerView.addView(cancleBtn, cpm);

		sureBtn = new TextView(context);
		sureBtn.setBackgroundDrawable(DrawUtils.getSelector(DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor("#FF85a5ff")), DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor("#b385a5ff"))));
		sureBtn.setTextColor(Color.parseColor("#FFFFFF"));
		sureBtn.setText("Update");
		if (Build.VERSION.SDK_INT >= 14) {
			sureBtn.setAllCaps(false);
		}
		sureBtn.setTextSize(20);
		sureBtn.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams spm = new LinearLayout.LayoutParams(0, DrawUtils.dp2px(context, 40));
		spm.weight = 1;
		spm.leftMargin = DrawUtils.dp2px(context, 7);
		btnContainerView.addView(sureBtn, spm);
	}

	public void setBtnBgColor(String color) {
		if (DrawUtils.isColor(color)) {
			// The given color plus its b3-alpha variant from changeAlpha, built the same way as
			// the default blue pair.
			sureBtn.setBackgroundDrawable(DrawUtils.getSelector(DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor(color)), DrawUtils.getDrawable(DrawUtils.dp2px(context, 8), Color.parseColor(changeAlpha(color)))));
		}
	}

	public void setCancelText(String text){
		// Null or whitespace-only text is ignored, so the button keeps reading Later.
		if(text!=null&&text.trim().length()>0){
			cancleBtn.setText(text);
		}
	}
	public void setCancleListener(OnClickListener listener) {
		if(listener!=null){
			cancleBtn.setOnClickListener(listener);
		}
	}

	public void setLogoResId(int resId) {
		// -1 is UpdateInfo's default and keeps the app icon. An inflation failure is swallowed and
		// also keeps it.
		if (resId != -1) {
			try {
				// Inflated with no parent, so new RelativeLayout params are built below to center
				// it. The app icon is removed only after inflation returns a view.
				View layout = LayoutInflater.from(context).inflate(resId, null, false);
				if (layout != null) {
					logoContainerView.removeAllViews();
					RelativeLayout.LayoutParams logoPam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					logoPam.addRule(CENTER_IN_PARENT);
					logoContainerView.addView(layout, logoPam);
				}
			} catch (Exception e) {
			}
		}
	}

	public void setSureListener(OnClickListener listener) {
		if(listener!=null){
			sureBtn.setOnClickListener(listener);
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Tabs are stripped and the text is rendered as HTML, so tags in the server text format the
	 * message.
	 */
	@SuppressWarnings("deprecation")
	public void setUpdateMsg(String msg) {
		msgView.setText(Html.fromHtml(msg.replace("\t", "")));
	}
}
