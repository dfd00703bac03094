/*
 * Stand-in for onSwipeProgressListener of the SwipeMenu library by brioal, which no registry serves.
 * Own code, written from DeviceDetailsActivity.
 */
package com.brioal.swipemenu.interfaces;

public interface onSwipeProgressListener {
    /** How far the menu is open: 0 closed, 1 fully open, in between while it moves. */
    void onProgressChange(float progress);
}
