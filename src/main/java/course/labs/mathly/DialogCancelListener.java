/*
 * Reacts to the dialog being cancelled by calling the activity's showIdDialog, so cancelling does
 * not simply leave it closed.
 */
package course.labs.mathly;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    DialogCancelListener(MainActivity paramMainActivity) {
        activity = paramMainActivity;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface) {
        activity.showIdDialog();
    }
}
