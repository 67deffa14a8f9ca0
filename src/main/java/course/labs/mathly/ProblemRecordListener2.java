/*
 * Dialog click handler that opens the record display by passing showRecord a new iterator over
 * problemRecords together with the value 0.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class ProblemRecordListener2
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;

    ProblemRecordListener2(testMultTwoDigitActivity paramtestMultTwoDigitActivity)
    {
        this.activity = paramtestMultTwoDigitActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // A fresh iterator is created on each click, so each click starts from the head of the
        // list.
        Iterator localIterator = this.activity.problemRecords.iterator();
        this.activity.showRecord("Information", "problem record", Integer.valueOf(0), localIterator);
    }
}
