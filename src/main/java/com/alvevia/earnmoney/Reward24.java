/*
 * Lets a signed-in user watch rewarded video ads and adds to the balance stored at users/<uid>/rs.
 * A database listener keeps rs equal to the user's stored balance, while the button shows the
 * loaded ad. Each reward callback adds 0.15 to rs and writes the total back. Closing an ad
 * requests the next one and hides the button for 1,000,000 milliseconds.
 */
package com.alvevia.earnmoney;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class Reward24 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Cached balance shared by the database listener and onRewarded. It holds 0 until the user's
     * record is first read.
     */
    final double[] rs = {0};
    TextView tv14;
    Button ad24;
    private String userId;
    DatabaseReference mDbRef;
    RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward24);

        ad24 = findViewById(R.id.ad24);
        tv14 = findViewById(R.id.textView14);
        // Calls show() on the shared ad object whenever the button is tapped; the button is hidden
        // after an ad closes.
        ad24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRewardedVideoAd.show();
            }
        });
        // No signed-in user makes requireNonNull throw NullPointerException, so this activity
        // needs an authenticated session.
        userId = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();
        mDbRef = FirebaseDatabase.getInstance().getReference("users");
        // Refires on every change to the user node, including writes from onRewarded, so the
        // cached rs follows the database.
        mDbRef.child(userId).addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Users users = snapshot.getValue(Users.class);
                rs[0] = users.getRs();


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                Log.w("Fail", "Failed to read value.", databaseError.toException());


            }
        });



        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener must be in place before loadAd so that load and reward events reach this
        // activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd("", new AdRequest.Builder().build());


    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requesting the next ad first gives it time to load while the button is hidden.
        mRewardedVideoAd.loadAd("", new AdRequest.Builder().build());

        ad24.setVisibility(View.INVISIBLE);
        tv14.setText("Ad Will Be Available After 10 Minutes");
        // Runs on the main thread after 1,000,000 milliseconds, making the button visible and
        // restoring the prompt.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ad24.setVisibility(View.VISIBLE);
                tv14.setText("Click On Button To Show Add");
            }
        },1000000);

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Example: starting from 0.3, one reward gives 0.45, which is then saved under the user's
        // rs key.
        rs[0] +=0.15;
        mDbRef.child(userId).child("rs").setValue(rs[0]);


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
