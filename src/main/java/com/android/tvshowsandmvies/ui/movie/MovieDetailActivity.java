package com.android.tvshowsandmvies.ui.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.MovieVideo;

import java.util.List;

/**
 * Shows the chosen video. Companion.start hands the video and what came with it over in static
 * fields, as selectedCategory reaches MovieSubCategoryActivity.
 */
public final class MovieDetailActivity extends Activity {
    public static MovieVideo selectedVideo;
    public static List<? extends MovieVideo> videos;
    /** The flag that the caller passes; false from the sub-category screen. */
    public static boolean flag;
    public static String position;
    public static String catId;

    public static final class Companion {
        public static void start(Context context, MovieVideo video, List<? extends MovieVideo> videos, boolean flag,
                String position, String catId) {
            MovieDetailActivity.selectedVideo = video;
            MovieDetailActivity.videos = videos;
            MovieDetailActivity.flag = flag;
            MovieDetailActivity.position = position;
            MovieDetailActivity.catId = catId;
            context.startActivity(new Intent(context, MovieDetailActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        ((TextView) findViewById(R.id.detail_title)).setText(selectedVideo.getTitle());
    }
}
