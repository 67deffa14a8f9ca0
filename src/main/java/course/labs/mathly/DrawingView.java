/*
 * Finger-drawing canvas for one arithmetic problem. setupProblem stores the mode and numbers in
 * statics, and onSizeChanged allocates a view-sized bitmap and draws the problem onto it, either
 * as stacked columns or in a long-division layout. Touch events build a Path that onDraw shows
 * over the bitmap; when the finger lifts, the path is drawn into the bitmap. The activities switch
 * the single Paint between pen and eraser through setErase, useEraser, resetBrush and setColor.
 */
package course.labs.mathly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawingView extends View {

    // drawing path
    private Path path;
    // drawing and canvas paint
    private Paint paint;
    // initial color
    private int brushColor = 0xFF660000;
    // canvas
    private Canvas drawCanvas;
    // canvas bitmap
    private Bitmap bitmap;
    // is erase toggled
    private boolean erasing = false;
    private Paint bitmapPaint;
    /**
     * These fields are static and shared by every instance. setupProblem must run before the first
     * onSizeChanged, or firstNumber.toString() there throws a NullPointerException.
     */
    private static String operator;
    private static Integer firstNumber;
    private static Integer secondNumber;
    private static String problemMode;
    private static Integer viewWidth;
    private static Integer viewHeight;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        paint = new Paint();

        paint.setColor(brushColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * Any mode not listed, including "", yields the operator "NULL", which falls to the column
     * layout and is drawn as that text.
     */
    public static void setupProblem(String mode, int num1, int num2) {
        problemMode = mode;
        firstNumber = num1;
        secondNumber = num2;
        if (mode.equals("subtraction")) {
            operator = "-";
        } else if (mode.equals("addition")) {
            operator = "+";
        } else if (mode.equals("multiplication")) {
            operator = "x";
        } else if (mode.equals("division")) {
            operator = "/";
        } else if (mode.equals("divisionComplex")) {
            operator = "dc";
        } else {
            operator = "NULL";
        }
    }

    // wide stroke for erasing
    public final void useEraser() {
        // Only widens the stroke; the white color comes from setErase(true).
        paint.setStrokeWidth(60);
    }

    // restore normal stroke width and brush color
    public final void resetBrush() {
        paint.setStrokeWidth(5);
        paint.setColor(brushColor);
    }

    // draw view
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
        // Until the first onDraw the paint keeps its default fill style, which the digits drawn in
        // onSizeChanged use on first layout; strokes drawn afterwards are outlines.
        paint.setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // A new bitmap replaces the old one on every size change, so earlier drawing is discarded
        // and the problem is redrawn.
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(bitmap);
        // text size for the problem digits
        int brushSize = getResources().getDimensionPixelSize(R.dimen.large_brush);
        paint.setTextSize(brushSize);
        int sx = (getWidth() / 3) / 1;
        int sy = (getHeight() / 3) / 1;
        String num1 = firstNumber.toString();
        String num2 = secondNumber.toString();
        int charWidth = getWidth() / 7;
        int charHeight = getHeight();
        int gapLength = getHeight() / 6;
        // long division layout, otherwise column layout
        if (operator.equals("/") || operator.equals("dc")) {
            // Draws the divisor first, then a vertical bar, then the dividend under an overline.
            // With width 700 and num2 "12", charWidth2 is 70, so the digits land at x 116 and 186
            // (70 and 140 for "dc"), the bar at 256, and the dividend starts at 326.
            int startLoc = getWidth() / 6;
            int sy2 = getHeight() / 4;
            if (operator.equals("dc")) {
                startLoc = getWidth() / 10;
            }
            int charWidth2 = getWidth() / 10;
            int charHeight2 = getHeight() / 14;
            for (int i = 0; i < num2.length(); ++i) {
                drawCanvas.drawText("" + num2.charAt(i), startLoc, sy2, paint);
                startLoc += charWidth2;
            }
            // gap line (division)
            drawCanvas.drawLine(startLoc, sy2 - charHeight2, startLoc, sy2
                    + charHeight2, paint);
            int gapLoc = startLoc;
            startLoc += charWidth2;

            for (int i = 0; i < num1.length(); ++i) {
                drawCanvas.drawText("" + num1.charAt(i), startLoc, sy2, paint);
                startLoc += charWidth2;
            }
            // line over number 1 (division)
            drawCanvas.drawLine(gapLoc, sy2 - charHeight2,
                    startLoc, sy2 - charHeight2, paint);
        } else {
            // Column layout: num1 runs left to right from width/3, with num2 right-aligned under
            // it. With width 700 and "45" over "7", charWidth is 100: "4" lands at 233, "5" at
            // 333, endX is 433, "7" at 333, the operator at 133, and the rule runs from 133 to
            // 433. A num2 longer than num1 extends to the left of num1.
            for (int i = 0; i < num1.length(); ++i) {
                drawCanvas.drawText("" + num1.charAt(i), sx, sy, paint);
                sx += charWidth;
            }
            int endX = sx;
            sy += charWidth;
            for (int i = num2.length() - 1; i >= 0; i--) {
                sx -= charWidth;
                drawCanvas.drawText("" + num2.charAt(i), sx, sy, paint);
            }
            int operatorX = getWidth() / 3 - charWidth;
            drawCanvas.drawText("" + operator, operatorX, sy, paint);
            drawCanvas.drawLine(operatorX, sy - charWidth + gapLength, endX,
                    sy - charWidth + gapLength, paint);
        }
    }

    // respond to touch interaction
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // detect user touch
        float touchX = event.getX();
        float touchY = event.getY();
        // Down starts a subpath at the finger, move extends it, and up draws it into the bitmap
        // and clears it. Other actions return false without a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                return false;
        }
        // redraw
        invalidate();
        return true;
    }

    // set paint color from palette
    public void setColor(String newColor) {
        invalidate();
        // set color
        brushColor = Color.parseColor(newColor);
        paint.setColor(brushColor);
    }

    /**
     * Needs the drawCanvas created in onSizeChanged. true sets opaque white and draws the current
     * path in white; that path is empty unless a stroke is in progress. false only clears the
     * xfermode, so callers follow with resetBrush to get the brush color back.
     */
    public void setErase(boolean isErase) {
        erasing = isErase;
        if (erasing) {
            paint.setAlpha(0xFF);
            paint.setColor(Color.WHITE);
            drawCanvas.drawPath(path, paint);
        } else
            paint.setXfermode(null);
    }
}
