package res;

import com.android.trivisiontv.R;

/**
 * The attributes that spotlight.Highlight reads: 0 left, 1 top, 2 shared padding, 3 right, 4 bottom.
 */
public final class SpotlightStyleable {
    public static final int[] attrs = R.styleable.Highlight;

    private SpotlightStyleable() {
    }
}
