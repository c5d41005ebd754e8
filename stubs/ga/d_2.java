// Stand-in for the obfuscated I/O scheduler; hands on to RxJava 3's Schedulers.io().
package ga;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class d_2 extends Scheduler {
    @Override
    public Worker createWorker() {
        return Schedulers.io().createWorker();
    }
}
