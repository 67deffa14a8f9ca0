/*
 * When the view is clicked, sets the activity's mode to 2 and passes it to selectMode. Any
 * exception is caught and logged under the MainActivity tag instead of propagating.
 */
package course.labs.mathly;

import android.util.Log;
import android.view.View;

final class ModeTwoClickListener implements View.OnClickListener {
    final MainActivity activity;

    ModeTwoClickListener(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    @Override
    public final void onClick(View paramView) {
        try {
            activity.mode = 2;
            activity.selectMode(activity.mode);
        } catch (Exception localException) {
            Log.e("MainActivity", localException.toString());
        }
    }
}
