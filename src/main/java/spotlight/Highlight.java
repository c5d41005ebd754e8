/*
 * Sets up drawing state for one highlighted widget: a paint whose drawing erases what lies beneath
 * it, an empty path, the Sized target, and four paddings read from styled attributes.
 */
package spotlight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import res.SpotlightStyleable;

public final class Highlight {
    public Paint paint;
    public Path path;
    public Sized target;
    public float paddingBottom;
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;

    public Highlight(Sized widget, Context context, AttributeSet attributeset) {
        paint = new Paint();
        paint.setColor(-1);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        path = new Path();
        TypedArray array = context.obtainStyledAttributes(attributeset, SpotlightStyleable.attrs, 0, 0);
        paddingLeft = array.getDimension(0, -1F);
        paddingTop = array.getDimension(1, -1F);
        paddingRight = array.getDimension(3, -1F);
        paddingBottom = array.getDimension(4, -1F);
        // Index 2 fills every side still below zero when it is positive: left 8 with fallback 4
        // gives left 8 and the other sides 4; without it, unset sides stay at -1.
        float f = array.getDimension(2, -1F);
        if (f > 0.0F) {
            if (paddingLeft < 0.0F)
                paddingLeft = f;
            if (paddingTop < 0.0F)
                paddingTop = f;
            if (paddingRight < 0.0F)
                paddingRight = f;
            if (paddingBottom < 0.0F)
                paddingBottom = f;
        }
        // Recycled once all dimensions are read; the array must not be used after this.
        array.recycle();
        target = widget;
    }
}
