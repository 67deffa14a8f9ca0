/*
 * Attached by SlidingTabLayout.setViewPager; a swipe only invalidates the strip, and onDraw then
 * reads the pager's current item.
 */
package course.labs.mathly.tabs;

import android.support.v4.view.ViewPager;

/** Moves the indicator under the tab of the page that a swipe shows. */
final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final SlidingTabLayout layout;

	TabPageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onPageSelected(int position) {
		layout.invalidate();
	}
}
