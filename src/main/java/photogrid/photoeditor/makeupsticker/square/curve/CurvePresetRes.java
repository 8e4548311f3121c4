package photogrid.photoeditor.makeupsticker.square.curve;

import java.util.List;

import org.galmerix.lib.resource.BMWBRes;

/**
 * A ready-made tone curve: one channel each for RGB, red, green and blue, in that order.
 */
public class CurvePresetRes extends BMWBRes {
	private final List<CurveChannelData> channels;

	public CurvePresetRes(String name, List<CurveChannelData> channels) {
		setName(name);
		this.channels = channels;
	}

	public List<CurveChannelData> getChannels() {
		return channels;
	}
}
