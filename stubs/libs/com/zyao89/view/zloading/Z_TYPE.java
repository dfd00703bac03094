/*
 * Stand-in for Z_TYPE of the ZLoading library (com.zyao89:zloading), which no registry serves.
 * Own code: only the type the app names.
 */
package com.zyao89.view.zloading;

/** The kind of loading animation; ZLoadingDialog draws each as a turning arc. */
public enum Z_TYPE {
    STAR_LOADING
}
