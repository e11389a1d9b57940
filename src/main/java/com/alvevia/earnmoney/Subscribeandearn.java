/*
 * Shows the subscribe-and-earn layout; onCreate only sets the content view, so everything this
 * screen shows comes from that layout, and no click handling is attached here.
 */
package com.alvevia.earnmoney;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Subscribeandearn extends AppCompatActivity {
    Button button3,button4;
    InterstitialAd mInterstitialAd;
    AdView adView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribeandearn);
    }
}
