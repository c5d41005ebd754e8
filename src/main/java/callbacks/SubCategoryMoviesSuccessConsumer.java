/*
 * Adapts SubCategoryMoviesSuccessHandler to an RxJava Consumer, so the delivered video list
 * reaches its invoke.
 */
package callbacks;

import com.android.tvshowsandmvies.models.movies.MovieVideo;

import java.util.List;

public final class SubCategoryMoviesSuccessConsumer extends HandlerConsumer<List<MovieVideo>> {
    public SubCategoryMoviesSuccessConsumer(SubCategoryMoviesSuccessHandler handler) {
        super(handler);
    }
}
