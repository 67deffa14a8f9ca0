/*
 * Clears the hint of the DrawingActivity's quotient field whenever its view is touched.
 */
package course.labs.mathly;

import android.view.MotionEvent;
import android.view.View;

final class DrawingTouchListener implements android.view.View.OnTouchListener
{
  final DrawingActivity drawingActivity;

  DrawingTouchListener(DrawingActivity drawingactivity)
  {
    drawingActivity = drawingactivity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
	  drawingActivity.quotientText.setHint("");
	  // Returning false leaves the event unconsumed, so the view still gets its own touch
	  // handling.
	  return false;
  }
}
