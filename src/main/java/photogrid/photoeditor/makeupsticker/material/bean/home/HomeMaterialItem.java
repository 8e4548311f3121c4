/*
 * Carries one home-waterfall material and exposes it under several accessor names. getId and
 * getGroupId both return uniqid, getSmallImage and getIconUrl both return smallImg, and
 * getLargeImage returns bigImg. getTitle picks a title from the default locale on each call, and
 * getMaterial maps type onto a MaterialEnum constant.
 */
package photogrid.photoeditor.makeupsticker.material.bean.home;

import java.util.Locale;

import photogrid.photoeditor.makeupsticker.material.MaterialEnum;

/**
 * One material on the home waterfall. For a sticker its uniqid is the sticker group's id.
 */
public class HomeMaterialItem {

	private String uniqid;
	private String name;
	private String titleEn;
	private String titleZhTw;
	private String titleZhCn;
	private String smallImg;
	private String bigImg;
	private String type;
	private String displayType;
	private String actionText;
	private String actionType;
	private String minVersion;
	private String maxVersion;
	private int sortNum;

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitleEn(String titleEn) {
		this.titleEn = titleEn;
	}

	public void setTitleZhTw(String titleZhTw) {
		this.titleZhTw = titleZhTw;
	}

	public void setTitleZhCn(String titleZhCn) {
		this.titleZhCn = titleZhCn;
	}

	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public void setActionText(String actionText) {
		this.actionText = actionText;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public void setMaxVersion(String maxVersion) {
		this.maxVersion = maxVersion;
	}

	public int getSortNum() {
		return sortNum;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	public String getId() {
		return uniqid;
	}

	public String getGroupId() {
		return uniqid;
	}

	public String getSmallImage() {
		return smallImg;
	}

	public String getLargeImage() {
		return bigImg;
	}

	public String getIconUrl() {
		return smallImg;
	}

	/**
	 * The title in the device's language: Chinese (Taiwan or mainland) or English.
	 */
	public String getTitle() {
		// Read on every call, so a locale change shows on the next call without rebuilding the
		// item.
		Locale locale = Locale.getDefault();
		if ("zh".equals(locale.getLanguage())) {
			// The Taiwan title is used for TW and HK, and the mainland title for any other zh
			// country or none. For example, zh_HK gives titleZhTw, while zh_CN or plain zh gives
			// titleZhCn; a null field is returned as is.
			return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) ? titleZhTw : titleZhCn;
		}
		return titleEn;
	}

	/**
	 * The editor this material belongs to, from its type (pip, blend, splash, sticker); STICKER
	 * for any other type.
	 */
	public MaterialEnum getMaterial() {
		if (type != null) {
			for (MaterialEnum m : MaterialEnum.values()) {
				// Compared case-insensitively against each constant's name in declaration order,
				// so "Sticker" and "STICKER" match the same constant and the first match wins.
				if (m.name().equalsIgnoreCase(type)) {
					return m;
				}
			}
		}
		return MaterialEnum.STICKER;
	}

}
