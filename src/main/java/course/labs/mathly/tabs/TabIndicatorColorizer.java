/*
 * SlidingTabLayout.onDraw calls it with the current page index on every draw.
 */
package course.labs.mathly.tabs;

/**
 * Gives the colour of the indicator under the selected tab.
 */
public interface TabIndicatorColorizer {

	int getColor(int position);
}
