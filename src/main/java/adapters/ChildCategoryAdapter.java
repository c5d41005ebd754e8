/*
 * Backs the side ListView with one text row per child category, leaving row inflation and
 * recycling to ArrayAdapter.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.NewModel.ChildCategory;

import java.util.List;

/**
 * A row of the side list for each child category, showing its name.
 */
public final class ChildCategoryAdapter extends ArrayAdapter<ChildCategory> {
    public ChildCategoryAdapter(Context context, List<ChildCategory> childCategories) {
        super(context, R.layout.item_child_category, childCategories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and first writes the item's toString; the layout
        // root must be a TextView, or it throws.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getCatName());
        return row;
    }
}
