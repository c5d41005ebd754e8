// Stand-in for the obfuscated fragment transaction; hands on to androidx.fragment's FragmentTransaction.
package androidx.fragment.app;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    /** Adds (op 1) the fragment to the container. */
    public void c(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.doAddOp(containerViewId, fragment, tag, op);
    }

    public int e() {
        return transaction.commit();
    }
}
