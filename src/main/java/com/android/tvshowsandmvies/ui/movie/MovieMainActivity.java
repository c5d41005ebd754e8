package com.android.tvshowsandmvies.ui.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ca.b_2;

import callbacks.MovieCategoriesErrorConsumer;
import callbacks.MovieCategoriesErrorHandler;
import callbacks.MovieCategoriesSuccessConsumer;
import callbacks.MovieCategoriesSuccessHandler;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.NewModel.Category;

import databinding.ActivityMovieMainBinding;

import f7.c0_2;

import fragments.MovieCategoryFragment;

import la.g_2;

import network.ApiClient;

import sa.l_2;

import ta.h_2;
import ta.i_2;

/**
 * Lists the movie categories fetched from the server in a fragment. Clicking a category opens
 * MovieSubCategoryActivity, and selecting one updates the name and position labels.
 */
public final class MovieMainActivity extends FragmentActivity {
    public static final int DEFAULT_INDEX = 0;
    public MovieCategoryFragment categoryAdapter;
    public androidx.fragment.app.a_2 fragmentTransaction;
    public ActivityMovieMainBinding binding;
    /**
     * onDestroy clears this. onCreate passes the category request's observer along with it.
     */
    public final w9.a_2 disposables = new w9.a_2();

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
        // The layout is inflated without a parent, and every required view is checked before the
        // binding is built. id is set before each check, so the exception at the end names the
        // first view that is missing.
        View root = getLayoutInflater().inflate(R.layout.activity_movie_main, null, false);
        int id = R.id.constraintLayout;
        if (((ConstraintLayout) c0_2.b(R.id.constraintLayout, root)) != null) {
            id = R.id.dataFragment;
            ConstraintLayout constraintLayout = (ConstraintLayout) c0_2.b(R.id.dataFragment, root);
            if (constraintLayout != null) {
                id = R.id.gridsize;
                TextView textView = (TextView) c0_2.b(R.id.gridsize, root);
                if (textView != null) {
                    id = R.id.imageView3;
                    if (((ImageView) c0_2.b(R.id.imageView3, root)) != null) {
                        id = R.id.movie_selected_item;
                        TextView textView2 = (TextView) c0_2.b(R.id.movie_selected_item, root);
                        if (textView2 != null) {
                            id = R.id.no_item_movie_main;
                            TextView textView3 = (TextView) c0_2.b(R.id.no_item_movie_main, root);
                            if (textView3 != null) {
                                id = R.id.progress;
                                ProgressBar progressBar = (ProgressBar) c0_2.b(R.id.progress, root);
                                if (progressBar != null) {
                                    // The root of activity_movie_main must be a ConstraintLayout,
                                    // or this cast fails.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) root;
                                    this.binding = new ActivityMovieMainBinding(constraintLayout2, constraintLayout, textView, textView2, textView3, progressBar);
                                    setContentView(constraintLayout2);
                                    ActivityMovieMainBinding binding = this.binding;
                                    ta.h_2.b(binding);
                                    // The progress bar is made visible before the category request
                                    // starts.
                                    binding.progress.setVisibility(View.VISIBLE);
                                    // If auth_id was never stored, this is an empty string and the
                                    // request is still sent with it.
                                    String string = getSharedPreferences("AppPreference", 0).getString("auth_id", "");
                                    String string2 = getResources().getString(R.string.app_name);
                                    ta.h_2.d("resources.getString(R.string.app_name)", string2);
                                    u9.d_2 request = ApiClient.service.getMovieCategories(string, string2).b(v9.a_2.a()).e(new ga.d_2());
                                    MovieCategoriesSuccessHandler successHandler = new MovieCategoriesSuccessHandler(this);
                                    MovieCategoriesSuccessConsumer successConsumer = new MovieCategoriesSuccessConsumer(successHandler);
                                    MovieCategoriesErrorHandler errorHandler = new MovieCategoriesErrorHandler(this);
                                    MovieCategoriesErrorConsumer errorConsumer = new MovieCategoriesErrorConsumer(errorHandler);
                                    b_2 observer = new b_2<>(successConsumer, errorConsumer);
                                    // The observer is subscribed first and then handed over with
                                    // disposables, so clearing them in onDestroy covers this
                                    // request.
                                    request.c(observer);
                                    d.b_2.b(observer, this.disposables);
                                    // fragmentTransaction is null only when there is no fragment
                                    // manager, and every later use checks for null.
                                    FragmentManager manager = getSupportFragmentManager();
                                    if (manager != null) {
                                        this.fragmentTransaction = new androidx.fragment.app.a_2(manager);
                                    } else {
                                        this.fragmentTransaction = null;
                                    }
                                    // Opens the sub-category screen for the clicked category.
                                    final class CategoryClickHandler extends i_2 implements l_2 {
                                        public CategoryClickHandler() {
                                            super(1);
                                        }

                                        @Override
                                        public final Object invoke(Object o) {
                                            Category category = (Category) o;
                                            ta.h_2.e("it", category);
                                            MovieSubCategoryActivity.Companion companion = MovieSubCategoryActivity.companion;
                                            MovieMainActivity movieMainActivity = MovieMainActivity.this;
                                            companion.getClass();
                                            ta.h_2.e("context", movieMainActivity);
                                            // The category reaches the next screen only through
                                            // this static field. It must be set before the
                                            // activity starts, because
                                            // MovieSubCategoryActivity.onCreate reads it.
                                            MovieSubCategoryActivity.selectedCategory = category;
                                            Intent intent = new Intent(movieMainActivity, MovieSubCategoryActivity.class);
                                            Object contextCompatState = d0.a_2.a;
                                            d0.a_2.a_3.b(movieMainActivity, intent, null);
                                            return g_2.a;
                                        }
                                    }
                                    // Shows the selected category's name and its position in the list.
                                    final class CategorySelectHandler extends i_2 implements sa.q_2<Category, Integer, Integer, g_2> {
                                        public CategorySelectHandler() {
                                            super(3);
                                        }

                                        @Override
                                        public final void b(Object o, Object o1, Integer integer) {
                                            Category category = (Category) o;
                                            // i is the zero-based position and i2 is the total.
                                            // The label shows the position one-based, so i = 0 of
                                            // 12 reads "1/12".
                                            int i = ((Number) o1).intValue();
                                            int i2 = integer.intValue();
                                            ta.h_2.e("selectedCategory", category);
                                            ActivityMovieMainBinding binding = MovieMainActivity.this.binding;
                                            ta.h_2.b(binding);
                                            binding.movieSelectedItem.setText(category.getCategoryName());
                                            ActivityMovieMainBinding binding2 = MovieMainActivity.this.binding;
                                            ta.h_2.b(binding2);
                                            binding2.gridsize.setText((i + 1) + "/" + i2);
                                        }
                                    }
                                    // The fragment receives both handlers: one for clicks and one
                                    // for selection changes.
                                    this.categoryAdapter = new MovieCategoryFragment(new CategoryClickHandler(), new CategorySelectHandler());
                                    androidx.fragment.app.a_2 addTransaction = this.fragmentTransaction;
                                    if (addTransaction != null) {
                                        // The fragment goes into the dataFragment container. It is
                                        // added and committed only when a transaction exists.
                                        addTransaction.c(R.id.dataFragment, this.categoryAdapter, null, 1);
                                    }
                                    androidx.fragment.app.a_2 commitTransaction = this.fragmentTransaction;
                                    if (commitTransaction != null) {
                                        commitTransaction.e();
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
        // This line is reached only when a required view is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the disposables that hold the category request's observer.
        this.disposables.f();
    }
}
