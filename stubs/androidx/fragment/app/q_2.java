// Stand-in for the obfuscated FragmentActivity base; hands on to androidx.fragment's FragmentActivity.
package androidx.fragment.app;

public class q_2 extends FragmentActivity {
    public FragmentManager h() {
        return getSupportFragmentManager();
    }
}
