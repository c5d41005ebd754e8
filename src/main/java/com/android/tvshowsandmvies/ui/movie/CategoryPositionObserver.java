/*
 * Fetches the movies of the sub-category at a newly assigned position. Kotlin's ObservableProperty
 * calls afterChange after every assignment. Each assignment looks up the child category at that
 * index in the owner's childCategories, records its id in currentCatId, builds the
 * getMoviesCatData URL and starts a background request. The result and any error go to the
 * SubCategoryMovies handlers, and the request observer is registered in the owner's disposables.
 */
package com.android.tvshowsandmvies.ui.movie;

import callbacks.SubCategoryMoviesErrorConsumer;
import callbacks.SubCategoryMoviesErrorHandler;
import callbacks.SubCategoryMoviesSuccessConsumer;
import callbacks.SubCategoryMoviesSuccessHandler;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.models.movies.NewModel.ChildCategory;

import databinding.ActivityMovieSubCategoryBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import network.ApiClient;

/**
 * Loads the movies of the sub-category at the newly selected position.
 */
public final class CategoryPositionObserver extends ObservableProperty<Integer> {
    /**
     * The activity whose category list, preferences, binding and disposables each position change
     * reads and writes.
     */
    public final MovieSubCategoryActivity owner;

    /**
     * The initial value is stored without calling afterChange, so constructing the observer loads
     * nothing.
     */
    public CategoryPositionObserver(Integer num, MovieSubCategoryActivity movieSubCategoryActivity) {
        super(num);
        this.owner = movieSubCategoryActivity;
    }

    /**
     * Runs even when the new position equals the old one, so re-selecting the same position
     * fetches again.
     */
    @Override
    protected final void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        int intValue = newValue.intValue();
        List<ChildCategory> list = this.owner.childCategories;
        String catId = null;
        ChildCategory childCategory;
        if (list != null) {
            // Throws IndexOutOfBoundsException when the position is outside the list; with a null
            // list, catId stays null.
            childCategory = list.get(intValue);
        } else {
            childCategory = null;
        }
        if (childCategory != null) {
            catId = childCategory.getCatId();
        }
        MovieSubCategoryActivity movieSubCategoryActivity = this.owner;
        String authId = movieSubCategoryActivity.getSharedPreferences("AppPreference", 0).getString("auth_id", "");
        String appName = movieSubCategoryActivity.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
        // Set before the request, so currentCatId names the newly selected sub-category even while
        // its movies are still loading.
        movieSubCategoryActivity.currentCatId = catId;
        String url = ApiClient.baseUrl + "getMoviesCatData?cat_id=" + catId + "&auth_id=" + authId + "&app_name=" + appName;
        ActivityMovieSubCategoryBinding binding = movieSubCategoryActivity.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressChild.setVisibility(0);
        // The call runs on an io thread, and the handlers run on the Android main thread, where
        // they may update views.
        Single<List<MovieVideo>> request = ApiClient.service.getMoviesByUrl(url).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        SubCategoryMoviesSuccessHandler successHandler = new SubCategoryMoviesSuccessHandler(movieSubCategoryActivity, intValue);
        SubCategoryMoviesSuccessConsumer successConsumer = new SubCategoryMoviesSuccessConsumer(successHandler);
        SubCategoryMoviesErrorHandler errorHandler = new SubCategoryMoviesErrorHandler(movieSubCategoryActivity);
        SubCategoryMoviesErrorConsumer errorConsumer = new SubCategoryMoviesErrorConsumer(errorHandler);
        ConsumerSingleObserver<List<MovieVideo>> observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
        request.subscribe(observer);
        // Added after subscribing, so when the owner disposes its set in onDestroy, this request
        // is cancelled if it is still pending.
        movieSubCategoryActivity.disposables.add(observer);
    }
}
