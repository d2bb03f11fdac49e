/*
 * Draws one bar of the animated drawable. It samples two DualPathMeasure objects at the drawable's
 * progress to get the line's two ends, trims them when round caps are on, and draws the line with
 * the drawable's paint. All intermediate values live in fields of the shared DrawerArrowDrawable.
 */
package com.meltelix;

import android.graphics.Canvas;

class ArrowHalfDrawer {
    private final DualPathMeasure firstPath;
    private final DualPathMeasure secondPath;
    final DrawerArrowDrawable drawable;

    ArrowHalfDrawer(DrawerArrowDrawable helper, DualPathMeasure firstPath, DualPathMeasure secondPath) {
    	this.drawable = helper;
        this.firstPath = firstPath;
        this.secondPath = secondPath;
    }

    /**
     * Moves each end halfStroke towards the other, so round caps end at the sampled points. For
     * example, ends (0,0) and (10,0) with halfStroke 2 give length 10, trimStart 0.8 and trimEnd
     * 0.2, and become (2,0) and (8,0).
     */
    private void shortenLine() {
        this.drawable.deltaX = this.drawable.endPoint[0] - this.drawable.startPoint[0];
        this.drawable.deltaY = this.drawable.endPoint[1] - this.drawable.startPoint[1];
        this.drawable.length = (float)Math.sqrt((double)(this.drawable.deltaX * this.drawable.deltaX + this.drawable.deltaY * this.drawable.deltaY));
        this.drawable.trimStart = (this.drawable.length - this.drawable.halfStroke) / this.drawable.length;
        this.drawable.trimEnd = this.drawable.halfStroke / this.drawable.length;
        this.drawable.startPoint[0] = this.drawable.endPoint[0] - this.drawable.deltaX * this.drawable.trimStart;
        this.drawable.startPoint[1] = this.drawable.endPoint[1] - this.drawable.deltaY * this.drawable.trimStart;
        this.drawable.endPoint[0] -= this.drawable.deltaX * this.drawable.trimEnd;
        this.drawable.endPoint[1] -= this.drawable.deltaY * this.drawable.trimEnd;
    }

    final void draw(Canvas canvas) {
        // Both samples are written into the drawable's shared arrays, which is why shortenLine
        // reads them from there.
        this.firstPath.getPointAt(this.drawable.progress, this.drawable.startPoint);
        this.secondPath.getPointAt(this.drawable.progress, this.drawable.endPoint);
        if(this.drawable.roundCap) {
            this.shortenLine();
        }

        canvas.drawLine(this.drawable.startPoint[0], this.drawable.startPoint[1], this.drawable.endPoint[0], this.drawable.endPoint[1], this.drawable.paint);
    }
}
