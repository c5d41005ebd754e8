package com.android.tvshowsandmvies.ui

import android.view.View

import com.android.trivisiontv.R

import t3.c_2

/**
 * Sets the back-row (h) and side-row (i) states of the base view state from what the activity shows.
 */
class ViewStateConfigurator(private val activity: MainActivity) : (c_2) -> Unit {
    override fun invoke(scope: c_2) {
        scope.a.h = activity.findViewById<View>(R.id.back_row)!!.visibility
        scope.a.i = activity.findViewById<View>(R.id.side_row)!!.visibility
    }
}
