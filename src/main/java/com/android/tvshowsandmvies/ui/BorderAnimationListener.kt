/*
 * Moves the overlay's child tagged "top" into a border container while an animation runs and back
 * into the overlay when it ends. The start handler puts it into the ViewGroup stored under the
 * overlay's id as tag key. The end handler finds it in the view stored as the overlay's plain tag
 * and returns it to the overlay.
 */
package com.android.tvshowsandmvies.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import spotlight.ViewWatcher

class BorderAnimationListener(private val viewWatcher: ViewWatcher<FrameLayout>): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        val borderView = viewWatcher.overlayView.getTag() as View
        borderView.findViewWithTag<View>("top")?.let {
            val parent = it.parent as ViewGroup
            parent.removeView(it)
            viewWatcher.overlayView.addView(it)

            // Stores the border view again under the id key that onAnimationStart reads, so the
            // next start has a container to move the view into.
            viewWatcher.overlayView.setTag(viewWatcher.overlayView.id, borderView)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        val topView: View = viewWatcher.overlayView.findViewWithTag("top")
        val parent = topView.parent as ViewGroup
        parent.removeView(topView)
        (viewWatcher.overlayView.getTag(viewWatcher.overlayView.id) as View as ViewGroup).addView(topView)
    }

}
