package org.galmerix.viewpagerindicator;

/**
 * A page indicator that can be refreshed after its pages changed.
 */
public interface PagerIndicator extends PageIndicator {

	default void refresh() {
		notifyDataSetChanged();
	}
}
