// Stand-in for the obfuscated unit type; its value is kotlin's Unit.
package la;

import kotlin.Unit;

public final class g_2 {
    public static final Unit a = Unit.INSTANCE;

    private g_2() {
    }
}
