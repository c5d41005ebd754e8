/*
 * One-argument function run with the category list; it switches the main screen between its empty
 * state and the category grid.
 */
package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.android.tvshowsandmvies.ui.movie.MovieMainActivity;

import databinding.ActivityMovieMainBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the progress and hands the categories to the fragment, or shows the empty state.
 */
public final class MovieCategoriesSuccessHandler extends Lambda implements Function1 {
    public final MovieMainActivity activity;

    public MovieCategoriesSuccessHandler(MovieMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // RxJava 3 never delivers null to a Single's success, so o is a list, though it may be
        // empty.
        List<Category> categories = (List<Category>) o;
        ActivityMovieMainBinding binding = activity.binding;
        binding.progress.setVisibility(View.GONE);
        // Both branches set noItemMovieMain and dataFragment, so a later delivery can't leave both
        // shown.
        if (categories.isEmpty()) {
            binding.noItemMovieMain.setVisibility(View.VISIBLE);
            binding.dataFragment.setVisibility(View.GONE);
        } else {
            binding.noItemMovieMain.setVisibility(View.GONE);
            binding.dataFragment.setVisibility(View.VISIBLE);
            activity.categoryAdapter.setCategories(categories);
        }
        return Unit.INSTANCE;
    }
}
