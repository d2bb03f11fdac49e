/*
 * Treats two paths as one track for a progress value from 0 to 1: the first half of progress walks
 * the start path and the second half walks the end path, each over its full measured length.
 */
package com.meltelix;

import android.graphics.Path;
import android.graphics.PathMeasure;

class DualPathMeasure {
    private final PathMeasure startMeasure;
    private final PathMeasure endMeasure;
    private final float startLength;
    private final float endLength;

    DualPathMeasure(Path start, Path end) {
        this.startMeasure = new PathMeasure(start, false);
        this.endMeasure = new PathMeasure(end, false);
        this.startLength = this.startMeasure.getLength();
        this.endLength = this.endMeasure.getLength();
    }

    /**
     * State 0.25 lands halfway along the start path, 0.5 at its end, and 0.75 halfway along the
     * end path; only the position is written into point, not the tangent.
     */
    final void getPointAt(float state, float[] point) {
        if(state <= 0.5F) {
            this.startMeasure.getPosTan(state * 2.0F * this.startLength, point, null);
        } else {
            this.endMeasure.getPosTan((state - 0.5F) * 2.0F * this.endLength, point, null);
        }

    }
}
