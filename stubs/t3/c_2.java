// Stand-in for the obfuscated outside scope through which a screen state's fields are set.
package t3;

import s3.n_2;

public final class c_2 {
    public final n_2 a;

    public c_2(n_2 base) {
        a = base;
    }
}
