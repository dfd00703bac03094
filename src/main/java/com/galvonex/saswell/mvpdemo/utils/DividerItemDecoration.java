package com.galvonex.saswell.mvpdemo.utils;

import android.content.Context;

/**
 * The list divider: the support library's DividerItemDecoration, which draws the theme's
 * android:listDivider between rows in the given orientation.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
