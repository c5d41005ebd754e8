package com.android.tvshowsandmvies.ui.movie;

import ca.b_2;

import callbacks.SubCategoryMoviesErrorConsumer;
import callbacks.SubCategoryMoviesErrorHandler;
import callbacks.SubCategoryMoviesSuccessConsumer;
import callbacks.SubCategoryMoviesSuccessHandler;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.NewModel.ChildCategory;

import databinding.ActivityMovieSubCategoryBinding;

import java.util.List;

import network.ApiClient;

import ta.h_2;

import u9.d_2;

import va.a_2;

import xa.e_2;

/**
 * Loads the movies of the sub-category at the newly selected position.
 */
public final class CategoryPositionObserver extends a_2<Integer> {
    public final MovieSubCategoryActivity owner;

    public CategoryPositionObserver(Integer num, MovieSubCategoryActivity movieSubCategoryActivity) {
        super(num);
        this.owner = movieSubCategoryActivity;
    }

    /**
     * newValue must be a valid index into owner.childCategories whenever that list is non-null,
     * because list.get throws otherwise.
     */
    @Override
    public final void a(Object oldValue, Object newValue, e_2 property) {
        ta.h_2.e("property", property);
        int intValue = ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
        List<ChildCategory> list = this.owner.childCategories;
        String catId = null;
        ChildCategory childCategory;
        if (list != null) {
            childCategory = list.get(intValue);
        } else {
            childCategory = null;
        }
        if (childCategory != null) {
            catId = childCategory.getCatId();
        }
        MovieSubCategoryActivity movieSubCategoryActivity = this.owner;
        movieSubCategoryActivity.getClass();
        String string = movieSubCategoryActivity.getSharedPreferences("AppPreference", 0).getString("auth_id", "");
        String string2 = movieSubCategoryActivity.getResources().getString(R.string.app_name);
        ta.h_2.d("resources.getString(R.string.app_name)", string2);
        // currentCatId is updated before the request starts, so a video click uses the category
        // being loaded. It becomes null when there is no child list.
        movieSubCategoryActivity.currentCatId = catId;
        // The query is built by concatenation. Cat id 7 gives baseUrl +
        // "getMoviesCatData?cat_id=7&auth_id=…&app_name=…".
        String str = ApiClient.baseUrl + "getMoviesCatData?cat_id=" + catId + "&auth_id=" + string + "&app_name=" + string2;
        ActivityMovieSubCategoryBinding binding = movieSubCategoryActivity.binding;
        ta.h_2.b(binding);
        // The progress indicator is made visible before each load.
        binding.progressChild.setVisibility(0);
        d_2 request = ApiClient.service.getMoviesByUrl(str).b(v9.a_2.a()).e(new ga.d_2());
        // The success handler is given the position that was requested.
        SubCategoryMoviesSuccessHandler successHandler = new SubCategoryMoviesSuccessHandler(movieSubCategoryActivity, intValue);
        SubCategoryMoviesSuccessConsumer successConsumer = new SubCategoryMoviesSuccessConsumer(successHandler);
        SubCategoryMoviesErrorHandler errorHandler = new SubCategoryMoviesErrorHandler(movieSubCategoryActivity);
        SubCategoryMoviesErrorConsumer errorConsumer = new SubCategoryMoviesErrorConsumer(errorHandler);
        b_2 observer = new b_2<>(successConsumer, errorConsumer);
        request.c(observer);
        // The observer is handed over with the activity's disposables, which onDestroy clears.
        d.b_2.b(observer, movieSubCategoryActivity.disposables);
    }
}
