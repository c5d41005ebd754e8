/*
 * Adapts MovieCategoriesSuccessHandler to an RxJava Consumer, so the delivered category list
 * reaches its invoke.
 */
package callbacks;

import com.android.tvshowsandmvies.models.movies.NewModel.Category;

import java.util.List;

public final class MovieCategoriesSuccessConsumer extends HandlerConsumer<List<Category>> {
    public MovieCategoriesSuccessConsumer(MovieCategoriesSuccessHandler handler) {
        super(handler);
    }
}
