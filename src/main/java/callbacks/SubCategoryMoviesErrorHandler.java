package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

import la.g_2;
import sa.l_2;
import ta.i_2;

/**
 * Hides the progress and shows that no movies are available when they can't be had.
 */
public final class SubCategoryMoviesErrorHandler extends i_2 implements l_2 {
    public final MovieSubCategoryActivity activity;

    public SubCategoryMoviesErrorHandler(MovieSubCategoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.binding.progressChild.setVisibility(View.GONE);
        activity.binding.movieNoItemAvaliable.setVisibility(View.VISIBLE);
        return g_2.a;
    }
}
