// Stand-in for the obfuscated one-argument function type; it is kotlin's Function1.
package sa;

import kotlin.jvm.functions.Function1;

public interface l_2<P1, R> extends Function1<P1, R> {
}
