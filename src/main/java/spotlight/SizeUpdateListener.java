/*
 * On every frame, copies the width and height that a property animator computes into its target
 * view's layout params, so the overlay's size changes through layout.
 */
package spotlight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public final class SizeUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    
    public final ObjectAnimator animator;
    
    public SizeUpdateListener(ObjectAnimator _animator){
        animator = _animator;
    }

    public final synchronized void onAnimationUpdate(ValueAnimator valueanimator) {
        int width = ((Integer) valueanimator.getAnimatedValue("width")).intValue();
        int height = ((Integer) valueanimator.getAnimatedValue("height")).intValue();

        float transx = ((Float) valueanimator.getAnimatedValue("translationX")).floatValue();
        float transy = ((Float) valueanimator.getAnimatedValue("translationY")).floatValue();

        // The target must be a View with layout params, or the update throws.
        View target = (View) animator.getTarget();
        int old = target.getLayoutParams().width;
        target.getLayoutParams().width = width;
        target.getLayoutParams().height = height;
        // Layout and redraw are requested only for a positive width.
        if(width > 0) {
            target.requestLayout();
            target.postInvalidate();
        }
    }
}
