// Stand-in for the obfuscated outside screen-state class: nine view states, a..i.
package s3;

public final class n_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;

    public n_2(int a, int b, int c, int d, int e, int f, int g, int h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /** The default state: every part visible. */
    public static n_2 a_2() {
        return new n_2(0, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
