package fr.castorflex.android.smoothprogressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws one horizontal stripe per color, side by side, across the shape's width.
 */
public class a extends Shape {
    private float a;
    private int[] b;

    public a(float strokeWidth, int[] colors){
        this.a = strokeWidth;
        this.b = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // Each stripe gets an equal share of the width; with 4 colors each covers a quarter. An
        // empty color array divides by zero here, giving an infinite width, and the loop then
        // draws nothing.
        float maskWidth = 1 / (float)b.length;
        paint.setStrokeWidth(a);
        int idx = 0;
        for(int color : b){
            paint.setColor(color);
            // The pre-increment sets the right end of this stripe and the left end of the next, so
            // stripes meet with no gap; the last one ends exactly at getWidth().
            canvas.drawLine(idx * maskWidth * getWidth(), getHeight()/2,
                            getWidth() * (++idx * maskWidth), getHeight()/2, paint);
        }

    }
}
