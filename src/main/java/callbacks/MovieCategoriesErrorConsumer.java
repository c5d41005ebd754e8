/*
 * Adapts MovieCategoriesErrorHandler to an RxJava Consumer of the request's Throwable.
 */
package callbacks;

public final class MovieCategoriesErrorConsumer extends HandlerConsumer<Throwable> {
    public MovieCategoriesErrorConsumer(MovieCategoriesErrorHandler handler) {
        super(handler);
    }
}
