// Stand-in for the obfuscated reflection factory holder, whose field the code only touches.
package ta;

public final class q_2 {
    public static final q_2 a = new q_2();

    private q_2() {
    }
}
