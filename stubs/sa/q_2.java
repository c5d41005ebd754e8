// Stand-in for the obfuscated three-argument callback type.
package sa;

public interface q_2<P1, P2, P3, R> {
    void b(Object first, Object second, Integer third);
}
