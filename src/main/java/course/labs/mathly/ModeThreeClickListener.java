/*
 * When the view is clicked, sets the activity's mode to 3 and passes it to selectMode. Any
 * exception is caught and logged under the MainActivity tag instead of propagating.
 */
package course.labs.mathly;

import android.util.Log;
import android.view.View;

final class ModeThreeClickListener implements View.OnClickListener {
    final MainActivity activity;

    ModeThreeClickListener(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            activity.mode = 3;
            activity.selectMode(activity.mode);
        } catch (Exception localException) {
            Log.e("MainActivity", localException.toString());
        }
    }
}
