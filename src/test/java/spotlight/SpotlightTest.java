/*
 * Robolectric tests for the spotlight frame, an overlay that follows focus across the apps grid
 * and the movie screens and scales the focused item. Most tests move focus, let settle idle the
 * main looper for 500 ms, then read the overlay's visibility, size and translation and the scale
 * of the items. Hidden framework methods for touch mode and RecyclerView scroll state are called
 * through ReflectionHelpers to fake those events. The last two tests drive SpotlightController and
 * Highlight directly on a plain activity, covering listener wrapping, placement choices and
 * padding attributes.
 */
package spotlight;

import static com.android.tvshowsandmvies.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.MovieApiServer;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.android.tvshowsandmvies.models.movies.NewModel.ChildCategory;
import com.android.tvshowsandmvies.ui.apps.InstalledAppActivity;
import com.android.tvshowsandmvies.ui.movie.MovieSubCategoryActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SpotlightTest {
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The overlay is looked up from the decor view, because the controller places it at the
     * window's root view and not in the content.
     */
    private static FrameLayout overlay(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(R.id.spotlight_overlay);
    }

    private static RecyclerView appsGrid(InstalledAppActivity activity) {
        RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        // Waits for more than two laid-out cells, enough for tests that focus positions 0 to 2.
        await(() -> grid.getChildCount() > 2);
        return grid;
    }

    private static InstalledAppActivity appsScreenFocusedOn(int position) {
        InstalledAppActivity activity = Robolectric.setupActivity(InstalledAppActivity.class);
        appsGrid(activity).getChildAt(position).requestFocus();
        settle();
        return activity;
    }

    @Test
    public void theFrameFollowsFocusScaledWithTheTopPieceInTheBorderWhileItMoves() {
        InstalledAppActivity activity = appsScreenFocusedOn(0);
        View first = appsGrid(activity).getChildAt(0);
        View second = appsGrid(activity).getChildAt(1);
        FrameLayout overlay = overlay(activity);
        // The overlay's tag holds its border view.
        View border = (View) overlay.getTag();
        int[] location = new int[2];
        // The location is read before second takes focus and is scaled.
        second.getLocationOnScreen(location);

        second.requestFocus();
        // Right after the focus change, while the frame moves, the top piece sits inside the
        // border; once settled it is back in the overlay.
        assertSame(border, overlay.findViewWithTag("top").getParent());
        settle();
        assertSame(overlay, overlay.findViewWithTag("top").getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The frame is the item's width times 1.1, with 0.5 added before the cast; a 200 px cell
        // gives about 220.0, plus 0.5, cast to 220.
        int width = (int) (second.getMeasuredWidth() * 1.1f + 0.5);
        assertEquals(width, overlay.getLayoutParams().width);
        // The frame is shifted left by half its extra width so it stays centred on the item; with
        // 200 px that is 10 px, within 1 px.
        assertEquals(location[0] - (width - second.getMeasuredWidth()) / 2f, overlay.getTranslationX(), 1f);
        assertEquals(1.1f, second.getScaleX(), 0.001f);
        assertEquals(1f, first.getScaleX(), 0.001f);
    }

    @Test
    public void touchModeHidesTheFrameAndALayoutOutsideTheRootHidesIt() {
        InstalledAppActivity activity = appsScreenFocusedOn(0);
        View focused = appsGrid(activity).getChildAt(0);
        FrameLayout overlay = overlay(activity);
        // dispatchOnTouchModeChanged is hidden, so ReflectionHelpers calls it to simulate entering
        // touch mode.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewTreeObserver(),
                "dispatchOnTouchModeChanged", ClassParameter.from(boolean.class, true));
        settle();
        // Touch mode hides the frame as INVISIBLE and sets the focused item's scale back to 1.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1f, focused.getScaleX(), 0.001f);

        // The overlay is made visible and moved under the content view, so the layout pass that
        // follows has to find it off the root view and hide it as GONE.
        overlay.setVisibility(View.VISIBLE);
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void settlingShrinksTheFocusedItemAndIdleMovesTheFrameBack() {
        InstalledAppActivity activity = appsScreenFocusedOn(2);
        RecyclerView grid = appsGrid(activity);
        View focused = grid.getChildAt(2);
        // setScrollState is private in RecyclerView; calling it tells scroll listeners the grid is
        // settling, with no real scroll.
        ReflectionHelpers.callInstanceMethod(grid, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_SETTLING));
        settle();
        assertEquals(1f, focused.getScaleX(), 0.001f);
        // Resetting the translation lets the next check see that the idle state moves the frame
        // back toward the item.
        overlay(activity).setTranslationX(0);
        ReflectionHelpers.callInstanceMethod(grid, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        settle();
        assertEquals(1.1f, focused.getScaleX(), 0.001f);
        int[] location = new int[2];
        focused.getLocationOnScreen(location);
        // A loose bound: the frame only has to be less than one item width left of the focused
        // item.
        assertTrue(overlay(activity).getTranslationX() > location[0] - focused.getWidth());
    }

    @Test
    public void theSideListHidesTheFrameTheVideosShowItAgainAndANewSideRowTakesIt() throws Exception {
        // Starts the stub movie server on a free port and points the API client at it before the
        // sub-category screen loads.
        HttpServer server = MovieApiServer.start(0, Path.of("stubs/catalogue.tsv"));
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        MovieSubCategoryActivity.selectedCategory = new Category("Action", List.of(new ChildCategory("1", "Classics"), new ChildCategory("2", "New Releases")));
        MovieSubCategoryActivity activity = Robolectric.setupActivity(MovieSubCategoryActivity.class);
        settle();
        await(() -> activity.videos != null);
        RecyclerView grid = (RecyclerView) activity.videoAdapter.getView();
        await(() -> grid.getChildCount() > 1);
        server.stop(0);
        ListView side = activity.binding.movieSubCategoryList;
        // The side list's selection listener has been replaced by the controller's
        // SelectionWatcher.
        assertTrue(side.getOnItemSelectedListener() instanceof SpotlightController.SelectionWatcher);

        assertTrue(side.hasFocus());

        // Entering the videos from the side list hides the frame (selectionStep, first list);
        // moving within the videos shows it; going back to the side list hides it again.
        grid.getChildAt(0).requestFocus();
        // The frame is hidden at once, before settle runs.
        assertEquals(View.INVISIBLE, overlay(activity).getVisibility());
        settle();
        grid.getChildAt(1).requestFocus();
        settle();
        assertEquals(View.VISIBLE, overlay(activity).getVisibility());
        side.requestFocus();
        settle();
        assertEquals(View.INVISIBLE, overlay(activity).getVisibility());
        // Leaving the videos also brings the last focused cell back to normal scale.
        assertEquals(1f, grid.getChildAt(1).getScaleX(), 0.001f);

        // A new row in the side list takes the frame, though focus came from the videos.
        side.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        settle();
        assertEquals(View.VISIBLE, overlay(activity).getVisibility());
        // The newly selected row receives the 1.1 scale.
        assertEquals(1.1f, side.getSelectedView().getScaleX(), 0.001f);
    }

    @Test
    public void selectionWatcherKeepsTheListsOwnListenerAndPlacementFollowsTheTargets() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ListView list = new ListView(activity);
        List<Integer> selected = new ArrayList<>();
        list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // attached becomes a target, other stays outside every target, and list is a second target
        // whose listener gets wrapped.
        FrameLayout attached = new FrameLayout(activity);
        FrameLayout other = new FrameLayout(activity);
        root.addView(attached);
        root.addView(other);
        root.addView(list);
        SpotlightController controller = new SpotlightController();
        View overlay = new FrameLayout(activity);
        controller.attach(overlay, attached);
        controller.attach(overlay, list);
        // Attaching moves the overlay to the window's root view and leaves it GONE until a
        // placement is resolved.
        assertSame(overlay.getParent(), root.getRootView());
        assertEquals(View.GONE, overlay.getVisibility());

        // The wrapping listener still passes the same position on to the list's own listener.
        list.getOnItemSelectedListener().onItemSelected(list, null, 3, 3);
        assertEquals(List.of(3), selected);

        View inAttached = new View(activity);
        View inOther = new View(activity);
        View alsoInOther = new View(activity);
        attached.addView(inAttached);
        other.addView(inOther);
        other.addView(alsoInOther);
        // When the first view is outside every target and the second is inside attached, the
        // placement animates with no fromView and shows the frame.
        SpotlightController.Placement into = controller.resolvePlacement(inOther, inAttached);
        assertTrue(into.animate);
        assertNull(into.fromView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Between two views that are both outside the targets nothing animates, and the frame is
        // hidden as INVISIBLE.
        SpotlightController.Placement within = controller.resolvePlacement(inOther, alsoInOther);
        assertFalse(within.animate);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // Between two targets the placement animates from the first of them.
        SpotlightController.Placement betweenTargets = controller.resolvePlacement(attached, list);
        assertTrue(betweenTargets.animate);
        assertSame(attached, betweenTargets.fromView);
    }

    @Test
    public void sharedPaddingFillsOnlyTheSidesNotSet() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.highlightPaddingLeft, "8px")
                .addAttribute(R.attr.highlightPaddingBottom, "2px")
                .addAttribute(R.attr.highlightPadding, "4px")
                .build();
        // Left 8 and bottom 2 are set for their own sides, so the shared 4 fills only top and
        // right.
        Highlight highlight = new Highlight(null, activity, attributes);
        assertEquals(8f, highlight.paddingLeft, 0f);
        assertEquals(4f, highlight.paddingTop, 0f);
        assertEquals(4f, highlight.paddingRight, 0f);
        assertEquals(2f, highlight.paddingBottom, 0f);

        Highlight unset = new Highlight(null, activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.highlightPaddingTop, "6px").build());
        assertEquals(6f, unset.paddingTop, 0f);
        // With no shared padding, a side that isn't set reads -1.
        assertEquals(-1f, unset.paddingLeft, 0f);
    }
}
