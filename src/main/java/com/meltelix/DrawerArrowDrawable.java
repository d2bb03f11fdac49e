/*
 * Drawable that draws three stroked lines whose ends each travel along curved paths as progress
 * moves from 0 to 1, morphing one icon shape into another. For each bar, the constructor builds
 * two DualPathMeasure objects, one per line end, from fixed curves scaled by screen density. An
 * ArrowHalfDrawer per bar then samples both measures at the current progress and draws the line.
 * Progress, colour, alpha, filter and mirroring are set from outside, and each setter calls
 * invalidateSelf so the next draw uses the new value. The line ends and scratch values are shared
 * fields that each bar overwrites, so the bars must draw one after another.
 */
package com.meltelix;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /**
     * deltaX, deltaY, length, trimStart and trimEnd are scratch values rewritten by
     * ArrowHalfDrawer for each bar it shortens.
     */
    float deltaX;
    float deltaY;
    float length;
    float trimStart;
    float trimEnd;
    private ArrowHalfDrawer topBar;
    private ArrowHalfDrawer middleBar;
    private ArrowHalfDrawer bottomBar;
    private boolean mirrored;
    private final Rect bounds;
    /**
     * Scratch buffers that receive each bar's sampled start and end; every bar's draw overwrites
     * them.
     */
    final float[] startPoint = new float[2];
    final float[] endPoint = new float[2];
    /**
     * Animation position in the range 0 to 1, enforced by setProgress and shared by all three
     * bars.
     */
    float progress;
    final Paint paint;
    /**
     * Half the stroke width, used to pull round-capped line ends inward.
     */
    final float halfStroke;
    /**
     * When true, lines use round caps and are shortened by halfStroke at each end.
     */
    final boolean roundCap;

    public DrawerArrowDrawable(Resources resources) {
        this(resources, false);
    }

    public DrawerArrowDrawable(Resources resources, boolean roundCap) {
        this.roundCap = roundCap;
        float density = resources.getDisplayMetrics().density;
        // The stroke is 2 dp, so at density 2 it is 4 px wide and halfStroke is 2.
        float strokeWidth = 2.0F * density;
        this.halfStroke = strokeWidth / 2.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.paint.setStrokeCap(roundCap?Paint.Cap.ROUND:Paint.Cap.BUTT);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        // The intrinsic size is a 23.5 dp square, for example 47 px at density 2; the int cast
        // truncates, so density 1.5 gives 35.
        int size = (int)(23.5F * density);
        this.bounds = new Rect(0, 0, size, size);
        // Each bar gets two measures, one carrying the line's first end and one carrying its
        // second end; each measure is split at progress 0.5 between its start path and its end
        // path.
        Path firstShortBarStart = new Path();
        firstShortBarStart.moveTo(5.042F, 20.0F);
        firstShortBarStart.rCubicTo(8.125F, -16.317F, 39.753F, -27.851F, 55.49F, -2.765F);
        Path firstShortBarEnd = new Path();
        firstShortBarEnd.moveTo(60.531F, 17.235F);
        firstShortBarEnd.rCubicTo(11.301F, 18.015F, -3.699F, 46.083F, -23.725F, 43.456F);
        // Coordinates are scaled after the path is built, so the literals are in units that
        // density 3 leaves unchanged.
        scalePath(firstShortBarStart, density);
        scalePath(firstShortBarEnd, density);
        DualPathMeasure firstShortBarPathMeasure = new DualPathMeasure(firstShortBarStart, firstShortBarEnd);
        Path firstLongBarStart = new Path();
        firstLongBarStart.moveTo(64.959F, 20.0F);
        firstLongBarStart.rCubicTo(4.457F, 16.75F, 1.512F, 37.982F, -22.557F, 42.699F);
        Path firstLongBarEnd = new Path();
        firstLongBarEnd.moveTo(42.402F, 62.699F);
        firstLongBarEnd.cubicTo(18.333F, 67.418F, 8.807F, 45.646F, 8.807F, 32.823F);
        scalePath(firstLongBarStart, density);
        scalePath(firstLongBarEnd, density);
        DualPathMeasure firstLongBarPathMeasure = new DualPathMeasure(firstLongBarStart, firstLongBarEnd);
        this.topBar = new ArrowHalfDrawer(this, firstShortBarPathMeasure, firstLongBarPathMeasure);
        Path secondShortBarStart = new Path();
        secondShortBarStart.moveTo(5.042F, 35.0F);
        secondShortBarStart.cubicTo(5.042F, 20.333F, 18.625F, 6.791F, 35.0F, 6.791F);
        Path secondShortBarEnd = new Path();
        secondShortBarEnd.moveTo(35.0F, 6.791F);
        secondShortBarEnd.rCubicTo(16.083F, 0.0F, 26.853F, 16.702F, 26.853F, 28.209F);
        scalePath(secondShortBarStart, density);
        scalePath(secondShortBarEnd, density);
        DualPathMeasure secondShortBarPathMeasure = new DualPathMeasure(secondShortBarStart, secondShortBarEnd);
        Path secondLongBarStart = new Path();
        secondLongBarStart.moveTo(64.959F, 35.0F);
        secondLongBarStart.rCubicTo(0.0F, 10.926F, -8.709F, 26.416F, -29.958F, 26.416F);
        Path secondLongBarEnd = new Path();
        secondLongBarEnd.moveTo(35.0F, 61.416F);
        secondLongBarEnd.rCubicTo(-7.5F, 0.0F, -23.946F, -8.211F, -23.946F, -26.416F);
        scalePath(secondLongBarStart, density);
        scalePath(secondLongBarEnd, density);
        DualPathMeasure secondLongBarPathMeasure = new DualPathMeasure(secondLongBarStart, secondLongBarEnd);
        this.middleBar = new ArrowHalfDrawer(this, secondShortBarPathMeasure, secondLongBarPathMeasure);
        Path thirdShortBarStart = new Path();
        thirdShortBarStart.moveTo(5.042F, 50.0F);
        thirdShortBarStart.cubicTo(2.5F, 43.312F, 0.013F, 26.546F, 9.475F, 17.346F);
        Path thirdShortBarEnd = new Path();
        thirdShortBarEnd.moveTo(9.475F, 17.346F);
        thirdShortBarEnd.rCubicTo(9.462F, -9.2F, 24.188F, -10.353F, 27.326F, -8.245F);
        scalePath(thirdShortBarStart, density);
        scalePath(thirdShortBarEnd, density);
        DualPathMeasure thirdShortBarPathMeasure = new DualPathMeasure(thirdShortBarStart, thirdShortBarEnd);
        Path thirdLongBarStart = new Path();
        thirdLongBarStart.moveTo(64.959F, 50.0F);
        thirdLongBarStart.rCubicTo(-7.021F, 10.08F, -20.584F, 19.699F, -37.361F, 12.74F);
        Path thirdLongBarEnd = new Path();
        thirdLongBarEnd.moveTo(27.598F, 62.699F);
        thirdLongBarEnd.rCubicTo(-15.723F, -6.521F, -18.8F, -23.543F, -18.8F, -25.642F);
        scalePath(thirdLongBarStart, density);
        scalePath(thirdLongBarEnd, density);
        DualPathMeasure thirdLongBarPathMeasure = new DualPathMeasure(thirdLongBarStart, thirdLongBarEnd);
        this.bottomBar = new ArrowHalfDrawer(this, thirdShortBarPathMeasure, thirdLongBarPathMeasure);
    }

    /**
     * Scales about the origin by density / 3: density 2 multiplies every coordinate by 2/3,
     * and density 3 skips the transform.
     */
    private static void scalePath(Path path, float density) {
        if(density != 3.0F) {
            Matrix scale = new Matrix();
            scale.setScale(density / 3.0F, density / 3.0F, 0.0F, 0.0F);
            path.transform(scale);
        }

    }

    /**
     * Values outside 0..1 throw rather than being clamped.
     */
    public void setProgress(float progress) {
        if(progress > 1.0F || progress < 0.0F) {
            throw new IllegalArgumentException("Value must be between 1 and zero inclusive!");
        }
        this.progress = progress;
        this.invalidateSelf();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        this.invalidateSelf();
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        this.invalidateSelf();
    }

    /**
     * Bars draw top, middle, then bottom, each with the shared progress and paint.
     */
    public void draw(Canvas canvas) {
        int width;
        int height;
        // Mirroring flips vertically about the centre of the intrinsic size, not of getBounds;
        // save and restore keep the flip off the caller's canvas.
        if(this.mirrored) {
            canvas.save();
            width = this.getIntrinsicWidth() / 2;
            height = this.getIntrinsicHeight() / 2;
            canvas.scale(1.0F, -1.0F, width, height);
        }

        this.topBar.draw(canvas);
        this.middleBar.draw(canvas);
        this.bottomBar.draw(canvas);
        if(this.mirrored) {
            canvas.restore();
        }

    }

    /**
     * Both dimensions come from the fixed square built in the constructor.
     */
    public int getIntrinsicHeight() {
        return this.bounds.height();
    }

    public int getIntrinsicWidth() {
        return this.bounds.width();
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and colour filter go straight to the shared paint, so they apply to all three bars.
     */
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
        this.invalidateSelf();
    }
}
