/*
 * Serves the category list to GridAdapter as its Cells source and attaches the focus overlay to
 * the grid once the view exists. setCategories swaps the list and redraws; each focus or click
 * maps a cell position back into categories before invoking the constructor's callbacks.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.GridAdapter;

import androidx.fragment.app.Fragment;

import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.android.tvshowsandmvies.ui.SpotlightOverlay;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Shows the movie categories in a focusable grid. Focusing one calls onSelect(category, position,
 * total) and clicking one calls onClick(category).
 */
public final class MovieCategoryFragment extends Fragment implements GridAdapter.Cells {
    /**
     * Raw Kotlin function types, invoked with one and three arguments.
     */
    public final Function1 onClick;
    public final Function3 onSelect;
    public final GridAdapter adapter = new GridAdapter(this);
    /**
     * Empty until setCategories, so the grid starts with no cells.
     */
    public List<Category> categories = Collections.emptyList();

    public MovieCategoryFragment(Function1 onClick, Function3 onSelect) {
        this.onClick = onClick;
        this.onSelect = onSelect;
    }

    /**
     * The list is kept by reference and the grid is redrawn whole; count, bind and the callbacks
     * all read this field.
     */
    public final void setCategories(List<Category> categories) {
        this.categories = categories;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return GridAdapter.grid(inflater, container, adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SpotlightOverlay.attach(requireActivity(), (ViewGroup) view);
    }

    @Override
    public int count() {
        return categories.size();
    }

    @Override
    public void bind(TextView cell, int position) {
        cell.setText(categories.get(position).getCategoryName());
    }

    @Override
    public void focused(int position) {
        // With 6 categories, focusing the third cell calls onSelect(categories.get(2), 2, 6).
        onSelect.invoke(categories.get(position), position, categories.size());
    }

    @Override
    public void clicked(int position) {
        onClick.invoke(categories.get(position));
    }
}
