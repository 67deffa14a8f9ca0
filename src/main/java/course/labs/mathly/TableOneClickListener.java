/*
 * Handles the table-1 button: it makes 1 the current table, resets the previously highlighted
 * button, paints this button red and redraws the table text. Exceptions are logged under the
 * MathActivity tag.
 */
package course.labs.mathly;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;

final class TableOneClickListener implements View.OnClickListener {
    final MathActivity activity;
    final Button button;

    TableOneClickListener(MathActivity paramMathActivity, Button paramButton) {
        activity = paramMathActivity;
        button = paramButton;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            activity.tableNumber = 1;
            // restoreButton must see the old previousTableNumber. Coming from 5, b5 is reset, b1
            // turns red and previous becomes 1. Pressing b1 twice resets it and then paints it red
            // again.
            activity.restoreButton(activity.previousTableNumber);
            button.setBackgroundColor(Color.RED);
            activity.previousTableNumber = activity.tableNumber;
            activity.showMultiplicationTable();
        } catch (Exception localException) {
            Log.e("MathActivity", localException.toString());
        }
    }
}
