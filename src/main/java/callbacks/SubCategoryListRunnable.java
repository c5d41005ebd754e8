/*
 * Reads the side list from the activity's binding, so it must run on the main thread after the
 * binding is set.
 */
package callbacks;

import android.widget.ListView;

import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

/**
 * Puts focus on the first row of the side list.
 */
public final class SubCategoryListRunnable implements Runnable {
    public final MovieSubCategoryActivity activity;

    public SubCategoryListRunnable(MovieSubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ListView list = activity.binding.movieSubCategoryList;
        list.requestFocus();
        list.setSelection(0);
    }
}
