package course.labs.mathly;

import android.content.DialogInterface;

/**
 * OK handler that applies option 1 and then stores it in mainActivity.globals.
 */
final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	ConfirmClickListener2(MainActivity fromActivity) {
		super();

		this.mainActivity = fromActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Apply option 1 and remember it.
		this.mainActivity.applyOption(Integer.valueOf(1) );

		mainActivity.globals.option = 1;
	}
}
