package app.dialog

import android.content.res.Resources

/** This many dp, in pixels of the screen. */
val Float.rDp: Float
    get() = this * Resources.getSystem().displayMetrics.density
