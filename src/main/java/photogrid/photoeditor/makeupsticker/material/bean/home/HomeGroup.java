/*
 * Holds one home-waterfall section as plain mutable fields. Nothing is checked when a field is
 * set. getIntTabIndex is the only member that derives a value, mapping the section's type to a
 * store tab.
 */
package photogrid.photoeditor.makeupsticker.material.bean.home;

/**
 * A section of the home waterfall: its titles, icon, the kind of material it lists (type) and what its "more" link does (action_type).
 */
public class HomeGroup {

	private String title_en;
	private String title_zh_en;
	private String title_zh_tw;
	private String name;
	private String icon;
	private String action_type;
	private String action_text;
	/**
	 * Compared against "makeup" by getIntTabIndex, so its exact spelling and case choose the tab.
	 */
	private String type;
	private String display_type;
	private String min_version;
	private String max_version;
	private int sort_num;
	private int material_num;

	public String getTitle_en() {
		return title_en;
	}

	public void setTitle_en(String title_en) {
		this.title_en = title_en;
	}

	public void setTitle_zh_en(String title_zh_en) {
		this.title_zh_en = title_zh_en;
	}

	public void setTitle_zh_tw(String title_zh_tw) {
		this.title_zh_tw = title_zh_tw;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public void setAction_text(String action_text) {
		this.action_text = action_text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDisplay_type(String display_type) {
		this.display_type = display_type;
	}

	public void setMin_version(String min_version) {
		this.min_version = min_version;
	}

	public void setMax_version(String max_version) {
		this.max_version = max_version;
	}

	public int getSort_num() {
		return sort_num;
	}

	public void setSort_num(int sort_num) {
		this.sort_num = sort_num;
	}

	public void setMaterial_num(int material_num) {
		this.material_num = material_num;
	}

	/**
	 * The store tab that lists this section's kind: "1" for makeup, "0" for stickers.
	 */
	public String getIntTabIndex() {
		// The literal is the receiver, so a null type gives "0" instead of throwing. The match is
		// case-sensitive: "Makeup" or "MAKEUP" also give "0", and only "makeup" gives "1".
		return "makeup".equals(type) ? "1" : "0";
	}

}
