// Stand-in for the obfuscated composite of disposables; hands on to RxJava 3's CompositeDisposable.
package w9;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void f() {
        disposables.dispose();
    }
}
