/*
 * Bridges a ListView row click to SubCategoryDelayedRunnable with the clicked position; the row
 * view and id are ignored.
 */
package callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

/**
 * Selects the clicked child category, which loads its movies.
 */
public final class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final MovieSubCategoryActivity activity;

    public SubCategoryItemClickListener(MovieSubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // run() is called directly, not posted, so the selection changes before the click returns.
        new SubCategoryDelayedRunnable(activity, position).run();
    }
}
