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
     * Type 1 stores the typed number (0 for empty text) in globalClass.scratchpadRemainder and
     * sets globalClass.scratchpadAnswer to 0. Non-numeric text makes Integer.valueOf throw. Any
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
                this.activity.globalClass.scratchpadAnswer = Integer.valueOf(0);
                this.activity.globalClass.scratchpadRemainder = localInteger;
                this.activity.finish();
            }
        }
        else
            return;
        // Only reached after "Confirm". Type 2 stores 0 and leaves scratchpadAnswer untouched.
        if (this.type.intValue() == 2)
        {
            this.activity.globalClass.scratchpadRemainder = Integer.valueOf(0);
            this.activity.finish();
            return;
        }
    }
}
