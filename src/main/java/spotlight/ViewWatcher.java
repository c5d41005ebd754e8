/*
 * Relays view-tree callbacks to a SpotlightController it creates, with the given FrameLayout as
 * the overlay. Focus changes go to onFocusChanged. Each layout pass hides the overlay when its
 * parent is not rootView's root, optionally requesting focus there. Entering touch mode hides it
 * and snaps the last focused view back to scale 1; scroll changes do nothing.
 */
package spotlight;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class ViewWatcher<X extends View> implements ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnTouchModeChangeListener {
    public SpotlightController controller;
    public ViewGroup rootView;
    public X overlayView;
    public ViewWatcher(FrameLayout v) {
        overlayView = (X) v;
        controller = new SpotlightController();
    }
    
    public final void onGlobalFocusChanged(View from, View to) {
        try {
            if (controller != null) {
                SpotlightController c = controller;
                X over = overlayView;
                c.onFocusChanged(over, from, to);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    public final void onGlobalLayout() {
        SpotlightController c = controller;
        X ov = overlayView;
        // rootView must be set before layout callbacks arrive; otherwise the exception is printed
        // and nothing changes.
        View v = rootView;
        ViewGroup viewgroup;
        try {
            viewgroup = (ViewGroup) v.getRootView();
            // An overlay with no parent is left as it is.
            if (ov.getParent() != null && ov.getParent() != viewgroup) {
                ov.setVisibility(8);
                if (c.restoreFocus) {
                    viewgroup.requestFocus();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    public final void onScrollChanged() {
        // Nothing to do on scroll.
    }
    
    public final void onTouchModeChanged(boolean touched) {
        SpotlightController c = controller;
        X ov = overlayView;
        try {
            // Only entering touch mode acts; leaving it does nothing here.
            if (c.hideOnTouchMode && touched) {
                ov.setVisibility(4);
                if (c.lastFocused != null) {
                    AnimatorSet animatorset = new AnimatorSet();
                    ArrayList arraylist = c.createScaleAnimators(c.lastFocused, false);
                    animatorset.playTogether(arraylist);
                    // Zero duration applies the shrink immediately.
                    animatorset.setDuration(0L).start();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
