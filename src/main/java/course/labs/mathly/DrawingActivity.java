/*
 * Screen where the user works one arithmetic problem by hand. onCreate reads mode, num1 and num2
 * from the launching Intent and hands them to DrawingView's static setupProblem before layout. It
 * then wires the palette, the quotient and remainder fields, and the edit, erase and submit
 * buttons to listener classes that receive this activity. The palette, edit and erase handlers
 * switch the DrawingView between a colored pen and a wide white eraser, and showAlert opens a
 * dialog whose OK and CANCEL buttons go to separate listeners.
 */
package course.labs.mathly;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DrawingActivity extends android.support.v7.app.AppCompatActivity {
    private DrawingView drawingView;
    private ImageButton selectedPaint;
    private ImageButton editButton;
    private ImageButton eraseButton;
    EditText quotientText;
    EditText remainderText;
    GlobalClass globalClass;
    AlertDialog alertDialog;
    float soundVolume = .5f;
    /**
     * These defaults are kept when the Intent lacks a key; mode "" makes setupProblem pick the
     * operator "NULL".
     */
    String mode = "";
    Integer firstNumber = -1;
    Integer secondNumber = -1;

    /**
     * An empty title shows as "Alert". An alertType of 1 or 2 gets the green help icon, 3 gets the
     * alert icon, and any other value gets none. A null alertType throws when it is unboxed for
     * the comparison.
     */
    public final void showAlert(String alertTitle, String alertMessage,
                          Integer alertType) {
        alertDialog = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT).create();
        String shownTitle = (alertTitle.isEmpty()) ? "Alert" : alertTitle;
        alertMessage = (alertMessage.isEmpty()) ? "" : alertMessage;
        alertDialog.setTitle(shownTitle);
        if (alertType == 1 || alertType == 2) {
            alertDialog.setIcon(R.drawable.ic_help_green);
        } else if (alertType == 3) {
            alertDialog.setIcon(R.mipmap.ic_alert);
        }
        alertDialog.setMessage(alertMessage);
        // the listener gets the title as passed in, not the "Alert" fallback
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new SubmitConfirmListener(this, alertTitle, alertType));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
                new DrawingDismissListener(this));
        // The message view is looked up after show(), once the dialog's content exists, and is
        // then centered and colored red.
        alertDialog.show();
        TextView textView = (TextView) alertDialog
                .findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.RED);
    }

    /**
     * Acts only for the edit button: it turns erasing off and restores the 5 px stroke in the
     * current brush color.
     */
    public void doEdit(View view) {
        if (view.getId() == R.id.edit_btn) {
            drawingView.setErase(false);
            drawingView.resetBrush();
        }
    }

    /**
     * Acts only for the erase button: setErase(true) paints opaque white, and useEraser widens the
     * stroke to 60 px.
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
        setContentView(R.layout.drawing_layout);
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
            // finish() does not return here, so setup continues with the default mode and numbers.
            finish();
        }
        drawingView = (DrawingView) findViewById(R.id.drawing);
        // This is set before the first layout, because DrawingView reads these statics in
        // onSizeChanged to draw the problem.
        DrawingView.setupProblem(mode, firstNumber, secondNumber);
        android.support.v7.app.ActionBar actionBar = super.getDelegate().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
        LinearLayout paintLayout = (LinearLayout) findViewById(R.id.paint_colors);
        // The first palette swatch starts marked as selected, and paintClicked compares later
        // clicks against this reference.
        selectedPaint = (ImageButton) paintLayout.getChildAt(0);
        selectedPaint.setImageDrawable(getResources().getDrawable(
                R.drawable.paint_pressed));
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        globalClass = (GlobalClass) getApplicationContext();
        quotientText = (EditText) findViewById(R.id.qtextid);
        quotientText.setOnTouchListener(new DrawingTouchListener(this));
        quotientText.setOnFocusChangeListener(new QuotientFocusListener(this));
        remainderText = (EditText) findViewById(R.id.rtextid);
        remainderText.setOnTouchListener(new DrawingTouchListener2(this));
        remainderText.setOnFocusChangeListener(new DrawingFocusListener(this));
        eraseButton = (ImageButton) findViewById(R.id.erase_btn);
        eraseButton.setOnClickListener(new EraseClickListener(this, audioManager));
        editButton = (ImageButton) findViewById(R.id.edit_btn);
        editButton.setOnClickListener(new DrawingEditClickListener(this,
                audioManager));
        Button submitButton = (Button) findViewById(R.id.bSubmit);
        submitButton.setOnClickListener(new DrawingSubmitListener(this,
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
     * onPause and onStop both finish the activity, so any interruption discards the drawing.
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
     * Clicking the swatch that is already selected does nothing. Otherwise the swatch's tag must
     * be a color string that Color.parseColor accepts, such as "#FF0000", and the pressed image
     * moves to it. Erasing is turned off after the new color is set, so resetBrush restores that
     * color rather than the old one.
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
