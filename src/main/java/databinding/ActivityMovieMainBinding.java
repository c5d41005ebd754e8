/*
 * Holds views of activity_movie_main that were already found; it inflates nothing, and the
 * constructor's caller supplies each view.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_movie_main that MovieMainActivity uses.
 */
public final class ActivityMovieMainBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout dataFragment;
    public final TextView gridsize;
    public final TextView movieSelectedItem;
    /**
     * Shown by the categories handlers on an error or an empty list, and hidden for a non-empty
     * one.
     */
    public final TextView noItemMovieMain;
    /**
     * Hidden by either handler once the categories request ends.
     */
    public final ProgressBar progress;

    public ActivityMovieMainBinding(ConstraintLayout root, ConstraintLayout dataFragment, TextView gridsize,
            TextView movieSelectedItem, TextView noItemMovieMain, ProgressBar progress) {
        this.root = root;
        this.dataFragment = dataFragment;
        this.gridsize = gridsize;
        this.movieSelectedItem = movieSelectedItem;
        this.noItemMovieMain = noItemMovieMain;
        this.progress = progress;
    }
}
