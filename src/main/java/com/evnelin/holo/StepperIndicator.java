/*
 * Draws five circles spaced evenly across the view: steps already done are filled green and the
 * rest are outlined in grey. setCurrentStep stores the count and asks for a redraw, and onDraw
 * reads that count on every pass.
 */
package com.evnelin.holo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five steps in a row, one per rewarded video; the steps already watched are filled.
 */
public class StepperIndicator extends View {

    private static final int STEPS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the first {@code step} steps (0 to 4) as done.
     */
    public void setCurrentStep(int step) {
        // There is no range check: 0 or less leaves every circle hollow, and 5 or more fills them
        // all.
        currentStep = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A width of 500 and a height of 60 give cells of 100, a radius of min(100, 60) / 3 = 20,
        // a stroke of 5, and centres at x = 50, 150, 250, 350 and 450.
        float cell = getWidth() / (float) STEPS;
        float radius = Math.min(cell, getHeight()) / 3;
        for (int i = 0; i < STEPS; i++) {
            // Circle i is filled when i < currentStep, so a step of 2 fills the first two.
            boolean done = i < currentStep;
            paint.setStyle(done ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 4);
            paint.setColor(done ? Color.parseColor("#4CAF50") : Color.parseColor("#9E9E9E"));
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }
}
