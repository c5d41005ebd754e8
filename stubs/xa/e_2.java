// Stand-in for the obfuscated property-reference type.
package xa;

public interface e_2<V> {}
