/*
 * Builds a new overlay and ViewWatcher on each call and attaches every passed list to it; callers
 * get the watcher back.
 */
package com.android.tvshowsandmvies.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.android.trivisiontv.R

import spotlight.ViewWatcher

/**
 * Joins a screen's lists to one focus highlight, so that the overlay follows the focused item.
 */
object SpotlightOverlay {
    @JvmStatic
    fun attach(activity: Activity, vararg lists: ViewGroup): ViewWatcher<FrameLayout> {
        // Inflated with no parent, so the overlay gets no layout params from the activity.
        val overlay = activity.layoutInflater.inflate(R.layout.spotlight_overlay, null) as FrameLayout
        val border = overlay.findViewById<ViewGroup>(R.id.spotlight_border)
        overlay.tag = border
        overlay.setTag(overlay.id, border)
        val watcher = ViewWatcher<FrameLayout>(overlay)
        watcher.rootView = activity.findViewById(android.R.id.content)
        // The watcher is registered on the window's decor view, so it hears focus, layout and
        // touch-mode changes across the whole screen.
        activity.window.decorView.viewTreeObserver.apply {
            addOnGlobalFocusChangeListener(watcher)
            addOnGlobalLayoutListener(watcher)
            addOnTouchModeChangeListener(watcher)
        }
        lists.forEach { watcher.controller.attach(overlay, it) }
        watcher.controller.endListeners.add(BorderAnimationListener(watcher))
        return watcher
    }
}
