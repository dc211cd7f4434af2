/*
 * Draws a filled background circle and, over it, an arc whose sweep is progress divided by max
 * times 360 degrees. Colours, widths, styles and max come from XML attributes read once in the
 * constructor. setProgress clamps the value and asks for a redraw, while the other setters only
 * change fields that the next onDraw uses. progressStyle 0 draws a ring and 1 a pie wedge.
 */
package com.evnelin.holo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class RoundProgressBar extends View {

    private int cricleColor;
    private int cricleProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textVisible;
    /**
     * 1 shrinks the arc radius by roundWidth so the arc sits inside the circle; other values keep
     * the same radius.
     */
    private int roundStyle;
    /**
     * 0 draws a stroked ring arc and 1 a filled wedge from the centre; other values draw no arc.
     */
    private int progressStyle;

    private Paint paint = new Paint();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        // Two-argument form used when inflating from XML; delegates with no default style
        // attribute.
        this(context, attrs,0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Indices 0 to 8 are positions in R.styleable.RoundProgressBar; reordering its attrs
        // changes which attribute each read gets. The defaults 15 and 5 are pixels.
        TypedArray typed=context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        cricleColor = typed.getColor(2, 0xFFff0000);
        cricleProgressColor=typed.getColor(3, 0xFF00ff00);
        textColor = typed.getColor(6, 0xFF00ff00);
        textSize = typed.getDimension(8, 15);
        roundWidth =typed.getDimension(4, 5);
        roundStyle = typed.getInt(0, 0);
        max=typed.getInteger(1, 100);
        textVisible = typed.getBoolean(7, true);
        progressStyle=typed.getInt(5, 0);

        typed.recycle();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    /**
     * The getters and setters for max and progress share the view's lock, so they can be called
     * from a background thread.
     */
    public synchronized int getMax()
    {
        return max;
    }

    public synchronized int getProgress()
    {
        return progress;
    }

    public float getRoundWidth()
    {
        return roundWidth;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public float getTextSize()
    {
        return textSize;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width serves as both x and y, so the drawing fits a square view. For example,
        // width 200 and roundWidth 10 give centre 100 and radius 95, putting the stroke's outer
        // edge at 100, the view's edge.
        int centre = getWidth() / 2;
        int radius = (int) ((centre - roundWidth / 2));

        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        Log.e("log",centre+"");
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        int percent = (int) (((float)progress / (float)max) * 100);
        paint.measureText(percent + "%");

        // Resets the stroke width to roundWidth for the arc, after it was zeroed above.
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleProgressColor);

        // Adjust for inner progress bar
        if(roundStyle == 1){
            // With radius 95 and roundWidth 10, the arc is drawn at radius 85.
            radius = (int)(radius - roundWidth);
        }
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);

        switch (progressStyle)
        {
            case 0:
            {
                paint.setStyle(Paint.Style.STROKE);
                // Integer math truncates: progress 37 of 100 sweeps 133 degrees clockwise from 3
                // o'clock. max 0 draws no arc, and 360 * progress overflows int past 5,965,232.
                if(max > 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, false, paint);
                break;
            }
            case 1:
            {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress skips the wedge, which is otherwise drawn from the centre because
                // useCenter is true.
                if(progress!=0 && max > 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);
                break;
            }
        }

    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public synchronized void setMax(int max) {
        // Zero is accepted and makes onDraw skip the arc; this setter does not trigger a redraw.
        if(max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if(progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with max 100, setProgress(150) stores 100.
        if(progress > max)
        {
            progress = max;
        }
        if(progress <= max)
        {
            this.progress = progress;
            // postInvalidate schedules onDraw on the UI thread, so this call works from any
            // thread.
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
