package course.labs.mathly.tabs;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	final SlidingTabLayout layout;
	final int position;

	TabClickListener(SlidingTabLayout a, int b) {
		layout = a;
		position = b;
	}

	public final void onClick(View v) {
		layout.selectTab(position);
	}
}
