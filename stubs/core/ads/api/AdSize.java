// Stand-in for the ad mediation API's banner size, in pixels.
package core.ads.api;

public class AdSize {
	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
