/*
 * Returns true for every key the dialog receives, so all key events are consumed and none, Back
 * included, reach the dialog itself.
 */
package course.labs.mathly;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyBlockListener22
    implements DialogInterface.OnKeyListener
{
    final testMultTwoDigitActivity activity;

    DialogKeyBlockListener22(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
    {
        return true;
    }
}
