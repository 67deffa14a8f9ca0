/*
 * Dialog handler for choosing the problem-set size from a radio group. It finds the checked button
 * inside rootView, toasts its label and matches that label against six "set of N" choices. A size
 * is taken only when it is larger than the current problemNumber, and sizes from 15 up also need
 * liteVersion 0. Otherwise an information message is shown and problemSetSize keeps its value.
 * timerRunnable is posted at the end whatever was chosen.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

final class SetSizeListener2
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;
    final RadioGroup radioGroup;
    final View rootView;

    SetSizeListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity, RadioGroup paramRadioGroup, View paramView)
    {
        this.activity = paramtestMultTwoDigitActivity;
        this.radioGroup = paramRadioGroup;
        this.rootView = paramView;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        int i = this.radioGroup.getCheckedRadioButtonId();
        // The checked id is resolved through rootView, so that view must contain the radio
        // buttons.
        RadioButton localRadioButton = (RadioButton)this.rootView.findViewById(i);
        Toast.makeText(this.activity.getApplicationContext(), "You selected: " + localRadioButton.getText(), Toast.LENGTH_SHORT).show();
        // Labels are compared as exact text, so the buttons must read exactly "set of 5" through
        // "set of 30".
        if (localRadioButton.getText().equals("set of 5"))
        {
            // The size must exceed problemNumber. With problemNumber 5, "set of 5" is refused,
            // while with problemNumber 4 it is accepted.
            if (5 <= this.activity.problemNumber)
                this.activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
            else
                this.activity.problemSetSize = 5;
        }
        else if (localRadioButton.getText().equals("set of 10"))
        {
            if (10 <= this.activity.problemNumber)
                this.activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
            else
                this.activity.problemSetSize = 10;
        }
        else if (localRadioButton.getText().equals("set of 15"))
        {
            // Sizes 15 and up also require liteVersion 0. With any other liteVersion, the upgrade
            // message is shown and the size stays unchanged.
            if (this.activity.settings.liteVersion.intValue() == 0)
            {
                // Example: with liteVersion 0, problemNumber 12 accepts 15, and problemNumber 15
                // refuses it.
                if (15 <= this.activity.problemNumber)
                    this.activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                else
                    this.activity.problemSetSize = 15;
            }
            else
                this.activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
        }
        else if (localRadioButton.getText().equals("set of 20"))
        {
            if (this.activity.settings.liteVersion.intValue() == 0)
            {
                if (20 <= this.activity.problemNumber)
                    this.activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                else
                    this.activity.problemSetSize = 20;
            }
            else
                this.activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
        }
        else if (localRadioButton.getText().equals("set of 25"))
        {
            if (this.activity.settings.liteVersion.intValue() == 0)
            {
                if (25 <= this.activity.problemNumber)
                    this.activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                else
                    this.activity.problemSetSize = 25;
            }
            else
                this.activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
        }
        else if (localRadioButton.getText().equals("set of 30"))
        {
            if (this.activity.settings.liteVersion.intValue() == 0)
            {
                if (30 <= this.activity.problemNumber)
                    this.activity.showMessage("Information", "Cannot change problem set size at this stage", Integer.valueOf(2), false);
                else
                    this.activity.problemSetSize = 30;
            }
            else
                this.activity.showMessage("Information", "Please upgrade to pro version to select more problems", Integer.valueOf(2), false);
        }
        // Posted on every path, including refused choices and labels that match no branch.
        this.activity.timerHandler.postDelayed(this.activity.timerRunnable, 0L);
    }
}
