package com.mimero.chords;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ChordsDetailActivity extends AppCompatActivity {


    /**
     * Keys for the bundle read in onCreate: the bundle itself is under BUNDLE_EXTRAS, and it holds
     * the title under EXTRA_QUOTE and the asset page name under EXTRA_NUM.
     */
    private static final String BUNDLE_EXTRAS ="BUNDLE_EXTRAS";
    private static final String EXTRA_QUOTE ="EXTRA_QUOTE";
    private static final String EXTRA_NUM ="EXTRA_NUM";
    private static final String EXTRA_ATTR ="EXTRA_ATTR";
    WebView webView;
    Handler mHandler = new Handler();
    /**
     * Pixels moved per scroll step: 1 while playing, 0 while paused.
     */
    int scrollStep=0;
    /**
     * Milliseconds between scroll steps. The plus and minus items change it while a scroll runs,
     * and the next repost uses the new value.
     */
    int delay = 100;
    /**
     * Counts pauses that found an interstitial loaded. An ad shows only when the count is 0, and
     * the count wraps from 3 back to 0.
     */
    int adShowCount= 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the
        // full-screen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_chords_detail);
        Toast.makeText(ChordsDetailActivity.this, "Uy, pa-Rate naman ng 5 Star!", Toast.LENGTH_SHORT).show();

        // Initializes Mobile Ads before either ad is loaded below.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");

        final AdView mAdView  = (AdView) findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                // The banner is made visible only here, once an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        // Keeps the screen from turning off while this activity is showing, which matters during a
        // long auto-scroll.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // getBundleExtra returns null when the intent lacks BUNDLE_EXTRAS, and the next line would
        // then throw, so every launcher must supply it.
        Bundle extras = getIntent().getBundleExtra(BUNDLE_EXTRAS);
        String title= extras.getString( EXTRA_QUOTE );
        String pageName= extras.getString( EXTRA_NUM );

        getSupportActionBar().setTitle(title);

        //webView Code

        webView = (WebView) findViewById(R.id.webView);
        // Overview mode with a wide viewport zooms the page out to fit the screen width, and the
        // built-in zoom controls let the reader enlarge it again.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.loadUrl("file:///android_asset/"+ pageName + ".html");

        Button chordsbt = (Button) findViewById(R.id.chordsbt);
        chordsbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChordsDialog();
            }
        });

        Button backbt = (Button) findViewById(R.id.backbt);
        backbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // This button and the request button below open a web address through whatever app handles
        // ACTION_VIEW. If no app can handle it, startActivity throws ActivityNotFoundException.
        Button ratesbt = (Button) findViewById(R.id.ratesbt);
        ratesbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mimero.chords");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        Button requestbt = (Button) findViewById(R.id.requestbt);
        requestbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://songrequests.example/request/index.php");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Loads the next interstitial with a test-device entry. A loaded ad is shown later, only from
     * the pause branch or from goBack.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.play, menu);
        // A one-element array lets the anonymous listener change the flag. While the page is
        // paused, the next tap starts scrolling.
        final boolean[] isPaused = {true};
        final MenuItem play = menu.findItem(R.id.action_play);
        // plus is the action_stop item: it speeds scrolling up, and minus slows it down.
        MenuItem plus = menu.findItem(R.id.action_stop);
        MenuItem minus = menu.findItem(R.id.action_minus);

        play.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem menuItem){
                if (isPaused[0]){
                    scrollStep = 1;
                    play.setIcon(R.drawable.ic_pause_white_24dp);
                    // Each run scrolls scrollStep pixels on the main thread and posts itself again
                    // through mHandler after delay ms. Clearing the handler first keeps only one
                    // step queued.
                    mHandler.post(new Runnable(){
                        @Override
                        public void run(){
                            webView.scrollBy(0,scrollStep);
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(this, delay);
                        }
                    });

                    isPaused[0] = false;
                }

                else{
                    // Ad pacing: with the count at 0 the ad shows and the count goes to 1. The
                    // next two pauses take it to 2 and then 3, which resets it to 0, so every
                    // third pause that finds an ad loaded shows one. Pauses with no ad loaded
                    // leave the count unchanged.
                    if (mInterstitialAd.isLoaded()) {

                        if (adShowCount==0)
                        mInterstitialAd.show();
                        adShowCount++;

                        if(adShowCount==3){
                            adShowCount=0;
                        }
                    }

                    // Removing the queued step ends the posting loop until play is tapped again.
                    mHandler.removeCallbacksAndMessages(null);
                    scrollStep=0;
                    play.setIcon(R.drawable.ic_play_arrow_white_24dp);
                    isPaused[0] = true;
                }
                return true;
            }
        });
        plus.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A shorter delay posts steps more often, which scrolls faster. Each tap moves
                // delay by 10 ms from its starting 100, so 100 becomes 90, and stops at 10.
                delay = Math.max(10, delay - 10);
                // The toast only reports the tap and shows no speed value.
                Toast.makeText(ChordsDetailActivity.this, "Speed +1" , Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        minus.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // There is no upper bound: each tap adds 10 ms, so 100 becomes 110 and the page
                // scrolls more slowly.
                delay = delay + 10;
                Toast.makeText(ChordsDetailActivity.this, "Speed -1" , Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // Returning true lets the menu be shown.
        return true;
    }



    @Override
    protected void onResume(){
        super.onResume();

    }

    @Override
    protected void onDestroy(){
        // Removing pending callbacks stops the scroll Runnable, which would otherwise keep posting
        // itself and holding on to this activity and its WebView.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showChordsDialog(){
        // The full-screen, no-title theme makes the chord picker cover the whole screen.
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.layout_chords);

        Button closebt = (Button) dialog.findViewById(R.id.closebt);
        Button bta = (Button) dialog.findViewById(R.id.bta);
        Button bta2 = (Button) dialog.findViewById(R.id.bta2);
        Button btb = (Button) dialog.findViewById(R.id.btb);
        Button btc = (Button) dialog.findViewById(R.id.btc);
        Button btc2 = (Button) dialog.findViewById(R.id.btc2);
        Button btd = (Button) dialog.findViewById(R.id.btd);
        Button btd2 = (Button) dialog.findViewById(R.id.btd2);
        Button bte = (Button) dialog.findViewById(R.id.bte);
        Button btf = (Button) dialog.findViewById(R.id.btf);
        Button btf2 = (Button) dialog.findViewById(R.id.btf2);
        Button btg = (Button) dialog.findViewById(R.id.btg);
        Button btg2 = (Button) dialog.findViewById(R.id.btg2);

        // One Intent is shared by every chord button. Each putExtra overwrites the same "rs" key,
        // so a tap on bta2 after bta sends only "a2".
        final Intent chordIntent = new Intent(this, PickChords.class);

        bta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","a");
                startActivity(chordIntent);
            }
        });

        bta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","a2");
                startActivity(chordIntent);
            }
        });

        btb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","b");
                startActivity(chordIntent);
            }
        });

        btc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","c");
                startActivity(chordIntent);
            }
        });

        btc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","c2");
                startActivity(chordIntent);
            }
        });

        btd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","d");
                startActivity(chordIntent);
            }
        });

        btd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","d2");
                startActivity(chordIntent);
            }
        });

        bte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","e");
                startActivity(chordIntent);
            }
        });

        btf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","f");
                startActivity(chordIntent);
            }
        });

        btf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","f2");
                startActivity(chordIntent);
            }
        });

        btg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","g");
                startActivity(chordIntent);
            }
        });

        btg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chordIntent.putExtra("rs","g2");
                startActivity(chordIntent);
            }
        });

        // Closing only dismisses the dialog. The song page stays where it was, and any running
        // scroll keeps going.
        closebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A transparent background means the dialog window draws no background of its own.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    /**
     * show() opens the ad over this activity and finish() runs right after it, so the activity
     * closes whether or not an ad was loaded.
     */
    private void goBack(){

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }

        finish();
    }

    /**
     * The empty body ignores the system back key, so the activity is left through the back button
     * and goBack().
     */
    @Override
    public void onBackPressed() {

    }
}
