/*
 * Keeps two lists for GridAdapter: allVideos is every video last set, and shownVideos is what the
 * grid draws. Setting the videos delegate resets both to the new list; setting the search delegate
 * refilters allVideos into shownVideos. count, bind and both callbacks read shownVideos, so their
 * positions match the grid.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import adapters.GridAdapter;

import androidx.fragment.app.Fragment;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.ui.SpotlightOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Shows videos in a focusable grid. videosDelegate takes the full list and shows it; searchTextDelegate
 * shows only the videos whose title contains the query, ignoring case. Focusing a video calls
 * onSelect(video, position, total) and clicking one calls onClick(video, shown list, position).
 */
public final class MovieVideoFragment extends Fragment implements GridAdapter.Cells {
    /**
     * Index 0 is videosDelegate and index 1 is searchTextDelegate.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[] {
            new MutablePropertyReference1Impl(MovieVideoFragment.class, "videos", "getVideos()Ljava/util/List;", 0),
            new MutablePropertyReference1Impl(MovieVideoFragment.class, "searchText", "getSearchText()Ljava/lang/String;", 0)
    };
    public final Function3 onClick;
    public final Function3 onSelect;
    public final GridAdapter adapter = new GridAdapter(this);
    /**
     * Every video from the last videosDelegate write; the search filters this list, never
     * shownVideos.
     */
    public List<MovieVideo> allVideos = Collections.emptyList();
    /**
     * What the grid draws; this class never changes a list after showing it, so a list already
     * passed to onClick keeps its contents.
     */
    public List<MovieVideo> shownVideos = Collections.emptyList();

    public final ObservableProperty<List<MovieVideo>> videosDelegate = new ObservableProperty<List<MovieVideo>>(null) {
        @Override
        protected void afterChange(KProperty<?> property, List<MovieVideo> oldValue, List<MovieVideo> newValue) {
            // A null write counts as an empty list.
            allVideos = newValue == null ? Collections.emptyList() : newValue;
            // Any search text still set is not reapplied, so the grid shows every video.
            show(allVideos);
        }
    };

    public final ObservableProperty<String> searchTextDelegate = new ObservableProperty<String>("") {
        @Override
        protected void afterChange(KProperty<?> property, String oldValue, String newValue) {
            // Locale.ROOT keeps case mapping the same on every device locale; an empty query is
            // contained in every title, so it shows all videos.
            String query = newValue.toLowerCase(Locale.ROOT);
            List<MovieVideo> found = new ArrayList<>();
            // For example, the query "Star" becomes "star" and keeps "Lone Star" but not "Moon".
            for (MovieVideo video : allVideos) {
                if (video.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(video);
                }
            }
            // afterChange runs on every write, so setting the same query again refilters the
            // current allVideos.
            show(found);
        }
    };

    public MovieVideoFragment(Function3 onClick, Function3 onSelect) {
        this.onClick = onClick;
        this.onSelect = onSelect;
    }

    private void show(List<MovieVideo> videos) {
        shownVideos = videos;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return GridAdapter.grid(inflater, container, adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One highlight for the screen: the videos grid, then the side list of child categories.
        ListView sideList = requireActivity().findViewById(R.id.movieSubCategoryList);
        SpotlightOverlay.attach(requireActivity(), (ViewGroup) view, sideList);
    }

    @Override
    public int count() {
        return shownVideos.size();
    }

    @Override
    public void bind(TextView cell, int position) {
        cell.setText(shownVideos.get(position).getTitle());
    }

    @Override
    public void focused(int position) {
        // With 3 videos shown, focusing the second calls onSelect(video, 1, 3).
        onSelect.invoke(shownVideos.get(position), position, shownVideos.size());
    }

    @Override
    public void clicked(int position) {
        // Passes the filtered list and the position within it, so the position indexes the list
        // that the callee gets.
        onClick.invoke(shownVideos.get(position), shownVideos, position);
    }
}
