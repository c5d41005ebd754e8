/*
 * Robolectric tests for the movie category screen, the sub-category screen and the detail screen,
 * each run against a local MovieApiServer that serves the catalogue file the test names. serve
 * points ApiClient's static base URL at the server before any activity is built, so every request
 * the screens make goes there. The screens pass data to each other through static fields such as
 * selectedCategory and the detail screen's fields, and the tests set or read those fields
 * directly. Answers from the background arrive through the main looper, which await drives until
 * the expected state appears.
 */
package com.android.tvshowsandmvies.ui.movie;

import static com.android.tvshowsandmvies.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.MovieApiServer;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.android.tvshowsandmvies.models.movies.NewModel.ChildCategory;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import network.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    /**
     * Three children with ids 1, 2 and 4; in the stub catalogue the first has three videos, the
     * second two and the third none.
     */
    private static final Category ACTION = new Category("Action", List.of(
            new ChildCategory("1", "Classics"), new ChildCategory("2", "New Releases"), new ChildCategory("4", "Shorts")));
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        serve(Path.of("stubs/catalogue.tsv"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Port 0 gives the server a free port; the real port goes into the base URL, which has to be
     * set before an activity starts loading.
     */
    private void serve(Path catalogue) throws IOException {
        server = MovieApiServer.start(0, catalogue);
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * Waits until the grid has laid out a child at that position, then returns it; the cast
     * assumes the view is a RecyclerView.
     */
    private static View cell(View grid, int position) {
        await(() -> ((RecyclerView) grid).getChildCount() > position);
        return ((RecyclerView) grid).getChildAt(position);
    }

    @Test
    public void categoriesAreListedSelectedAndOpened() {
        MovieMainActivity activity = Robolectric.setupActivity(MovieMainActivity.class);
        await(() -> activity.categoryAdapter.categories.size() == 2);
        assertEquals(View.GONE, activity.binding.progress.getVisibility());
        assertEquals(View.GONE, activity.binding.noItemMovieMain.getVisibility());

        cell(activity.categoryAdapter.getView(), 1).requestFocus();
        assertEquals("Drama", activity.binding.movieSelectedItem.getText().toString());
        // Focusing the second cell names its category and shows its one-based position over the
        // total.
        assertEquals("2/2", activity.binding.gridsize.getText().toString());

        cell(activity.categoryAdapter.getView(), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The opened screen receives its category through the static field, and the catalogue's
        // Action entry has two children.
        assertEquals("Action", MovieSubCategoryActivity.selectedCategory.getCategoryName());
        assertEquals(2, MovieSubCategoryActivity.selectedCategory.getChildCategory().size());
    }

    @Test
    public void anEmptyListOrAnErrorShowsTheEmptyState() throws IOException {
        // The server from startServer is stopped and replaced by one that serves an empty
        // temporary file.
        server.stop(0);
        Path empty = Files.createTempFile("catalogue", ".tsv");
        serve(empty);
        MovieMainActivity activity = Robolectric.setupActivity(MovieMainActivity.class);
        await(() -> activity.binding.progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.binding.noItemMovieMain.getVisibility());
        assertEquals(View.GONE, activity.binding.dataFragment.getVisibility());

        // With no server listening the request fails, and the error path shows the same empty
        // state as an empty list.
        server.stop(0);
        MovieMainActivity failed = Robolectric.setupActivity(MovieMainActivity.class);
        await(() -> failed.binding.progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, failed.binding.noItemMovieMain.getVisibility());
    }

    private MovieSubCategoryActivity openActionCategory() {
        // The static category has to be in place before the activity is built.
        MovieSubCategoryActivity.selectedCategory = ACTION;
        MovieSubCategoryActivity activity = Robolectric.setupActivity(MovieSubCategoryActivity.class);
        // Idles 500 ms, as the sub-category test does in two steps, before waiting for the videos
        // to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> activity.videos != null);
        return activity;
    }

    @Test
    public void subCategoriesLoadTheirMovies() {
        MovieSubCategoryActivity.selectedCategory = ACTION;
        MovieSubCategoryActivity activity = Robolectric.setupActivity(MovieSubCategoryActivity.class);
        ListView side = activity.binding.movieSubCategoryList;
        // After 100 ms the side list holds focus with its first row selected; the videos are
        // awaited only after a further 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("New Releases", ((TextView) side.getChildAt(1)).getText().toString());
        assertTrue(side.hasFocus());
        assertEquals(0, side.getSelectedItemPosition());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> activity.videos != null);
        assertEquals(3, activity.videoAdapter.shownVideos.size());
        // Loading the first row also checks that row and records its id as the current category.
        assertEquals(0, side.getCheckedItemPosition());
        assertEquals("1", activity.currentCatId);
        assertEquals(View.GONE, activity.binding.progressChild.getVisibility());
        assertEquals(View.GONE, activity.binding.movieNoItemAvaliable.getVisibility());

        // The third child, id 4, has no videos, so the list empties and the no-items view appears.
        side.performItemClick(side.getChildAt(2), 2, 2);
        await(() -> activity.videos.isEmpty());
        assertEquals(2, side.getCheckedItemPosition());
        assertEquals(View.VISIBLE, activity.binding.movieNoItemAvaliable.getVisibility());

        // Going back to a child that has videos hides the no-items view again.
        side.performItemClick(side.getChildAt(1), 1, 1);
        await(() -> activity.videos.size() == 2);
        assertEquals(View.GONE, activity.binding.movieNoItemAvaliable.getVisibility());
    }

    @Test
    public void aCategoryWithoutChildrenOrAFailedLoadShowsItsEmptyState() {
        MovieSubCategoryActivity.selectedCategory = new Category("Empty", List.of());
        MovieSubCategoryActivity empty = Robolectric.setupActivity(MovieSubCategoryActivity.class);
        // A category with no children shows the screen's own empty view and hides the drawer.
        assertEquals(View.VISIBLE, empty.binding.movieMainNoItem.getVisibility());
        assertEquals(View.GONE, empty.binding.movieSubCatDrawer.getVisibility());

        server.stop(0);
        MovieSubCategoryActivity.selectedCategory = ACTION;
        MovieSubCategoryActivity failed = Robolectric.setupActivity(MovieSubCategoryActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // When the load fails, the error handler hides the child progress and shows the no-movies
        // view.
        await(() -> failed.binding.progressChild.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, failed.binding.movieNoItemAvaliable.getVisibility());
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndAnEmptyQueryRestores() {
        MovieSubCategoryActivity activity = openActionCategory();
        // Surrounding spaces and letter case are ignored, which leaves the one matching title.
        activity.binding.searchBar.setText("  NIGHT ");
        assertEquals(List.of(new MovieVideo("Night Train")), activity.videoAdapter.shownVideos);
        activity.binding.searchBar.setText("zzz");
        assertEquals(0, activity.videoAdapter.shownVideos.size());
        // An empty query brings back all three videos of the first child.
        activity.binding.searchBar.setText("");
        assertEquals(3, activity.videoAdapter.shownVideos.size());
    }

    @Test
    public void videosAreSelectedAndOpenTheDetailScreen() {
        MovieSubCategoryActivity activity = openActionCategory();
        View grid = activity.videoAdapter.getView();
        cell(grid, 1).requestFocus();
        assertEquals("Night Train", activity.binding.selectedItem.getText().toString());
        assertEquals("2/3", activity.binding.gridsize.getText().toString());
        assertEquals(1, activity.selectedIndex);

        cell(grid, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the very list object that is shown, together with the position
        // and the category id as strings.
        assertSame(activity.videoAdapter.shownVideos, MovieDetailActivity.videos);
        assertEquals("1", MovieDetailActivity.position);
        assertEquals("1", MovieDetailActivity.catId);
        // The detail activity reads the chosen video from its static field when it is created.
        MovieDetailActivity detail = Robolectric.setupActivity(MovieDetailActivity.class);
        assertEquals("Night Train", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
    }

    @Test
    public void dpadMovesBetweenTheSearchBarAndTheVideos() {
        MovieSubCategoryActivity activity = openActionCategory();
        // Waits for the first video cell so that focus can move into the grid.
        cell(activity.videoAdapter.getView(), 0);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null));
        assertTrue(activity.binding.searchBar.hasFocus());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null));
        assertTrue(activity.binding.videoListFragment.hasFocus());
        // A second down key pressed from the videos is not consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null));

        activity.selectedIndex = 3;
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null));
        // Back is consumed and finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.isFinishing());
    }
}
