// Stand-in for the ad mediation API's native ad template: the layout a native ad is shown in and the view that takes its title.
package core.ads.api;

public class NativeAdTemplate {
	public final int layoutId;
	public final int titleViewId;

	public NativeAdTemplate(int layoutId, int titleViewId) {
		this.layoutId = layoutId;
		this.titleViewId = titleViewId;
	}
}
