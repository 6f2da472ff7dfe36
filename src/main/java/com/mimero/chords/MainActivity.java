/*
 * Builds the song list from three string arrays read index by index and shows it through
 * ChordsAdapter in a RecyclerView. The field shown always refers to the list last given to the
 * adapter, so a tapped position maps back to the right song. Each edit of the search box rebuilds
 * shown from the full songs list, never from the previous result, so deleting characters brings
 * songs back. A tap puts the title and number into a Bundle that is nested in the intent under
 * BUNDLE_EXTRAS and starts ChordsDetailActivity.
 */
package com.mimero.chords;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * The launcher: lists the songs, narrows them by title as the search box changes, and opens the
 * tapped one in ChordsDetailActivity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * ChordsDetailActivityTest builds its intent with these same literal keys, so they must stay
     * in step with the page that reads them.
     */
    private static final String BUNDLE_EXTRAS ="BUNDLE_EXTRAS";
    private static final String EXTRA_QUOTE ="EXTRA_QUOTE";
    private static final String EXTRA_NUM ="EXTRA_NUM";
    private ArrayList<ListItem> songs = new ArrayList<ListItem>();
    // The list last handed to the adapter, which row positions index.
    private ArrayList<ListItem> shown = songs;
    private ChordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] nums = getResources().getStringArray(R.array.song_nums);
        String[] titles = getResources().getStringArray(R.array.song_titles);
        String[] singers = getResources().getStringArray(R.array.song_singers);
        // The loop is bounded by nums alone: titles and singers must be at least as long and
        // aligned by index, or a row gets the wrong data or the loop throws.
        for (int i = 0; i < nums.length; i++) {
            songs.add(new ListItem(nums[i], titles[i], singers[i]));
        }

        RecyclerView list = (RecyclerView) findViewById(R.id.song_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChordsAdapter(songs, this);
        adapter.setItemClickCallback(new ChordsAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int p) {
                // p is a position in the filtered list. Reading songs here would open the wrong
                // song: with the query "harbor", row 0 is song 3, not song 1.
                ListItem item = shown.get(p);
                // The extras travel as one nested Bundle rather than as separate intent extras.
                Bundle extras = new Bundle();
                extras.putString(EXTRA_QUOTE, item.getTitle());
                extras.putString(EXTRA_NUM, item.getNum());
                Intent intent = new Intent(MainActivity.this, ChordsDetailActivity.class);
                intent.putExtra(BUNDLE_EXTRAS, extras);
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);

        EditText search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query matches every title, because contains("") is true, so clearing
                // the box shows all songs again.
                String query = s.toString().toLowerCase();
                // A new list is built rather than clearing the old one, because shown starts out
                // as the same object as songs, and clearing it would empty the full list.
                shown = new ArrayList<ListItem>();
                for (ListItem item : songs) {
                    if (item.getTitle().toLowerCase().contains(query)) {
                        shown.add(item);
                    }
                }
                // shown is reassigned before this call, so the click callback and the adapter
                // index the same list.
                adapter.setFilter(shown);
            }
        });
    }
}
