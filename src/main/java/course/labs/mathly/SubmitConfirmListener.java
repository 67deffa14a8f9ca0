package course.labs.mathly;

import android.content.DialogInterface;

final class SubmitConfirmListener
    implements DialogInterface.OnClickListener
{
    final String action;
    final DrawingActivity activity;
    final Integer type;

    SubmitConfirmListener(DrawingActivity paramDrawingActivity, String paramString, Integer paramInteger)
    {
        this.activity = paramDrawingActivity;
        this.action = paramString;
        this.type = paramInteger;
    }

    /**
     * Type 1 stores the typed number in globalClass.lastScore, and empty text becomes 0; it also
     * sets globalClass.bestScore to 0. Non-numeric text makes Integer.valueOf throw here. Any
     * action other than "Confirm" returns without doing anything.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (this.action.equals("Confirm"))
        {
            if (this.type.intValue() == 1)
            {
                String str = this.activity.remainderText.getText().toString();
                Integer localInteger = Integer.valueOf(0);
                if (!str.isEmpty())
                    localInteger = Integer.valueOf(str);
                this.activity.globalClass.bestScore = Integer.valueOf(0);
                this.activity.globalClass.lastScore = localInteger;
                this.activity.finish();
            }
        }
        else
            return;
        // Only reached after "Confirm". Type 2 stores 0 and leaves bestScore untouched.
        if (this.type.intValue() == 2)
        {
            this.activity.globalClass.lastScore = Integer.valueOf(0);
            this.activity.finish();
            return;
        }
    }
}
