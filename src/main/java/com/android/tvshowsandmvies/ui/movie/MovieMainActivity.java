/*
 * Shows the top-level movie categories and hands the chosen one to the sub-category screen.
 * onCreate switches the window to full screen, binds the layout's views by hand, then requests the
 * category list on a background thread while a progress bar shows; the MovieCategories handlers
 * receive the result on the main thread. It also adds a MovieCategoryFragment built with two
 * callbacks: selecting a category updates the name and counter text, and clicking one stores it in
 * MovieSubCategoryActivity.selectedCategory and starts that activity. onDestroy disposes the
 * pending request.
 */
package com.android.tvshowsandmvies.ui.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import callbacks.MovieCategoriesErrorConsumer;
import callbacks.MovieCategoriesErrorHandler;
import callbacks.MovieCategoriesSuccessConsumer;
import callbacks.MovieCategoriesSuccessHandler;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.NewModel.Category;

import databinding.ActivityMovieMainBinding;

import fragments.MovieCategoryFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import network.ApiClient;

/**
 * Owns the view binding and the lifetime of the category request; its two local callback classes
 * reach it through MovieMainActivity.this.
 */
public final class MovieMainActivity extends FragmentActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The MovieCategoryFragment placed in the dataFragment container, created once in onCreate.
     */
    public MovieCategoryFragment categoryAdapter;
    /**
     * The single transaction begun and committed in onCreate; a committed transaction cannot be
     * committed again, so any later fragment change needs a new one.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Null until onCreate has found every required view; the callbacks null-check it before each
     * use.
     */
    public ActivityMovieMainBinding binding;
    /**
     * Holds the category request's observer so onDestroy can cancel it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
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
        View root = getLayoutInflater().inflate(R.layout.activity_movie_main, null, false);
        // id always holds the view currently being looked up, so when a lookup fails, the
        // exception at the end names that view.
        int id = R.id.constraintLayout;
        // This view and imageView3 are only checked for presence; the binding does not keep them.
        if (ViewBindings.findChildViewById(root, R.id.constraintLayout) != null) {
            id = R.id.dataFragment;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, R.id.dataFragment);
            if (constraintLayout != null) {
                id = R.id.gridsize;
                TextView textView = ViewBindings.findChildViewById(root, R.id.gridsize);
                if (textView != null) {
                    id = R.id.imageView3;
                    if (ViewBindings.findChildViewById(root, R.id.imageView3) != null) {
                        id = R.id.movie_selected_item;
                        TextView textView2 = ViewBindings.findChildViewById(root, R.id.movie_selected_item);
                        if (textView2 != null) {
                            id = R.id.no_item_movie_main;
                            TextView textView3 = ViewBindings.findChildViewById(root, R.id.no_item_movie_main);
                            if (textView3 != null) {
                                id = R.id.progress;
                                ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress);
                                if (progressBar != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) root;
                                    this.binding = new ActivityMovieMainBinding(constraintLayout2, constraintLayout, textView, textView2, textView3, progressBar);
                                    setContentView(constraintLayout2);
                                    ActivityMovieMainBinding binding = this.binding;
                                    Intrinsics.checkNotNull(binding);
                                    // Shown before the request starts, so it covers the whole
                                    // load.
                                    binding.progress.setVisibility(View.VISIBLE);
                                    // A missing auth_id is sent as an empty string.
                                    String authId = getSharedPreferences("AppPreference", 0).getString("auth_id", "");
                                    String appName = getResources().getString(R.string.app_name);
                                    Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
                                    // subscribeOn moves the network call to an io thread;
                                    // observeOn delivers success or error on the main thread so
                                    // the handlers can touch views.
                                    Single<List<Category>> request = ApiClient.service.getMovieCategories(authId, appName).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                                    MovieCategoriesSuccessHandler successHandler = new MovieCategoriesSuccessHandler(this);
                                    MovieCategoriesSuccessConsumer successConsumer = new MovieCategoriesSuccessConsumer(successHandler);
                                    MovieCategoriesErrorHandler errorHandler = new MovieCategoriesErrorHandler(this);
                                    MovieCategoriesErrorConsumer errorConsumer = new MovieCategoriesErrorConsumer(errorHandler);
                                    ConsumerSingleObserver<List<Category>> observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                                    // Subscribing starts the request; the observer is then added
                                    // to disposables so onDestroy can cancel it.
                                    request.subscribe(observer);
                                    this.disposables.add(observer);
                                    // The transaction is kept in a field and used below to add the
                                    // category fragment.
                                    FragmentManager manager = getSupportFragmentManager();
                                    if (manager != null) {
                                        this.fragmentTransaction = manager.beginTransaction();
                                    } else {
                                        this.fragmentTransaction = null;
                                    }
                                    // Opens the sub-category screen for the clicked category.
                                    final class CategoryClickHandler extends Lambda implements Function1 {
                                        /**
                                         * Arity 1: the fragment calls it with the clicked
                                         * Category.
                                         */
                                        public CategoryClickHandler() {
                                            super(1);
                                        }

                                        @Override
                                        public final Object invoke(Object o) {
                                            // The cast throws ClassCastException if anything other
                                            // than a Category is passed.
                                            Category category = (Category) o;
                                            Intrinsics.checkNotNullParameter(category, "it");
                                            MovieMainActivity movieMainActivity = MovieMainActivity.this;
                                            Intrinsics.checkNotNullParameter(movieMainActivity, "context");
                                            // Must be set before startActivity, because the new
                                            // activity reads this static field in its onCreate to
                                            // build its child list; no Intent extra carries the
                                            // category.
                                            MovieSubCategoryActivity.selectedCategory = category;
                                            Intent intent = new Intent(movieMainActivity, MovieSubCategoryActivity.class);
                                            // Null options start the activity without extra launch
                                            // options.
                                            ContextCompat.startActivity(movieMainActivity, intent, null);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    // Shows the selected category's name and its position in the list.
                                    final class CategorySelectHandler extends Lambda<Unit> implements Function3<Category, Integer, Integer, Unit> {
                                        public CategorySelectHandler() {
                                            super(3);
                                        }

                                        @Override
                                        public final Unit invoke(Category category, Integer position, Integer total) {
                                            // position is zero-based, and total is the number of
                                            // categories.
                                            int i = position.intValue();
                                            int i2 = total.intValue();
                                            Intrinsics.checkNotNullParameter(category, "selectedCategory");
                                            ActivityMovieMainBinding binding = MovieMainActivity.this.binding;
                                            Intrinsics.checkNotNull(binding);
                                            binding.movieSelectedItem.setText(category.getCategoryName());
                                            ActivityMovieMainBinding binding2 = MovieMainActivity.this.binding;
                                            Intrinsics.checkNotNull(binding2);
                                            // Shown one-based: position 0 of 12 categories reads
                                            // 1/12, and the last one reads 12/12.
                                            binding2.gridsize.setText((i + 1) + "/" + i2);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    // The first handler runs when a category is clicked, the
                                    // second when one is selected.
                                    this.categoryAdapter = new MovieCategoryFragment(new CategoryClickHandler(), new CategorySelectHandler());
                                    FragmentTransaction addTransaction = this.fragmentTransaction;
                                    if (addTransaction != null) {
                                        // Adds the fragment into the dataFragment container with
                                        // no tag.
                                        addTransaction.add(R.id.dataFragment, this.categoryAdapter, null);
                                    }
                                    FragmentTransaction commitTransaction = this.fragmentTransaction;
                                    if (commitTransaction != null) {
                                        // Commit only schedules the add; the fragment is attached
                                        // later on the main thread.
                                        commitTransaction.commit();
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; for example, a layout without gridsize
        // yields a message with gridsize's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy cancels any request still in flight, and its handlers
        // are not called afterwards.
        this.disposables.dispose();
    }
}
