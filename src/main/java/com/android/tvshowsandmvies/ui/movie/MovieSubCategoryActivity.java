/*
 * Lists the child sub-categories of the category chosen on the main screen, the movies of the
 * selected one, and a search box that filters those movies. onCreate reads the static
 * selectedCategory set by MovieMainActivity and binds the views by hand. It fills the side list
 * when there are children, or shows an empty message otherwise, and adds a MovieVideoFragment
 * whose callbacks open a video's detail screen or update the title and counter. Assigning
 * selectedCatPos makes CategoryPositionObserver fetch that sub-category's movies and record
 * currentCatId. Each search-bar edit passes through setSearchText into searchText, which forwards
 * either the query or, when it is empty, the stored videos to the fragment.
 */
package com.android.tvshowsandmvies.ui.movie;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapters.ChildCategoryAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.SearchEditText;
import androidx.viewbinding.ViewBindings;

import callbacks.SubCategoryDelayedRunnable;
import callbacks.SubCategoryItemClickListener;
import callbacks.SubCategoryListRunnable;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.android.tvshowsandmvies.models.movies.NewModel.ChildCategory;

import databinding.ActivityMovieSubCategoryBinding;

import fragments.MovieVideoFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Registers itself as the search bar's TextWatcher and keyboard-dismiss listener, so all four text
 * callbacks funnel into setSearchText.
 */
public final class MovieSubCategoryActivity extends FragmentActivity implements TextWatcher, SearchEditText.OnKeyboardDismissListener {
    /**
     * Null until onCreate has found every required view.
     */
    public ActivityMovieSubCategoryBinding binding;
    public FragmentTransaction fragmentTransaction;
    /**
     * Adapter over childCategories shown in movieSubCategoryList; it is only created when the
     * category has children.
     */
    public ChildCategoryAdapter categoryAdapter;
    /**
     * Null until onCreate creates it; query changes made before then are dropped by the null
     * checks in searchText.
     */
    public MovieVideoFragment videoAdapter;
    /**
     * CategoryPositionObserver looks up the selected position in this list; it stays null when the
     * category has no children.
     */
    public List<ChildCategory> childCategories;
    /**
     * Handed as is to the fragment's video list whenever the query becomes empty.
     */
    public List<MovieVideo> videos;
    /**
     * Starts as the empty string; CategoryPositionObserver overwrites it with the selected child's
     * id, which may be null, and VideoClickHandler sends null as the empty string.
     */
    public String currentCatId = "";
    /**
     * Property references passed as the property argument to the delegates' setValue: index 0 for
     * selectedCatPos, index 1 for searchText.
     */
    public static final KProperty<Object>[] properties;
    public static final Companion companion;
    /**
     * Static hand-off from MovieMainActivity, written before this activity starts and read in
     * onCreate; because it is static, it keeps the last category across instances.
     */
    public static Category selectedCategory;
    /**
     * Also receives the observers of CategoryPositionObserver's requests, so a single dispose in
     * onDestroy cancels them all.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Zero-based index of the focused video, written by VideoSelectHandler and read by onKeyDown.
     */
    public int selectedIndex = 0;
    /**
     * Setting its value, even to the current one, starts a load of that sub-category's movies.
     */
    public final CategoryPositionObserver selectedCatPos;
    /**
     * The current trimmed query, starting empty.
     */
    public final ObservableProperty<String> searchText;

    static {
        // The array order must match the indices used with it: setSearchText passes properties[1]
        // for searchText.
        KProperty[] delegated = new KProperty[2];
        delegated[0] = new MutablePropertyReference1Impl(MovieSubCategoryActivity.class, "selectedCatPos", "getSelectedCatPos()I", 0);
        delegated[1] = new MutablePropertyReference1Impl(MovieSubCategoryActivity.class, "searchText", "getSearchText()Ljava/lang/String;", 0);
        properties = delegated;
        companion = new Companion();
    }

