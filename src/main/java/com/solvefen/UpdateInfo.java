/*
 * Carries one update prompt's settings from the checker to UpdateActivity as a Parcelable, so it
 * can travel in an Intent extra. writeToParcel and the Parcel constructor must handle the seven
 * fields in the same order: updateType, title, updateMsg, frequency, fontColor, link,
 * logoLayoutId. Changing the order in one without the other shifts every later field.
 */
package com.solvefen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 更新信息
 * 
 */
public class UpdateInfo implements Parcelable {
	/**
	 * -1 means no custom logo layout. UpdateView.setLogoResId ignores -1 and keeps the app icon.
	 */
	private int logoLayoutId = -1;
	private int updateType;//公告类型  1=强制更新 0=非强制更新
	private String title; //弹窗标题
	private String updateMsg;//更新文案
	/**
	 * CheckImpl reads this as hours between showings.
	 */
	private int frequency; // 更新频次
	private String fontColor;//更新按钮填充颜色
	private String link; //更新链接地址


	public String getFontColor() {
		return fontColor;
	}

	public int getFrequency() {
		return frequency;
	}

	public String getLink() {
		return link;
	}

	public int getLogoLayoutId() {
		return logoLayoutId;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public boolean isForceUpdate() {
		// Only 1 counts as forced. 0 and any other value give the optional Later button.
		return updateType == 1;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLogoLayoutId(int logoLayoutId) {
		this.logoLayoutId = logoLayoutId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.updateType);
		dest.writeString(this.title);
		dest.writeString(this.updateMsg);
		dest.writeInt(this.frequency);
		dest.writeString(this.fontColor);
		dest.writeString(this.link);
		dest.writeInt(this.logoLayoutId);
	}

	public static final Parcelable.Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {

		public UpdateInfo createFromParcel(Parcel source) {
			return new UpdateInfo(source);
		}

		public UpdateInfo[] newArray(int size) {
			return new UpdateInfo[size];
		}

	};

	public UpdateInfo() {
	}

	public UpdateInfo(Parcel parcel) {
		this.updateType = parcel.readInt();
		this.title = parcel.readString();
		this.updateMsg = parcel.readString();
		this.frequency = parcel.readInt();
		this.fontColor = parcel.readString();
		this.link = parcel.readString();
		this.logoLayoutId = parcel.readInt();
	}
}
