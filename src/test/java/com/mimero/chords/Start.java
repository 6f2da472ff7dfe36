/*
 * Launches whichever activity the manifest marks as the launcher instead of naming MainActivity,
 * so it follows any change of entry point. After setup and an idle it prints each laid-out row of
 * the song list. It then draws the window's decor view into an ARGB bitmap and writes it as a PNG.
 * The NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.mimero.chords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric, its host here: `mvn -q test -Dtest=Start`. Prints the rows of the
 * launcher's song list and saves a picture of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This returns null if no activity is declared as the launcher, and the next statement
        // would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs pending main-thread work so the RecyclerView has created its rows before they are
        // read.
        ShadowLooper.idleMainLooper();

        // The cast and the id lookups assume that the launched activity has the song_list layout.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.song_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.song_num)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.song_title)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.song_singer)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view still has zero width or height, so setup must have
        // laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which Maven sets to the project folder
        // where target already exists.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
