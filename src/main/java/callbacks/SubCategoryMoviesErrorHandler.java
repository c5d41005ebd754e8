package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the progress and shows that no movies are available when they can't be had.
 */
public final class SubCategoryMoviesErrorHandler extends Lambda implements Function1 {
    public final MovieSubCategoryActivity activity;

    public SubCategoryMoviesErrorHandler(MovieSubCategoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        activity.binding.progressChild.setVisibility(View.GONE);
        activity.binding.movieNoItemAvaliable.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
