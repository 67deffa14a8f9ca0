/*
 * Dialog key listener that returns true for every key event, marking each as handled so that keys
 * such as Back never reach the dialog's own handling.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyBlockListener2
    implements DialogInterface.OnKeyListener
{
    final testMultTwoDigitActivity activity;

    DialogKeyBlockListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
    {
        return true;
    }
}
