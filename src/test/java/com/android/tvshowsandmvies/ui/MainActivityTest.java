/*
 * Robolectric tests for the home screen. One clicks its two entries and reads each intent the
 * shadow activity recorded; the other builds a view state from the live activity and compares it
 * with the default state.
 */
package com.android.tvshowsandmvies.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.trivisiontv.R;
import com.android.tvshowsandmvies.ui.apps.InstalledAppActivity;
import com.android.tvshowsandmvies.ui.movie.MovieMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import s3.n_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void entriesOpenTheMoviesAndTheAppsScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.movies).performClick();
        assertEquals(MovieMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the intent
        // from the second click.
        activity.findViewById(R.id.apps).performClick();
        assertEquals(InstalledAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewStateTakesTheRowsFromTheActivityAndTheRestFromTheDefault() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Hiding only the side row makes it differ from the back row, which stays visible, so the
        // test can tell h and i apart.
        activity.findViewById(R.id.side_row).setVisibility(View.GONE);
        n_2 state = new ViewStateFactory(activity).invoke();
        n_2 base = n_2.a_2();
        assertEquals(View.VISIBLE, state.h);
        assertEquals(View.GONE, state.i);
        // Fields a through g must equal those of n_2.a_2(), unchanged by the activity.
        assertArrayEquals(new int[] {base.a, base.b, base.c, base.d, base.e, base.f, base.g},
                new int[] {state.a, state.b, state.c, state.d, state.e, state.f, state.g});
    }
}
