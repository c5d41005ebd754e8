// Stand-in for the obfuscated string helpers; hands on to kotlin.text.
package za;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    public static CharSequence k(CharSequence text) {
        return StringsKt.trim(text);
    }
}
