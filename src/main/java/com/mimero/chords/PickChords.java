/*
 * Picks one chord diagram drawable from the "rs" string extra and shows it in the activity's image
 * view.
 */
package com.mimero.chords;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows a single chord diagram chosen by the "rs" extra that showChordsDialog sets.
 */
public class PickChords extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_chords);

        ImageView img=(ImageView) findViewById(R.id.imageView2);

        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, and a null "rs" would make the
        // String switch throw, so a launcher must always set it.
        Bundle data = intent.getExtras();

        String result  = data.getString("rs");

        // The keys match those set in showChordsDialog. "b" and "e" have only one variant each.
        switch (result) {
            case "a":
                // Each case maps a key to its drawable, and a key without a 2 shows the 1 variant.
                img.setImageResource(R.drawable.a1);
                break;
            case "a2":
                img.setImageResource(R.drawable.a2);
                break;
            case "b":
                img.setImageResource(R.drawable.b1);
                break;
            case "c":
                img.setImageResource(R.drawable.c1);
                break;
            case "c2":
                img.setImageResource(R.drawable.c2);
                break;
            case "d":
                img.setImageResource(R.drawable.d1);
                break;
            case "d2":
                img.setImageResource(R.drawable.d2);
                break;
            case "e":
                img.setImageResource(R.drawable.e1);
                break;
            case "f":
                img.setImageResource(R.drawable.f1);
                break;
            case "f2":
                img.setImageResource(R.drawable.f2);
                break;
            case "g":
                img.setImageResource(R.drawable.g1);
                break;
            case "g2":
                img.setImageResource(R.drawable.g2);
                break;
            // Any key not listed falls back to a1, the same diagram "a" shows, so an unknown key
            // still shows an image.
            default:
                img.setImageResource(R.drawable.a1);
                break;
        }
    }


}
