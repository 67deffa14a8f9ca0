/*
 * Dialog button that walks the problem records. While the shared iterator has more, it calls
 * showProblemRecord again with the same iterator and value. Once the iterator is exhausted, it
 * clears problemRecords and finishes the activity.
 */
package course.labs.mathly;

import android.content.DialogInterface;

import java.util.Iterator;

final class NextProblemListener implements DialogInterface.OnClickListener {

    final testDivSimpleActivity activity;

    final Iterator iterator;

    final Integer value;

    NextProblemListener(testDivSimpleActivity activity, Iterator iterator, Integer value) {
        this.activity = activity;
        this.iterator = iterator;
        this.value = value;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        if (iterator.hasNext()) {
            activity.showProblemRecord("Information", "problem record", value, iterator);
        } else {
            activity.problemRecords.clear();
            activity.finish();
        }
    }

}
