/*
 * Supplies the score tabs' indicator color: every position gets opaque red, 0xffff0000.
 */
package course.labs.mathly;

import course.labs.mathly.tabs.TabIndicatorColorizer;

final class ScoreTabColorProvider implements TabIndicatorColorizer {
	final scoreDisplay display;

	ScoreTabColorProvider(scoreDisplay display) {
		this.display = display;
	}

	@Override
	public final int getColor(int position) {
		return 0xffff0000;
	}
}
