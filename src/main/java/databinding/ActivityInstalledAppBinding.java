/*
 * Holds the views of activity_installed_app, each looked up once by id; inflate is the only way to
 * make one.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.trivisiontv.R;

/**
 * The views of activity_installed_app that InstalledAppActivity uses.
 */
public final class ActivityInstalledAppBinding {
    public final ConstraintLayout root;
    public final TextView appSelectedItem;
    public final TextView gridsize;
    public final TextView noItemMovieMain;
    public final ConstraintLayout dataFragment;

    private ActivityInstalledAppBinding(ConstraintLayout root) {
        this.root = root;
        appSelectedItem = root.findViewById(R.id.app_selected_item);
        gridsize = root.findViewById(R.id.gridsize);
        // findViewById gives null for an id absent from the layout, so any field can be null.
        noItemMovieMain = root.findViewById(R.id.no_item_movie_main);
        dataFragment = root.findViewById(R.id.dataFragment);
    }

    public static ActivityInstalledAppBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root layout must be a ConstraintLayout, or
        // the cast throws.
        return new ActivityInstalledAppBinding((ConstraintLayout) inflater.inflate(R.layout.activity_installed_app, null, false));
    }
}
