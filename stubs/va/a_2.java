// Stand-in for the obfuscated observable property (the behaviour of kotlin.properties.ObservableProperty).
package va;

import xa.e_2;

public abstract class a_2<V> {
    private V value;

    public a_2(V initialValue) {
        value = initialValue;
    }

    /** Stores the value, then calls a with the old and the new value, equal or not. */
    public final void c(V newValue, e_2 property) {
        V oldValue = value;
        value = newValue;
        a(oldValue, newValue, property);
    }

    public abstract void a(Object oldValue, Object newValue, e_2 property);
}
