/*
 * Holds views of activity_movie_sub_category that were already found; the constructor takes each
 * view from its caller and looks up nothing.
 */
package databinding;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.SearchEditText;

/**
 * The views of activity_movie_sub_category that MovieSubCategoryActivity uses.
 */
public final class ActivityMovieSubCategoryBinding {
    public final ConstraintLayout root;
    public final TextView gridsize;
    public final TextView movieMainNoItem;
    /**
     * The movies handlers show this one, not movieMainNoItem, when a child category has no videos
     * or its request fails.
     */
    public final TextView movieNoItemAvaliable;
    public final ConstraintLayout movieSubCatDrawer;
    /**
     * Side list of child categories: SubCategoryListRunnable focuses it, and the movies success
     * handler checks the row its request was for.
     */
    public final ListView movieSubCategoryList;
    /**
     * Both movies handlers hide this when the request ends, whether it succeeded or failed.
     */
    public final ProgressBar progressChild;
    public final SearchEditText searchBar;
    public final TextView selectedItem;
    public final ConstraintLayout videoListFragment;

    public ActivityMovieSubCategoryBinding(ConstraintLayout root, TextView gridsize, TextView movieMainNoItem,
            TextView movieNoItemAvaliable, ConstraintLayout movieSubCatDrawer, ListView movieSubCategoryList,
            ProgressBar progressChild, SearchEditText searchBar, TextView selectedItem,
            ConstraintLayout videoListFragment) {
        this.root = root;
        this.gridsize = gridsize;
        this.movieMainNoItem = movieMainNoItem;
        this.movieNoItemAvaliable = movieNoItemAvaliable;
        this.movieSubCatDrawer = movieSubCatDrawer;
        this.movieSubCategoryList = movieSubCategoryList;
        this.progressChild = progressChild;
        this.searchBar = searchBar;
        this.selectedItem = selectedItem;
        this.videoListFragment = videoListFragment;
    }
}
