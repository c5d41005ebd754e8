package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.android.tvshowsandmvies.ui.movie.MovieMainActivity;

import databinding.ActivityMovieMainBinding;

import java.util.List;

import la.g_2;
import sa.l_2;
import ta.i_2;

/**
 * Hides the progress and hands the categories to the fragment, or shows the empty state.
 */
public final class MovieCategoriesSuccessHandler extends i_2 implements l_2 {
    public final MovieMainActivity activity;

    public MovieCategoriesSuccessHandler(MovieMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        List<Category> categories = (List<Category>) o;
        ActivityMovieMainBinding binding = activity.binding;
        binding.progress.setVisibility(View.GONE);
        if (categories.isEmpty()) {
            binding.noItemMovieMain.setVisibility(View.VISIBLE);
            binding.dataFragment.setVisibility(View.GONE);
        } else {
            binding.noItemMovieMain.setVisibility(View.GONE);
            binding.dataFragment.setVisibility(View.VISIBLE);
            activity.categoryAdapter.setCategories(categories);
        }
        return g_2.a;
    }
}
