package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

import databinding.ActivityMovieSubCategoryBinding;

import fragments.MovieVideoFragment;

import java.util.List;

import la.g_2;
import sa.l_2;
import ta.i_2;

/**
 * Stores the loaded movies, shows them, and marks the child category they were requested for.
 */
public final class SubCategoryMoviesSuccessHandler extends i_2 implements l_2 {
    public final MovieSubCategoryActivity activity;
    public final int position;

    public SubCategoryMoviesSuccessHandler(MovieSubCategoryActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke(Object o) {
        List<MovieVideo> videos = (List<MovieVideo>) o;
        activity.videos = videos;
        activity.videoAdapter.videosDelegate.c(videos, MovieVideoFragment.delegatedProperties[0]);
        ActivityMovieSubCategoryBinding binding = activity.binding;
        binding.progressChild.setVisibility(View.GONE);
        binding.movieNoItemAvaliable.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        binding.movieSubCategoryList.setItemChecked(position, true);
        return g_2.a;
    }
}