    public MovieSubCategoryActivity() {
        // Created in the constructor because it needs this activity as its owner; it only stores
        // the reference, so no view is touched yet.
        this.selectedCatPos = new CategoryPositionObserver(0, this);
        // An empty query restores the full video list, any other query filters it.
        this.searchText = new ObservableProperty<String>("") {
            @Override
            protected final void afterChange(KProperty<?> property, String oldValue, String query) {
                Intrinsics.checkNotNullParameter(property, "property");
                // Repeated values are ignored. Each keystroke fires three TextWatcher calls:
                // editing ab to abc sets ab (unchanged, skipped), then abc (applied), then abc
                // again (skipped). Because the text is trimmed, typing a trailing space is also a
                // no-op.
                if (!Intrinsics.areEqual(oldValue, query)) {
                    if (query.length() == 0) {
                        MovieSubCategoryActivity activity = MovieSubCategoryActivity.this;
                        MovieVideoFragment fragment = activity.videoAdapter;
                        if (fragment != null) {
                            List<MovieVideo> list = activity.videos;
                            // Index 0 of the fragment's delegated properties is its video list.
                            fragment.videosDelegate.setValue(fragment, MovieVideoFragment.delegatedProperties[0], list);
                        }
                    } else {
                        MovieVideoFragment fragment = MovieSubCategoryActivity.this.videoAdapter;
                        if (fragment != null) {
                            // Index 1 is the fragment's search text; the filtering itself is done
                            // by the fragment.
                            fragment.searchTextDelegate.setValue(fragment, MovieVideoFragment.delegatedProperties[1], query);
                        }
                    }
                }
            }
        };
    }

    /**
     * Empty holder kept in the static companion field.
     */
    public static final class Companion {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Trims before storing, so leading or trailing whitespace never changes the query.
        setSearchText(StringsKt.trim(String.valueOf(editable)).toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // charSequence is the text before the edit, so this normally re-sets the current query,
        // and the equality check discards it.
        setSearchText(StringsKt.trim(String.valueOf(charSequence)).toString());
    }

    @Override
    public final void onKeyboardDismiss() {
        ActivityMovieSubCategoryBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Re-reads the bar when the keyboard closes; if the text is unchanged, nothing is
        // forwarded.
        setSearchText(StringsKt.trim(binding.searchBar.getText().toString()).toString());
    }

    public final void setSearchText(String str) {
        // Rejects null, then setValue stores the query and runs searchText's afterChange.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.searchText.setValue(this, properties[1], str);
    }

