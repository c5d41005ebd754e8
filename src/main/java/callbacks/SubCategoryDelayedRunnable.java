/*
 * Carries a side-list position into the activity's selected-category state; the click listener
 * runs it at once.
 */
package callbacks;

import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

/**
 * Selects the child category at position, which loads its movies.
 */
public final class SubCategoryDelayedRunnable implements Runnable {
    public final MovieSubCategoryActivity activity;
    public final int position;

    public SubCategoryDelayedRunnable(MovieSubCategoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // Calls the delegate's setValue directly with properties[0], as a Kotlin assignment to
        // selectedCatPos would.
        activity.selectedCatPos.setValue(activity, MovieSubCategoryActivity.properties[0], position);
    }
}
