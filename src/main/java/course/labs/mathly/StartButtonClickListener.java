package course.labs.mathly;

import android.util.Log;
import android.view.View;

final class StartButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        try {
            // Always starts mode 1; a failure in selectMode is logged instead of crashing.
            activity.mode = 1;
            // start selected mode
            activity.selectMode(activity.mode);
        } catch (Exception e) {
            Log.e("MainActivity", e.toString());
        }
    }
}
