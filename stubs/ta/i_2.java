// Stand-in for the obfuscated base of lambda classes; hands on to kotlin.jvm.internal.Lambda.
package ta;

import kotlin.jvm.internal.Lambda;

public abstract class i_2 extends Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
