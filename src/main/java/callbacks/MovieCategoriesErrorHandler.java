/*
 * One-argument function run with the categories request's error; it touches views, so it must be
 * delivered on the main thread.
 */
package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.ui.movie.MovieMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the progress and shows the empty state when the categories can't be had.
 */
public final class MovieCategoriesErrorHandler extends Lambda implements Function1 {
    public final MovieMainActivity activity;

    public MovieCategoriesErrorHandler(MovieMainActivity activity) {
        // Lambda's arity, matching the single invoke argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // The Throwable is ignored, so every failure gives the same view state.
        activity.binding.progress.setVisibility(View.GONE);
        activity.binding.noItemMovieMain.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
