/*
 * Moves and resizes one overlay view onto whichever attached target gains focus, scaling the
 * focused view up by scaleFactor and the view losing focus back to 1. attach registers containers
 * and hooks RecyclerView scrolling or AbsListView selection. onFocusChanged asks resolvePlacement
 * whether to animate, then runs the steps list over the shared animators list. SelectionWatcher
 * animates row changes inside a list, and the scrolling flag set by ScrollListener suspends focus
 * animation.
 */
package spotlight;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public final class SpotlightController {
    
    /**
     * One stage of a focus animation, given the view losing focus (which may be null) and the one
     * gaining it; stages pass work on through the animators list.
     */
    public interface Step {
        void onStep(View view, View view1);
    }
    
    /**
     * Wraps an attached list's selection listener: each selection is forwarded to the replaced
     * listener, then the new row grows, the previous row shrinks and the overlay slides onto the
     * new row.
     */
    public final class SelectionWatcher
            implements android.widget.AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
            try {
                // The wrapped listener runs first, even for a null row.
                if (wrappedListener != null && adapterview != null) {
                    wrappedListener.onItemSelected(adapterview, view, i, l);
                }
                if (view == null) {
                    return;
                }
                selectedView = view;
                Rect rect = new Rect();
                selectedView.getLocalVisibleRect(rect);
                ViewGroup viewgroup = (ViewGroup) selectedView.getParent();
                int x = 0;
                int y = 0;
                int width;
                int height;
                // Centres the row when its visible rect is wider than its measured size: a visible
                // 300 by 60 around a 200 by 40 row gives x = 100/2-1 = 49 and y = 20/2 = 10.
                if (Math.abs(rect.left - rect.right) > selectedView.getMeasuredWidth()) {
                    width = selectedView.getMeasuredWidth();
                    height  = selectedView.getMeasuredHeight();
                    x = (Math.abs(rect.left - rect.right) - width) / 2 - 1;
                    y = (Math.abs(rect.top - rect.bottom) - height) / 2;
                }
                final ArrayList anis = new ArrayList(3);
                anis.addAll(createScaleAnimators(selectedView, true));
                if (previousView != null) {
                    anis.addAll(createScaleAnimators(previousView, false));
                }
                anis.addAll(createMoveAnimators(selectedView, x, y));
                overlay.setVisibility(0);
                // Ending jumps the old set to its final values, so the new set does not fight it
                // over the overlay.
                if (animatorSet != null && animatorSet.isRunning()) {
                    animatorSet.end();
                }
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(duration);
                animatorSet.playTogether(anis);
                animatorSet.start();
                previousView = selectedView;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        
        public void onNothingSelected(AdapterView adapterview) {
            if (wrappedListener != null) {
                wrappedListener.onNothingSelected(adapterview);
            }
        }
        
        public AdapterView.OnItemSelectedListener wrappedListener;
        public AnimatorSet animatorSet;
        
        public View previousView = null;
        public View selectedView = null;
    }
    
    /**
     * Outcome of resolvePlacement: the from and to views and whether the change animates;
     * resolvePlacement may null fromView, and then scaleStep shrinks nothing.
     */
    public final class Placement {
        public View fromView;
        public boolean animate;
        public View toView;
    }
    
    
    /**
     * Set while a RecyclerView settles; onFocusChanged then records focus but runs no steps.
     */
    public boolean scrolling = false;
    /**
     * Attached containers; membership checks use indexOf.
     */
    public ArrayList targets = new ArrayList();
    public HashMap selectionListeners = new HashMap();
    /**
     * When false, no scale animators are made and the overlay takes the view's plain size.
     */
    public boolean animate;
    /**
     * Makes selectionStep place the overlay on a list's selection after layout, and makes
     * ViewWatcher request focus on the root.
     */
    public boolean restoreFocus;
    /**
     * From-view of the latest change, kept with lastFocused so ScrollListener can replay the
     * change when scrolling stops.
     */
    public View origin;
    public float scaleFactor;
    /**
     * Filled by moveStep and scaleStep, played by playStep, and cleared on each focus change.
     */
    public ArrayList animators;
    public long duration;
    /**
     * Set for every new focus target, even when no animation runs.
     */
    public View lastFocused;
    public boolean hideOnTouchMode;
    /**
     * Latest set started by playStep or selectionStep; it is ended if still running when focus
     * moves again.
     */
    public AnimatorSet animatorSet;
    public View overlay;
    public ArrayList steps;
    public ArrayList endListeners;
    public Step scaleStep;
    public Step playStep;
    public Step moveStep;
    public Step selectionStep;
    
    /**
     * Returns one animator that moves the overlay from its current screen position and size onto
     * view, offset by x and y. With animate on, the size is the measured size times scaleFactor,
     * rounded, and the position moves back by half the growth: a 200 by 100 view at (50, 40) with
     * 1.1 gives 220 by 110 at (40, 35). Any exception leaves the list empty.
     */
    public final ArrayList createMoveAnimators(View view, int x, int y) {
        ArrayList list;
        list = new ArrayList();
        try {
            int[] src = new int[2];
            try {
                // A failed location read leaves (0, 0), and the animation still runs.
                view.getLocationOnScreen(src);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            int[] dst = new int[2];
            View over = overlay;
            try {
                over.getLocationOnScreen(dst);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            int k = overlay.getMeasuredWidth();
            int l = overlay.getMeasuredHeight();
            int i = 0;
            int j = 0;
            if (animate) {
                // Grow the overlay by the scale factor and keep it centred on the view.
                i = (int) (view.getMeasuredWidth() * scaleFactor + 0.5);
                j = (int) ((float) view.getMeasuredHeight() * scaleFactor + 0.5);
                src[0] = (int) (src[0] - (float) (i - view.getMeasuredWidth()) / 2.0F) + x;
                src[1] = (int) (src[1] - (float) (j - view.getMeasuredHeight()) / 2.0F + 0.5 + y);
            } else {
                i = view.getWidth();
                j = view.getHeight();
            }
            // An overlay that was never measured starts at the target size instead of growing from
            // zero.
            if (l == 0 && k == 0) {
                k = i;
                l = j;
            }

            PropertyValuesHolder widthHolder = PropertyValuesHolder.ofInt("width", k, i);
            PropertyValuesHolder heightHolder = PropertyValuesHolder.ofInt("height", l, j);
            PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("translationX", dst[0], src[0]);
            PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("translationY", dst[1], src[1]);
            ObjectAnimator objectanimator = ObjectAnimator.ofPropertyValuesHolder(overlay, widthHolder, heightHolder, yHolder, xHolder);
            // Width and height reach the overlay only through this listener, which writes them
            // into its layout params each frame.
            SizeUpdateListener sizeupdatelistener = new SizeUpdateListener(objectanimator);
            objectanimator.addUpdateListener(sizeupdatelistener);
            list.add(objectanimator);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }

    /**
     * Defaults: scaling on at 1.1, 200 ms, and both restoreFocus and hideOnTouchMode on.
     */
    public SpotlightController() {
        animate = true;
        scaleFactor = 1.1F;
        duration = 200L;
        animators = new ArrayList();
        hideOnTouchMode = true;
        steps = new ArrayList(1);
        endListeners = new ArrayList(1);
        scaleStep = new Step() {

            public final void onStep(View view, View view1) {
                animators.addAll(createScaleAnimators(view1, true));
                if (view != null) {
                    animators.addAll(createScaleAnimators(view, false));
                }
            }
        };

        // Plays all queued animators as one decelerating set that carries endListeners, and stores
        // it as animatorSet.
        playStep = new Step() {

            public final void onStep(View view, View next) {
                try {
                    // Focus on a list itself plays nothing; the queue is cleared on the next focus
                    // change.
                    if ((next instanceof AbsListView)) {
                        return;
                    }
                    AnimatorSet animatorset = new AnimatorSet();
                    animatorset.setInterpolator(new DecelerateInterpolator(1.0F));
                    animatorset.setDuration(duration);
                    animatorset.playTogether(animators);
                    ListIterator listiterator = endListeners.listIterator();
                    do {
                        if (!listiterator.hasNext()) {
                            break;
                        }
                        Animator.AnimatorListener animatorlistener = (Animator.AnimatorListener) listiterator.next();
                        animatorset.addListener(animatorlistener);
                    } while (true);
                    animatorSet = animatorset;
                    // With no previous view, the set runs at zero duration and the overlay is
                    // shown, so the spotlight jumps into place.
                    if (view == null) {
                        animatorset.setDuration(0L);
                        overlay.setVisibility(0);
                    }
                    animatorset.start();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        };
        moveStep = new Step() {

            public final void onStep(View view, View view1) {
                try {
                    animators.addAll(createMoveAnimators(view1, 0, 0));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        };
        // Handles lists. On first focus, it hides the overlay and places it on the first attached
        // list's selection after layout. Between two attached lists, it moves the spotlight from
        // one selected row to the other.
        selectionStep = new Step() {

            public final void onStep(View view, View view1) {
                try {
                    if (view == null) {
                        for (int i = 0; i < targets.size(); i++) {
                            View target = (View) targets.get(i);
                            if (target instanceof AbsListView) {
                                final AbsListView list = (AbsListView) target;
                                overlay.setVisibility(4);
                                if (restoreFocus) {
                                    // Place the overlay on the list's selection once the list is laid out.
                                    list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                            try {
                                                // Removed at once so the placement happens on one
                                                // layout pass only.
                                                list.removeOnLayoutChangeListener(this);
                                                Rect rect = new Rect();
                                                // With no selected row this throws; the exception is
                                                // printed and the overlay stays invisible.
                                                View selected = list.getSelectedView();
                                                selected.getLocalVisibleRect(rect);
                                                int x = 0;
                                                int y = 0;
                                                if (Math.abs(rect.left - rect.right) > selected.getMeasuredWidth()) {
                                                    x = (Math.abs(rect.left - rect.right) - selected.getMeasuredWidth()) / 2 - 1;
                                                    y = (Math.abs(rect.top - rect.bottom) - selected.getMeasuredHeight()) / 2;
                                                }
                                                ArrayList anims = new ArrayList(3);
                                                anims.addAll(createScaleAnimators(selected, true));
                                                anims.addAll(createMoveAnimators(selected, x, y));
                                                overlay.setVisibility(0);
                                                AnimatorSet set = new AnimatorSet();
                                                set.setDuration(0L);
                                                set.playTogether(anims);
                                                set.start();
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }
                                    });
                                }
                                return;
                            }
                        }
                        return;
                    }
                    // Only a move between two attached lists goes on; other pairs are left to the
                    // earlier stages.
                    if ((!(view instanceof AbsListView)) || !(view1 instanceof AbsListView)
                            || targets.indexOf(view) < 0 || targets.indexOf(view1) < 0) {
                        return;
                    }
                    final AbsListView previousList = (AbsListView) view;
                    final AbsListView selectedList = (AbsListView) view1;
                    // attach registers a watcher for every AbsListView it adds as a target, so
                    // both lookups find one.
                    SelectionWatcher previousWatcher = (SelectionWatcher) selectionListeners.get(view);
                    SelectionWatcher selectedWatcher = (SelectionWatcher) selectionListeners.get(view1);
                    int x = 0;
                    int y = 0;
                    Rect rect = new Rect();
                    final View ov = selectedList.getSelectedView();
                    ov.getLocalVisibleRect(rect);
                    if (Math.abs(rect.left - rect.right) > ov.getMeasuredWidth()) {
                        int width  = ov.getMeasuredWidth();
                        int height = ov.getMeasuredHeight();
                        x = (Math.abs(rect.left - rect.right) - width) / 2 - 1;
                        y = (Math.abs(rect.top - rect.bottom) - height) / 2;
                    }

                    final ArrayList animators2 = new ArrayList(3);

                    animators2.addAll(createScaleAnimators(ov, true));
                    animators2.addAll(createScaleAnimators(previousList.getSelectedView(), false));
                    animators2.addAll(createMoveAnimators(ov, x, y));

                    overlay.setVisibility(0);
                    animatorSet = new AnimatorSet();
                    animatorSet.setDuration(duration);
                    animatorSet.playTogether(animators2);
                    animatorSet.start();
                    // After this, neither watcher has a previous row, so neither shrinks one on
                    // its next selection; the entered list's watcher keeps its current row as
                    // selected.
                    previousWatcher.previousView = null;
                    previousWatcher.selectedView = null;
                    selectedWatcher.previousView = null;
                    selectedWatcher.selectedView = selectedList.getSelectedView();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        };
        restoreFocus = true;
        
        // Order matters: move and scale queue animators before play starts them, and selection
        // runs last with its own set.
        steps.add(moveStep);
        steps.add(scaleStep);
        steps.add(playStep);
        steps.add(selectionStep);
    }



    /**
     * Decides whether a change from old to next animates, and shows or hides the overlay as a side
     * effect; when both views are attached targets it animates without touching visibility,
     * otherwise the parents decide.
     */
    public final Placement resolvePlacement(View old, View next)
    {
        Placement p;
        p = new Placement();
        try {
            p.fromView = old;
            p.toView = next;
            p.animate = true;
            if (targets.indexOf(old) < 0 || targets.indexOf(next) < 0) {
                if (old != null && next != null) {
                    if (old.getParent() != next.getParent()) {
                        // Across parents, animation needs next's parent to be attached, and either
                        // old's parent attached too or next's parent first in targets; fromView is
                        // then nulled if old's parent is not attached.
                        if (targets.indexOf(next.getParent()) >= 0 && (targets.indexOf(old.getParent()) >= 0 || targets.indexOf(next.getParent()) <= 0)) {
                            overlay.setVisibility(0);
                            if (targets.indexOf(old.getParent()) < 0) {
                                p.fromView = null;
                            }
                        } else {
                            // Otherwise old snaps back to scale 1 at once, since onFocusChanged
                            // runs no step for it.
                            overlay.setVisibility(4);
                            AnimatorSet animatorset = new AnimatorSet();
                            ArrayList arraylist = createScaleAnimators(old, false);
                            animatorset.playTogether(arraylist);
                            animatorset.setDuration(0L).start();
                            p.animate = false;
                        }
                    } else {
                        if (targets.indexOf(next.getParent()) < 0) {
                            overlay.setVisibility(4);
                            p.animate = false;
                            return p;
                        }
                        overlay.setVisibility(0);
                    }
                } else {
                    // With either view null, the overlay is shown and the change animates.
                    overlay.setVisibility(0);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return p;
    }

    /**
     * Returns scaleX and scaleY animators on view, from 1 to scaleFactor when reverse is true and
     * from scaleFactor to 1 when false, or none when animate is off; callers set the duration and
     * start them.
     */
    public final ArrayList createScaleAnimators(final View view, boolean reverse) {
        ArrayList animators = new ArrayList(2);
        if (!animate)
            return animators;
        float f;
        float f1;
        try {
            if (reverse) {
                f = 1.0F;
                f1 = scaleFactor;
            } else {
                f = scaleFactor;
                f1 = 1.0F;
            }
            new ObjectAnimator();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", new float[] {f, f1});
            new ObjectAnimator();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleY", new float[] {f, f1});
            

            animators.add(animator);
            animators.add(animator1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return animators;
    }

    /**
     * Makes over the overlay, moves it under the root of view's hierarchy hidden as GONE, and
     * registers view as a target. A RecyclerView gets a ScrollListener; an AbsListView gets a
     * SelectionWatcher that wraps its listener, with its first child as the previous row. view
     * joins targets last, so an earlier exception leaves it unregistered.
     */
    public final void attach(View over, ViewGroup view) {
        try {
            overlay = over;
            // addView throws for a child that still has a parent, so it is removed first.
            if (over.getParent() != null && (over.getParent() instanceof ViewGroup)) {
                  ((ViewGroup) over.getParent()).removeView(over);
            }
            ((ViewGroup) view.getRootView()).addView(over);
            over.setVisibility(8);

            if (view instanceof RecyclerView) {
                ((RecyclerView) view).addOnScrollListener(new ScrollListener(this));
            } else if (view instanceof AbsListView) {
                AdapterView.OnItemSelectedListener wrapped = ((AbsListView) view).getOnItemSelectedListener();
                View s = null;
                if (((AbsListView) view).getChildCount() > 0) {
                    s = ((AbsListView) view).getChildAt(0);
                }
                SelectionWatcher sw = new SelectionWatcher();
                sw.wrappedListener = wrapped;
                sw.previousView = s;
                ((AbsListView) view).setOnItemSelectedListener(sw);
                selectionListeners.put(view, sw);
            }
            targets.add(view);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles a global focus change: ends any running set, records to and from, adopts view as the
     * overlay and, if resolvePlacement allows, runs each step in order over a cleared animators
     * list. Steps are skipped while scrolling or when the new view has no size yet.
     */
    public final void onFocusChanged(View view, View from, View to) {
        try {
            if (to != null || targets.indexOf(to) < 0) {
                // Focus staying on the same view does nothing.
                if (from != to) {
                    if (animatorSet != null && animatorSet.isRunning()) {
                        animatorSet.end();
                    }
                    lastFocused = to;
                    origin = from;
                    overlay = view;
                    Placement placement = resolvePlacement(from, to);
                    if (placement.animate) {
                        from = placement.fromView;
                        to = placement.toView;
                        origin = from;
                        if (!scrolling && to != null && to.getWidth() > 0 && to.getHeight() > 0) {
                            animators.clear();
                            Step step;
                            // The update clause calls each step right after it is fetched, in list
                            // order.
                            for (Iterator iterator = steps.iterator(); iterator.hasNext(); step.onStep(from, to)) {
                                step = (Step) iterator.next();
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
