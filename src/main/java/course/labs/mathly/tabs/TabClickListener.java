/*
 * Built by SlidingTabLayout.setViewPager, one per tab; it keeps its page index and passes it to
 * selectTab.
 */
package course.labs.mathly.tabs;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final SlidingTabLayout layout;
	final int position;

	TabClickListener(SlidingTabLayout layout, int position) {
		this.layout = layout;
		this.position = position;
	}

	public final void onClick(View v) {
		layout.selectTab(position);
	}
}
