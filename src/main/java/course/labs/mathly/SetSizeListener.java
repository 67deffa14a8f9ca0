/*
 * OK handler for the problem set size dialog. It reads the label of the checked radio button,
 * shows it in a toast, and maps "set of 5" through "set of 30" onto requiredCount. A size is
 * refused with an alert when the static attemptCount has already reached it. Sizes 15 to 30 also
 * need liteVersion 0. Whatever was picked, clockTask is posted on uiHandler at the end, so the
 * timer restarts even after a refusal.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

final class SetSizeListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    final RadioGroup group;

    final View view;

    SetSizeListener(testDivSimpleActivity activity, RadioGroup group, View view) {
        this.activity = activity;
        this.group = group;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int checkedId = group.getCheckedRadioButtonId();
        // When no button is checked, checkedId is -1 and findViewById gives null. The getText call
        // below then throws, nothing here catches it, and the repost at the end is not reached.
        RadioButton radioButton = (RadioButton) view.findViewById(checkedId);
        Toast.makeText(activity.getApplicationContext(),
                "You selected " + radioButton.getText(), Toast.LENGTH_SHORT)
                .show();
        // Any label other than these six leaves requiredCount unchanged but still reaches the
        // repost below.
        if (radioButton.getText().equals("set of 5") == true){
            // A size is accepted only if it is above attemptCount. With 5 done, "set of 5" is
            // refused and "set of 10" is accepted.
            if (5 <= testDivSimpleActivity.attemptCount) {
                activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
            } else
                activity.requiredCount = 5;
        } else if (radioButton.getText().equals("set of 10") == true) {
            if (10 <= testDivSimpleActivity.attemptCount) {
                activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
            } else
                activity.requiredCount = 10;
        } else if (radioButton.getText().equals("set of 15") == true) {
            // Sizes 15 and up are allowed only when liteVersion is 0. Otherwise an upgrade
            // message is shown and the size stays as it was.
            if (activity.globalApp.liteVersion == 0) {
                // Example: with attemptCount 15 and liteVersion 0, "set of 15" is refused, while
                // "set of 20" sets requiredCount to 20.
                if (15 <= testDivSimpleActivity.attemptCount) {
                    activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
                } else
                    activity.requiredCount = 15;
            } else {
                activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);
            }
        } else if (radioButton.getText().equals("set of 20") == true) {
            if (activity.globalApp.liteVersion == 0) {
                if (20 <= testDivSimpleActivity.attemptCount) {
                    activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
                } else
                    activity.requiredCount = 20;
            } else {
                activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);
            }
        } else if (radioButton.getText().equals("set of 25") == true) {
            if (activity.globalApp.liteVersion == 0) {
                if (25 <= testDivSimpleActivity.attemptCount) {
                    activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
                } else
                    activity.requiredCount = 25;
            } else {
                activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);
            }
        } else if (radioButton.getText().equals("set of 30") == true) {
            if (activity.globalApp.liteVersion == 0) {
                if (30 <= testDivSimpleActivity.attemptCount) {
                    activity.showAlertDialog("Information", "Cannot change problem set size at this stage", 2, false);
                } else
                    activity.requiredCount = 30;
            } else {
                activity.showAlertDialog("Information", "Please upgrade to pro version to select more problems", 2, false);
            }
        }
        // Runs after every branch, including refusals and the upgrade message.
        testDivSimpleActivity.uiHandler.postDelayed(activity.clockTask, 0);
    }

}
