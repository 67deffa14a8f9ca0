/*
 * Applies the problem-set size chosen in a radio group inside a dialog. The checked button's label
 * picks the size. A size is refused once answeredCount has reached it, and sizes of 15 and up also
 * need liteVersion 0. A refusal shows an information message and keeps the old problemSetSize.
 * Every path that does not throw then resumes the problem flow.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

final class ProblemSetSizeListener2 implements DialogInterface.OnClickListener {
    final testSubMultiDigitActivity activity;
    final RadioGroup group;
    final View view;

    ProblemSetSizeListener2(testSubMultiDigitActivity activity, RadioGroup group, View view) {
        this.activity = activity;
        this.group = group;
        this.view = view;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // get selected radio button from radioGroup
        int selectedId = group.getCheckedRadioButtonId();

        // find the radiobutton by id
        RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

        // The toast shows the chosen label before any check, so it appears even when the choice is
        // then refused.
        Toast.makeText(activity.getApplicationContext(), "You selected: " + radioButton.getText(), Toast.LENGTH_SHORT).show();

        // Options are told apart by exact label text, so a label matching no branch leaves the
        // size unchanged.
        if (radioButton.getText().equals("set of 5")) {
            // With 7 answered, "set of 5" gives 5 <= 7 and is refused, while "set of 10" passes
            // and sets the size to 10.
            if (5 <= testSubMultiDigitActivity.answeredCount) {
                activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
            } else {
                activity.problemSetSize = 5;
            }
        } else if (radioButton.getText().equals("set of 10")) {
            if (10 <= testSubMultiDigitActivity.answeredCount) {
                activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
            } else {
                activity.problemSetSize = 10;
            }
        } else if (radioButton.getText().equals("set of 15")) {
            // Sizes 15 and above need liteVersion 0; any other value shows the upgrade
            // message and keeps the current size.
            if (activity.globalClass.liteVersion.intValue() == 0) {
                if (15 <= testSubMultiDigitActivity.answeredCount) {
                    activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                } else {
                    activity.problemSetSize = 15;
                }
            } else {
                activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
            }
        } else if (radioButton.getText().equals("set of 20")) {
            // The 20, 25 and 30 branches repeat the 15 branch, using their own number as both
            // threshold and new size.
            if (activity.globalClass.liteVersion.intValue() == 0) {
                if (20 <= testSubMultiDigitActivity.answeredCount) {
                    activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                } else {
                    activity.problemSetSize = 20;
                }
            } else {
                activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
            }
        } else if (radioButton.getText().equals("set of 25")) {
            if (activity.globalClass.liteVersion.intValue() == 0) {
                if (25 <= testSubMultiDigitActivity.answeredCount) {
                    activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                } else {
                    activity.problemSetSize = 25;
                }
            } else {
                activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
            }
        } else if (radioButton.getText().equals("set of 30")) {
            if (activity.globalClass.liteVersion.intValue() == 0) {
                if (30 <= testSubMultiDigitActivity.answeredCount) {
                    activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                } else {
                    activity.problemSetSize = 30;
                }
            } else {
                activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
            }
        }

        // This runs after every branch, including refusals and unmatched labels. Delay 0 queues
        // nextRunnable to run after this handler returns.
        testSubMultiDigitActivity.handler.postDelayed(activity.nextRunnable, 0);
    }
}
