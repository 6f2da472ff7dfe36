/*
 * Checks the launcher's list against the three songs in the test resources, the title search, and
 * that tapping a row of a filtered list opens the matching song. rows() first idles the main
 * looper so the RecyclerView has laid out its rows after any change. It then reads each laid-out
 * row as "num title / singer", so only rows that are on screen are seen.
 */
package com.mimero.chords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.song_list);
    }

    private List<String> rows() {
        ShadowLooper.idleMainLooper();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.song_num) + " " + text(row, R.id.song_title) + " / " + text(row, R.id.song_singer));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * setText notifies the EditText's TextWatchers at once, so the filter has run before this
     * returns, though the rows still need an idle.
     */
    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
    }

    @Test
    public void listsEverySongWithItsNumberTitleAndSinger() {
        assertEquals(Arrays.asList("1 Morning Road / The Lanterns", "2 Paper Boats / Ana Cruz",
                "3 Harbor Lights / Miguel Reyes"), rows());
    }

    @Test
    public void searchKeepsTitlesContainingTheTextIgnoringCase() {
        search("BOAT");
        assertEquals(Arrays.asList("2 Paper Boats / Ana Cruz"), rows());
        // Clearing the text restores every song, because the empty string matches all titles.
        search("");
        assertEquals(3, rows().size());
        search("waltz");
        assertEquals(0, rows().size());
    }

    @Test
    public void tappingARowOfAFilteredListOpensThatSong() {
        search("harbor");
        // Called only for its idle, so that the filtered row is laid out before getChildAt(0).
        rows();
        // Row 0 of the filtered list is song 3, so a correct result proves that the tap is looked
        // up in the filtered list and not in the full one.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChordsDetailActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getBundleExtra("BUNDLE_EXTRAS");
        assertEquals("Harbor Lights", extras.getString("EXTRA_QUOTE"));
        assertEquals("3", extras.getString("EXTRA_NUM"));
    }
}
