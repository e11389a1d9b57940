/*
 * Screen that pairs six buttons with six YouTube links and embeds three YouTube players. Every
 * button runs the same sequence: a long toast, then an attempt to show the single interstitial ad
 * loaded in onCreate, then an ACTION_VIEW intent for its link through one of the openN methods.
 * The players, the Mobile Ads initialization and the ad load all happen in onCreate, so the
 * buttons depend on that setup having run.
 */
package com.alvevia.earnmoney;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class Newsubscribe extends AppCompatActivity {
/**
 * Each button drives the method with the matching suffix: w1 calls open1, w22 calls open22, w111
 * calls open111, and so on.
 */
Button w1,w2,w11,w22,w111,w222;
    /**
     * Single interstitial shared by all six buttons; it is created and loaded once in onCreate.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsubscribe);
        w1=findViewById(R.id.w1);
        w2=findViewById(R.id.w2);
        w11=findViewById(R.id.w11);
        w22=findViewById(R.id.w22);
        w111=findViewById(R.id.w111);
        w222=findViewById(R.id.w222);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering each player as a lifecycle observer lets it follow this activity's lifecycle
        // events without further calls here.
        getLifecycle().addObserver(youTubePlayerView);
        YouTubePlayerView youTubePlayerView1 = findViewById(R.id.youtube_player_view1);
        getLifecycle().addObserver(youTubePlayerView1);
        YouTubePlayerView youTubePlayerView2 = findViewById(R.id.youtube_player_view2);
        getLifecycle().addObserver(youTubePlayerView2);
        // The completion callback is empty, so nothing waits for initialization; the interstitial
        // setup below runs straight after this call.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // No further loadAd call appears in this class, so every button press relies on the result
        // of this one request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        w1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Newsubscribe.this,"Amount will be added automatically after verification",Toast.LENGTH_LONG).show();
                // The ad is shown before the link opens, and the intent started by open1 then
                // brings another activity to the front.
                mInterstitialAd.show();
                open1();
            }
        });
        w2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Newsubscribe.this,"Amount will be added automatically after verification",Toast.LENGTH_LONG).show();
                mInterstitialAd.show();
                open2();
            }
        });
        w11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Newsubscribe.this,"Amount will be added automatically after verification",Toast.LENGTH_LONG).show();
                mInterstitialAd.show();
                open11();
            }
        });
        w22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Newsubscribe.this, "Amount will be added automatically after verification", Toast.LENGTH_LONG).show();
                mInterstitialAd.show();
                open22();
            }
        });
        w111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Newsubscribe.this,"Amount will be added automatically after verification",Toast.LENGTH_LONG).show();
                mInterstitialAd.show();
                open111();
            }
        });
        w222.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Newsubscribe.this,"Amount will be added automatically after verification",Toast.LENGTH_LONG).show();
                mInterstitialAd.show();
                open222();
            }
        });
    }

    /**
     * Each openN method builds an ACTION_VIEW intent for a fixed YouTube URL and passes it to
     * startActivity, so the system picks an app that can handle it; open1, open11 and open111
     * point at channel pages, and the other three point at single videos.
     */
    public void open2(){
        Intent linkedmusic=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=exampleVid01"));
        startActivity(linkedmusic);
    }
    public void open1(){
        Intent linkedmusic=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel00000001"));
        startActivity(linkedmusic);
    }
    public void open22(){
        Intent linkedmusic=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=exampleVid02"));
        startActivity(linkedmusic);
    }
    public void open11(){
        Intent linkedmusic=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel00000002/"));
        startActivity(linkedmusic);
    }
    public void open222(){
        Intent linkedmusic=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=exampleVid03&t"));
        startActivity(linkedmusic);
    }
    public void open111(){
        Intent linkedmusic=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel00000002"));
        startActivity(linkedmusic);
    }
}
