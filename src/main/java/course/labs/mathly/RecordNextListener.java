/*
 * Dialog click handler that pages through problem records. While the stored iterator has more
 * items it calls showRecord again with the same iterator and value. Once the iterator is
 * exhausted, it clears problemRecords and finishes the activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class RecordNextListener
    implements DialogInterface.OnClickListener
{
    final testMultTwoDigitActivity activity;
    final Iterator iterator;
    final Integer value;

    RecordNextListener(testMultTwoDigitActivity paramtestMultTwoDigitActivity, Iterator paramIterator, Integer paramInteger)
    {
        this.activity = paramtestMultTwoDigitActivity;
        // The same iterator object is kept and passed on, so its position carries over from one
        // record dialog to the next.
        this.iterator = paramIterator;
        this.value = paramInteger;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        if (this.iterator.hasNext())
        {
            this.activity.showRecord("Information", "problem record", this.value, this.iterator);
            return;
        }
        this.activity.problemRecords.clear();
        this.activity.finish();
    }
}
