/*
 * Three states for a swipe: idle, moving left or moving right.
 */
package com.meltelix;

enum SwipeState {
    IDLE,
    GOING_LEFT,
    GOING_RIGHT
}
