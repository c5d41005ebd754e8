/*
 * Size contract that a Highlight target provides: height and width.
 */
package spotlight;

public interface Sized {
    int getHeight();
    int getWidth();
}
