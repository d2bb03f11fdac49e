/*
 * Names the slide transition styles, from Standard through Accordion.
 */
package com.meltelix;

public enum SlideEffect
{
    Standard,
    Tablet,
    CubeIn,
    CubeOut,
    FlipVertical,
    FlipHorizontal,
    Stack,
    ZoomIn,
    ZoomOut,
    RotateUp,
    RotateDown,
    Accordion,
}
