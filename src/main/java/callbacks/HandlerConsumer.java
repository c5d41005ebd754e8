package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value that a request delivers to its handler.
 */
public class HandlerConsumer<T> implements Consumer<T> {
    public final Function1 handler;

    public HandlerConsumer(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(T value) {
        handler.invoke(value);
    }
}
