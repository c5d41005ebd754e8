/*
 * One-argument function run with a child category's videos; it holds the row position that the
 * request was made for.
 */
package callbacks;

import android.view.View;

import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;

import databinding.ActivityMovieSubCategoryBinding;

import fragments.MovieVideoFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the loaded movies, shows them, and marks the child category they were requested for.
 */
public final class SubCategoryMoviesSuccessHandler extends Lambda implements Function1 {
    public final MovieSubCategoryActivity activity;
    /**
     * Fixed when the request is made, so a later click on another row doesn't change which row
     * this result checks.
     */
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
        // Writes videoAdapter's videosDelegate with delegatedProperties[0]; its afterChange
        // replaces allVideos and shows all of them, with no search filter.
        activity.videoAdapter.videosDelegate.setValue(activity.videoAdapter, MovieVideoFragment.delegatedProperties[0], videos);
        ActivityMovieSubCategoryBinding binding = activity.binding;
        binding.progressChild.setVisibility(View.GONE);
        binding.movieNoItemAvaliable.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // Has an effect only if the ListView's choice mode is something other than none.
        binding.movieSubCategoryList.setItemChecked(position, true);
        return Unit.INSTANCE;
    }
}
