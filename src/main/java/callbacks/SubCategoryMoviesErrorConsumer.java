/*
 * Adapts SubCategoryMoviesErrorHandler to an RxJava Consumer of the request's Throwable.
 */
package callbacks;

public final class SubCategoryMoviesErrorConsumer extends HandlerConsumer<Throwable> {
    public SubCategoryMoviesErrorConsumer(SubCategoryMoviesErrorHandler handler) {
        super(handler);
    }
}
