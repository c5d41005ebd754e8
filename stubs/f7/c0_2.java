// Stand-in for the obfuscated view-binding lookup (androidx viewbinding is not served here).
package f7;

import android.view.View;

public final class c0_2 {
    private c0_2() {
    }

    /** The view with that id in root's tree, or null. */
    public static View b(int id, View root) {
        return root.findViewById(id);
    }
}
