package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import sa.l_2;

/**
 * Hands each value that a request delivers to its handler.
 */
public class HandlerConsumer<T> implements Consumer<T> {
    public final l_2 handler;

    public HandlerConsumer(l_2 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(T value) {
        handler.invoke(value);
    }
}
