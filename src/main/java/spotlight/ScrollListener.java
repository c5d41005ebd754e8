/*
 * Keeps the spotlight in step with a RecyclerView's scrolling. When a fling starts settling, it
 * marks the controller as scrolling and shrinks the last focused view. When scrolling stops, it
 * clears the flag and, if resolvePlacement allows, regrows the focused view and moves the overlay
 * onto it.
 */
package spotlight;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final SpotlightController controller;
    public ScrollListener(SpotlightController c){
        controller = c;
    }
    
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerview, int state) {
        try {
            super.onScrollStateChanged(recyclerview, state);
            // 0 is the idle state; a focus change whose steps were skipped during scrolling is
            // replayed here from the controller's origin and lastFocused.
            if (state == 0) {
                controller.scrolling = false;

                SpotlightController.Placement placement = controller.resolvePlacement(controller.origin, controller.lastFocused);
                if (!placement.animate) {
                    return;
                }
                View to = placement.toView;
                AnimatorSet as = new AnimatorSet();
                ArrayList anims = new ArrayList();

                anims.addAll(controller.createScaleAnimators(to, true));
                anims.addAll(controller.createMoveAnimators(to, 0, 0));

                as.setDuration(controller.duration);
                as.playTogether(anims);
                as.start();
            } else if (state == 2) {
                controller.scrolling = true;
                if (controller.lastFocused != null) {
                    ArrayList anims = controller.createScaleAnimators(controller.lastFocused , false);
                    AnimatorSet as = new AnimatorSet();
                    // A fixed 150 ms shrink, independent of the controller's duration.
                    as.setDuration(150);
                    as.playTogether(anims);
                    as.start();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
