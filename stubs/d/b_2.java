// Stand-in for the obfuscated helper that adds a disposable to a composite.
package d;

import io.reactivex.rxjava3.disposables.Disposable;

public final class b_2 {
    private b_2() {
    }

    public static void b(Disposable disposable, w9.a_2 composite) {
        composite.b(disposable);
    }
}
