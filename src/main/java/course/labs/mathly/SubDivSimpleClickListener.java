/*
 * Opens testDivSimpleActivity with divMode -1, keeping the mode on subDivActivity as well and
 * logging any exception under tag subDivActivity.
 */
package course.labs.mathly;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SubDivSimpleClickListener implements View.OnClickListener
{
    final subDivActivity activity;
    
    SubDivSimpleClickListener(subDivActivity subdivactivity)
    {
      this.activity = subdivactivity;
    }

    @Override
    public void onClick(View v){
  	  try{
			final Intent intent = new Intent(activity, testDivSimpleActivity.class);
			activity.divMode = -1; //Simple division mode
			// The target reads the mode from the divMode extra, so the key must match there.
			intent.putExtra("divMode", activity.divMode);
			activity.startActivity(intent);
		}
		catch (Exception error) { Log.e("subDivActivity", error.toString()); }  
    }
}
