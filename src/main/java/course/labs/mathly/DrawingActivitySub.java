/*
 * Drawing screen for problems answered with one number. onCreate reads mode, num1 and num2 from
 * the Intent and sets up DrawingView's problem before layout. It then wires drawing_layout_sub's
 * single result field, the palette, and the edit, erase and submit buttons to listener classes
 * that are given this activity. Unlike DrawingActivity, it has no alert helper.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class DrawingActivitySub extends android.support.v7.app.AppCompatActivity {
    private DrawingView drawingView;
    private ImageButton selectedPaint;
    private ImageButton editButton;
    private ImageButton eraseButton;
    EditText resultText;
    GlobalClass globalClass;
    AlertDialog alertDialog;
    float soundVolume = .5f;
    /**
     * These fallbacks apply when the Intent omits a key. A -1 is drawn by the view as the two
     * characters "-" and "1".
     */
    String mode = "";
    Integer firstNumber = -1;
    Integer secondNumber = -1;

    /**
     * Ignores views other than the edit button. Otherwise it leaves eraser mode and returns to the
     * 5 px stroke in brushColor.
     */
    public void doEdit(View view) {
        if (view.getId() == R.id.edit_btn) {
            drawingView.setErase(false);
            drawingView.resetBrush();
        }
    }

    /**
     * Ignores views other than the erase button. Otherwise it switches to opaque white with a 60
     * px stroke.
     */
    public void doErase(View view) {
        if (view.getId() == R.id.erase_btn) {
            drawingView.setErase(true);
            drawingView.useEraser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawing_layout_sub);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mode")) {
                mode = extras.getString("mode");
            }
            if (extras.containsKey("num1")) {
                firstNumber = extras.getInt("num1");
            }
            if (extras.containsKey("num2")) {
                secondNumber = extras.getInt("num2");
            }
        } else {
            // Execution continues after finish(), so the view is still set up with the defaults.
            finish();
        }
        drawingView = (DrawingView) findViewById(R.id.drawing);
        // Must come before the view's first onSizeChanged, which reads the static problem values;
        // num1 and num2 unbox to int here.
        DrawingView.setupProblem(mode, firstNumber, secondNumber);
        android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        LinearLayout paintLayout = (LinearLayout) findViewById(R.id.paint_colors);
        selectedPaint = (ImageButton) paintLayout.getChildAt(0);
        selectedPaint.setImageDrawable(getResources().getDrawable(
                R.drawable.paint_pressed));
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        globalClass = (GlobalClass) getApplicationContext();
        // The single answer field uses rtextid, the same id DrawingActivity uses for its
        // remainder.
        resultText = (EditText) findViewById(R.id.rtextid);
        resultText.setOnTouchListener(new HintClearTouchListener(this));
        resultText.setOnFocusChangeListener(new HintRestoreFocusListener(this));
        eraseButton = (ImageButton) findViewById(R.id.erase_btn);
        eraseButton
                .setOnClickListener(new EraseClickListener2(this, audioManager));
        editButton = (ImageButton) findViewById(R.id.edit_btn);
        editButton.setOnClickListener(new EditClickListener(this, audioManager));
        Button submitButton = (Button) findViewById(R.id.bSubmit);
        submitButton.setOnClickListener(new SubmitAnswerClickListener4(this,
                audioManager));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    /**
     * Finishing on both pause and stop means the activity is never kept in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Repeated clicks on the selected swatch are ignored. A new swatch's tag goes through
     * Color.parseColor, which throws on strings it does not recognize. setErase(false) and
     * resetBrush run after setColor, so the new color survives leaving eraser mode.
     */
    public void paintClicked(View view) {
        // use chosen color
        if (view != selectedPaint) {
            ImageButton imgView = (ImageButton) view;
            String color = view.getTag().toString();
            drawingView.setColor(color);
            imgView.setImageDrawable(getResources().getDrawable(
                    R.drawable.paint_pressed));
            selectedPaint.setImageDrawable(getResources().getDrawable(
                    R.drawable.paint));
            selectedPaint = (ImageButton) view;
            drawingView.setErase(false);
            drawingView.resetBrush();
        }
    }
}
