/*
 * Builds a fixed list of background resources when it is constructed. For mode 2 the list holds
 * the gradients from GradientResourceList, and for any other mode it stays empty. getItem and
 * getCount only read that list.
 */
package photogrid.photoeditor.bcollage.widget.background;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galmerix.lib.resource.BMWBRes;
import org.galmerix.lib.resource.manager.BMWBResList;

import photogrid.photoeditor.bcollage.widget.gradient.GradientResourceList;

public class BackgroundResourceList implements BMWBResList {

	private Context context;
	private List<BMWBRes> resources = new ArrayList<BMWBRes>();
	private GradientResourceList gradientProvider;

	public BackgroundResourceList(Context context, int mode,
			int[] maxInfo) {
		this.context = context;

		resources.clear();
		gradientProvider = new GradientResourceList(
				this.context);

		if(mode == 2) {
			resources.addAll(gradientProvider.getGradients());
		}
	}

	@Override
	public BMWBRes getItem(int position) {

		// A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
		return resources.get(position);
	}

	@Override
	public int getCount() {

		return resources.size();
	}

}