    /**
     * Every step after the view lookup assumes binding is set; any missing view instead aborts
     * with the exception at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean noChildren;
        View view;
        super.onCreate(savedInstanceState);
        // Keep the screen on and run full screen without the navigation bar.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(128);
        }
        Window decorWindow = getWindow();
        if (decorWindow != null) {
            view = decorWindow.getDecorView();
        } else {
            view = null;
        }
        if (view != null) {
            view.setSystemUiVisibility(2);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setFlags(1024, 1024);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.addFlags(1024);
        }
        View root = getLayoutInflater().inflate(R.layout.activity_movie_sub_category, null, false);
        // id tracks the view being looked up, so the final exception names the first one that is
        // missing.
        int id = R.id.SearchLayout;
        // SearchLayout, constraintLayout and imageView6 are only checked for presence; the binding
        // does not keep them.
        if (ViewBindings.findChildViewById(root, R.id.SearchLayout) != null) {
            id = R.id.constraintLayout;
            if (ViewBindings.findChildViewById(root, R.id.constraintLayout) != null) {
                id = R.id.gridsize;
                TextView textView = ViewBindings.findChildViewById(root, R.id.gridsize);
                if (textView != null) {
                    id = R.id.imageView6;
                    if (ViewBindings.findChildViewById(root, R.id.imageView6) != null) {
                        id = R.id.movie_main_no_item;
                        TextView textView2 = ViewBindings.findChildViewById(root, R.id.movie_main_no_item);
                        if (textView2 != null) {
                            id = R.id.movie_no_item_avaliable;
                            TextView textView3 = ViewBindings.findChildViewById(root, R.id.movie_no_item_avaliable);
                            if (textView3 != null) {
                                id = R.id.movieSubCatDrawer;
                                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, R.id.movieSubCatDrawer);
                                if (constraintLayout != null) {
                                    id = R.id.movieSubCategoryList;
                                    ListView listView = ViewBindings.findChildViewById(root, R.id.movieSubCategoryList);
                                    if (listView != null) {
                                        id = R.id.progress_child;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress_child);
                                        if (progressBar != null) {
                                            id = R.id.searchBar;
                                            SearchEditText searchEditText = ViewBindings.findChildViewById(root, R.id.searchBar);
                                            if (searchEditText != null) {
                                                id = R.id.selected_item;
                                                TextView textView4 = ViewBindings.findChildViewById(root, R.id.selected_item);
                                                if (textView4 != null) {
                                                    id = R.id.videoListFragment;
                                                    ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(root, R.id.videoListFragment);
                                                    if (constraintLayout2 != null) {
                                                        // The root must be a ConstraintLayout, or this cast
                                                        // throws ClassCastException.
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) root;
                                                        this.binding = new ActivityMovieSubCategoryBinding(constraintLayout3, textView, textView2, textView3, constraintLayout, listView, progressBar, searchEditText, textView4, constraintLayout2);
                                                        setContentView(constraintLayout3);
                                                        Category category = selectedCategory;
                                                        // No selected category, a null child list and an
                                                        // empty one all count as having no children.
                                                        Collection childCategory = category != null ? category.getChildCategory() : null;
                                                        if (childCategory != null && !childCategory.isEmpty()) {
                                                            noChildren = false;
                                                        } else {
                                                            noChildren = true;
                                                        }
                                                        if (!noChildren) {
                                                            ActivityMovieSubCategoryBinding binding = this.binding;
                                                            Intrinsics.checkNotNull(binding);
                                                            binding.movieMainNoItem.setVisibility(View.GONE);
                                                            ActivityMovieSubCategoryBinding binding2 = this.binding;
                                                            Intrinsics.checkNotNull(binding2);
                                                            binding2.videoListFragment.setVisibility(View.VISIBLE);
                                                            ActivityMovieSubCategoryBinding binding3 = this.binding;
                                                            Intrinsics.checkNotNull(binding3);
                                                            binding3.movieSubCatDrawer.setVisibility(View.VISIBLE);
                                                            Category category1 = selectedCategory;
                                                            // Kept in the field that CategoryPositionObserver
                                                            // indexes by position.
                                                            this.childCategories = category1 != null ? category1.getChildCategory() : null;
                                                            List<ChildCategory> list = this.childCategories;
                                                            Intrinsics.checkNotNull(list);
                                                            this.categoryAdapter = new ChildCategoryAdapter(this, list);
                                                            ActivityMovieSubCategoryBinding binding4 = this.binding;
                                                            Intrinsics.checkNotNull(binding4);
                                                            binding4.movieSubCategoryList.setAdapter(this.categoryAdapter);
                                                            // new Handler() uses this thread's looper, so
                                                            // SubCategoryListRunnable runs on the main thread
                                                            // 100 ms later, after the list has its adapter.
                                                            new Handler().postDelayed(new SubCategoryListRunnable(this), 100);
                                                        } else {
                                                            ActivityMovieSubCategoryBinding binding5 = this.binding;
                                                            Intrinsics.checkNotNull(binding5);
                                                            // Without children, only the empty message shows;
                                                            // the video fragment is still added below, and the
                                                            // 500 ms runnable is still posted.
                                                            binding5.movieMainNoItem.setVisibility(View.VISIBLE);
                                                            ActivityMovieSubCategoryBinding binding6 = this.binding;
                                                            Intrinsics.checkNotNull(binding6);
                                                            binding6.videoListFragment.setVisibility(View.GONE);
                                                            ActivityMovieSubCategoryBinding binding7 = this.binding;
                                                            Intrinsics.checkNotNull(binding7);
                                                            binding7.movieSubCatDrawer.setVisibility(View.GONE);
                                                        }
                                                        FragmentManager manager = getSupportFragmentManager();
                                                        if (manager != null) {
                                                            // A single transaction, used below to add the video
                                                            // fragment and committed once.
                                                            this.fragmentTransaction = manager.beginTransaction();
                                                        } else {
                                                            this.fragmentTransaction = null;
                                                        }
                                                        ActivityMovieSubCategoryBinding binding8 = this.binding;
                                                        Intrinsics.checkNotNull(binding8);
                                                        // From here on, each search-bar edit calls
                                                        // beforeTextChanged, onTextChanged and
                                                        // afterTextChanged in turn.
                                                        binding8.searchBar.addTextChangedListener(this);
                                                        ActivityMovieSubCategoryBinding binding9 = this.binding;
                                                        Intrinsics.checkNotNull(binding9);
                                                        binding9.searchBar.setOnKeyboardDismissListener(this);
                                                        // Opens the detail screen of the clicked video.
                                                        final class VideoClickHandler extends Lambda<Unit> implements Function3<MovieVideo, List<? extends MovieVideo>, Integer, Unit> {
                                                            public VideoClickHandler() {
                                                                // Arity 3: the clicked video, the full list it came
                                                                // from and its position.
                                                                super(3);
                                                            }

                                                            @Override
                                                            public final Unit invoke(MovieVideo movieVideo, List<? extends MovieVideo> allVideos, Integer integer) {
                                                                Intrinsics.checkNotNullParameter(movieVideo, "selectedVideo");
                                                                Intrinsics.checkNotNullParameter(allVideos, "allVideos");
                                                                String catId = MovieSubCategoryActivity.this.currentCatId;
                                                                // The position is passed to the detail screen as a
                                                                // decimal string; for example, 4 becomes "4".
                                                                String position = String.valueOf(integer);
                                                                MovieSubCategoryActivity movieSubCategoryActivity = MovieSubCategoryActivity.this;
                                                                // currentCatId may be null after a sub-category
                                                                // without an id; the detail screen gets the empty
                                                                // string instead.
                                                                String catIdOrEmpty = catId == null ? "" : catId;
                                                                MovieDetailActivity.Companion.start(movieSubCategoryActivity, movieVideo, allVideos, false, position, catIdOrEmpty);
                                                                return Unit.INSTANCE;
                                                            }
                                                        }
                                                        // Shows the selected video's title and its position in the list.
                                                        final class VideoSelectHandler extends Lambda<Unit> implements Function3<MovieVideo, Integer, Integer, Unit> {
                                                            public VideoSelectHandler() {
                                                                super(3);
                                                            }

                                                            @Override
                                                            public final Unit invoke(MovieVideo movieVideo, Integer position, Integer total) {
                                                                int i = position.intValue();
                                                                int i2 = total.intValue();
                                                                Intrinsics.checkNotNullParameter(movieVideo, "selectedCategory");
                                                                ActivityMovieSubCategoryBinding binding10 = MovieSubCategoryActivity.this.binding;
                                                                Intrinsics.checkNotNull(binding10);
                                                                // Shown one-based: position 2 of 40 videos reads
                                                                // 3/40.
                                                                binding10.gridsize.setText((i + 1) + "/" + i2);
                                                                ActivityMovieSubCategoryBinding binding11 = MovieSubCategoryActivity.this.binding;
                                                                Intrinsics.checkNotNull(binding11);
                                                                binding11.selectedItem.setText(movieVideo.getTitle());
                                                                // Stored zero-based, so onKeyDown's check for less
                                                                // than 3 covers the first three videos.
                                                                MovieSubCategoryActivity.this.selectedIndex = i;
                                                                return Unit.INSTANCE;
                                                            }
                                                        }
                                                        MovieVideoFragment videoFragment = new MovieVideoFragment(new VideoClickHandler(), new VideoSelectHandler());
                                                        // Stored before the transaction, so the searchText
                                                        // delegate can reach the fragment even before it is
                                                        // attached.
                                                        this.videoAdapter = videoFragment;
                                                        FragmentTransaction addTransaction = this.fragmentTransaction;
                                                        if (addTransaction != null) {
                                                            addTransaction.add(R.id.videoListFragment, videoFragment, null);
                                                        }
                                                        FragmentTransaction commitTransaction = this.fragmentTransaction;
                                                        if (commitTransaction != null) {
                                                            // Commit only schedules the add; the fragment is
                                                            // attached later on the main thread.
                                                            commitTransaction.commit();
                                                        }
                                                        ActivityMovieSubCategoryBinding binding10 = this.binding;
                                                        Intrinsics.checkNotNull(binding10);
                                                        // Clicks in the sub-category list go to
                                                        // SubCategoryItemClickListener, which is given this
                                                        // activity.
                                                        binding10.movieSubCategoryList.setOnItemClickListener(new SubCategoryItemClickListener(this));
                                                        // Posted in both branches, to run on the main thread
                                                        // 500 ms later with the argument 0.
                                                        new Handler().postDelayed(new SubCategoryDelayedRunnable(this, 0), 500);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id, for example
        // searchBar if the layout lacks it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Up near the top of the list moves focus to the search bar, down from the search bar moves it back to the videos.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        View target;
        // With selectedIndex 2, up moves focus to the search bar; with 3, the key falls through
        // and returning false leaves focus movement to the default handling.
        if (keyCode == 19 && this.selectedIndex < 3) {
            ActivityMovieSubCategoryBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            target = binding.searchBar;
        } else {
            if (keyCode != 20) {
                // Any key other than up, down and key code 4 is left unhandled by returning false;
                // key code 4 runs onBackPressed and is consumed.
                if (keyCode != 4) {
                    return false;
                }
                onBackPressed();
                return true;
            }
            ActivityMovieSubCategoryBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            // Down is only taken over while the search bar has focus; otherwise false lets the
            // default handling move focus.
            if (!binding2.searchBar.hasFocus()) {
                return false;
            }
            ActivityMovieSubCategoryBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            target = binding.videoListFragment;
        }
        // Returning true consumes the key, so the default focus search does not move focus as
        // well.
        target.requestFocus();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels pending requests, including those started by CategoryPositionObserver, so their
        // handlers are not called on the destroyed activity.
        this.disposables.dispose();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // charSequence is the text after the edit, so this is the call that normally changes the
        // query.
        setSearchText(StringsKt.trim(String.valueOf(charSequence)).toString());
    }
}
