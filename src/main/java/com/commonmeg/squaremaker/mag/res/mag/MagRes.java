/*
 * A serializable bean for one template listing, made of plain fields and setters. Getters exist
 * only for the data url, image, resource address, id, name and type, sort number, pay flag and
 * content flag. The icon type, banner, description, home banner, icon url, version bounds and
 * photo count can be set but not read back through this class. The setters store exactly what they
 * are given, with no parsing or checks.
 */
package com.commonmeg.squaremaker.mag.res.mag;

import java.io.Serializable;

import org.galmerix.lib.resource.BMWBRes;

/**
 * One magazine template as the server lists it: where its data zip is, where it is unpacked
 * (resAddr, or an asset folder when resType is ASSERT), how many photos it takes and its order.
 */
public class MagRes implements Serializable {

	/**
	 * Fixed at 1 so that serialized objects stay readable after compatible changes. Changing it
	 * makes copies that were serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String dataUrl;
	private String image;
	private String resAddr;
	private String resId;
	private String resName;
	private BMWBRes.LocationType resType;
	private BMWBRes.LocationType iconType;
	private String banner;
	private String desc;
	private int homeBanner;
	private String iconUrl;
	/**
	 * Both version bounds are kept as text; nothing here compares them.
	 */
	private String max_version;
	private String min_version;
	/**
	 * The photo count is kept as text, so anything that needs it as a number must parse it.
	 */
	private String photoNum;
	/**
	 * The only numeric order value, read back through getSort_num.
	 */
	private int sort_num;
	private boolean pay;
	private boolean contentExit;

	public String getDataUrl() {
		return dataUrl;
	}

	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getResAddr() {
		return resAddr;
	}

	public void setResAddr(String resAddr) {
		this.resAddr = resAddr;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public BMWBRes.LocationType getResType() {
		return resType;
	}

	public void setResType(BMWBRes.LocationType resType) {
		this.resType = resType;
	}

	public void setIconType(BMWBRes.LocationType iconType) {
		this.iconType = iconType;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setHomeBanner(int homeBanner) {
		this.homeBanner = homeBanner;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMax_version(String max_version) {
		this.max_version = max_version;
	}

	public void setMin_version(String min_version) {
		this.min_version = min_version;
	}

	public void setPhotoNum(String photoNum) {
		this.photoNum = photoNum;
	}

	public int getSort_num() {
		return sort_num;
	}

	public void setSort_num(int sort_num) {
		this.sort_num = sort_num;
	}

	public boolean isPay() {
		return pay;
	}

	public void setPay(boolean pay) {
		this.pay = pay;
	}

	/**
	 * True once the template's content is on the device.
	 */
	public boolean isContentExit() {
		return contentExit;
	}

	/**
	 * Sets the flag that isContentExit returns. It stays false until this is called, because
	 * nothing in this class looks at the files themselves.
	 */
	public void setIsContentExit(boolean contentExit) {
		this.contentExit = contentExit;
	}
}
