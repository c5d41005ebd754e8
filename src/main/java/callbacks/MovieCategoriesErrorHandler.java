package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.ui.movie.MovieMainActivity;

import la.g_2;
import sa.l_2;
import ta.i_2;

/**
 * Hides the progress and shows the empty state when the categories can't be had.
 */
public final class MovieCategoriesErrorHandler extends i_2 implements l_2 {
    public final MovieMainActivity activity;

    public MovieCategoriesErrorHandler(MovieMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.binding.progress.setVisibility(View.GONE);
        activity.binding.noItemMovieMain.setVisibility(View.VISIBLE);
        return g_2.a;
    }
}
