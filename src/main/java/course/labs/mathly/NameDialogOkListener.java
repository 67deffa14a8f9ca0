package course.labs.mathly;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class NameDialogOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final EditText input;

    NameDialogOkListener(MainActivity paramMainActivity, EditText paramEditText) {
        activity = paramMainActivity;
        input = paramEditText;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        // The trimmed input is the name. Empty input gives "anonymous", as Skip does, and "kid"
        // gives "kid".
        String name = input.getText().toString().trim();
        if (name.isEmpty())
            name = "anonymous";
        // The same string goes into userName and userId. userName is what the action bar
        // greets.
        activity.globals.userName = name;
        activity.globals.userId = name;
        activity.globals.userAnswer = "";
        activity.globals.statusText = "";
        activity.actionBar.setTitle("Hi " + activity.globals.userName);
        // Names are set before the refresh so data loads for the new user. questionIndex is set to
        // 1 afterwards.
        activity.refreshUserData();
        activity.globals.questionIndex = 1;
    }
}
