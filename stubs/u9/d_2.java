// Stand-in for the obfuscated single-value request; hands on to RxJava 3's Single.
package u9;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

public final class d_2<T> {
    private final Single<T> single;

    public d_2(Single<T> single) {
        this.single = single;
    }

    public d_2<T> b(Scheduler scheduler) {
        return new d_2<>(single.observeOn(scheduler));
    }

    public d_2<T> e(Scheduler scheduler) {
        return new d_2<>(single.subscribeOn(scheduler));
    }

    public void c(SingleObserver<? super T> observer) {
        single.subscribe(observer);
    }
}
