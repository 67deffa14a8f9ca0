package course.labs.mathly;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class SettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final CheckBox speechBox;
    final CheckBox indexBox;

    SettingsDialogListener(MainActivity paramMainActivity, CheckBox paramCheckBox1, CheckBox paramCheckBox2) {
        activity = paramMainActivity;
        speechBox = paramCheckBox1;
        indexBox = paramCheckBox2;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Unchecked, any running session has its speech engine shut down and is marked inactive. The
        // null check covers the case where no session was ever started.
        if (speechBox.isChecked())
            activity.startSession();
        else {
            if (GlobalClass.getSession() != null)
                GlobalClass.getSession().tts.shutdown();
            activity.globals.setSessionActive(false);
        }
        // The stored value and globals.questionIndex are always set together: 0 when checked, 1
        // when unchecked.
        if (indexBox.isChecked()) {
            activity.saveQuestionIndex(Integer.valueOf(0));
            activity.globals.questionIndex = 0;
        }
        else {
            activity.saveQuestionIndex(Integer.valueOf(1));
            activity.globals.questionIndex = 1;
        }
    }
}
