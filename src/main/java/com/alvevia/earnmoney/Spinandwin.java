/*
 * Runs a prize wheel whose outcomes change the user's balance, stored in Firebase under
 * users/<uid>/rs. A listener mirrors that balance into rs[0]; each spin turns the wheel to a
 * random angle, and when the animation ends currentNumber maps the final angle to a prize or loss,
 * updates rs[0] and writes it back. Three free spins are allowed, then a countdown locks the
 * button; onStop saves the lock's end time and the spin count to preferences and onStart restores
 * them, so the lock lasts after leaving the screen. A dialog sells an extra spin for 2 from the
 * balance.
 */
package com.alvevia.earnmoney;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class Spinandwin extends AppCompatActivity {
    Button spinw,buyspin;
    ImageView clic;
    Button getspin;
    ImageView wheelimage,pointer;
    TextView textd,textView;
    Random r;
    Button watchvid;

    /**
     * Free spins used in the current round; reaching 3 starts the lock and sets it back to 0. It
     * is saved in onStop.
     */
    int clickcount = 0;
    /**
     * Shown count of free spins left; onStart does not load it but recomputes it as 3 -
     * clickcount.
     */
    int spinleft = 3;
    /**
     * degree is the target angle of the last spin, 720 to 4319; degree_old is that angle mod 360,
     * the start of the next animation, so the wheel turns on from where it visibly stopped.
     */
    int degree = 0,degree_old = 0;
    /**
     * Local copy of the balance, kept current by the database listener and changed by every spin
     * outcome and every bought spin.
     */
    final double[] rs = {0};
    final String[] load_mobile = new String[1];
    final String[] claim_string = new String[1];

    private CountDownTimer mCountDownTimer;

    //value of pointer angle in every number section
    private static final float Factor = 6.66f;
    String Widraw_mobile;
    String Widrawl_name;

    /**
     * Wall-clock time in ms when the current lock ends; it is saved so onStart can work out how
     * much lock time is left after the screen was away.
     */
    private long mEndTime;
    DatabaseReference mDbRef;
    String userId;

    /**
     * Remaining lock time in ms; onStart loads it before any click is possible, so startTimer
     * always has a value to count from.
     */
    private long mTimeLeftInMillis;
    /**
     * Length of the lock after three free spins, and the fallback when nothing is saved or the
     * saved end time has passed.
     */
    private static final long START_TIME_IN_MILLIS = 15000000;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private TextView spinremain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinandwin);

        spinw=findViewById(R.id.spinw);
        getspin=findViewById(R.id.earnspin);
        spinremain=findViewById(R.id.spinrem);
        wheelimage=findViewById(R.id.wheelimage);

        r = new Random();

        // Needs a signed-in user; requireNonNull throws if there is none.
        userId = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();

        //keep the user's balance in sync with firebase
        mDbRef=FirebaseDatabase.getInstance().getReference("users");
        // The listener fires once with the stored value and again after every change, including
        // this screen's own writes, so rs[0] follows the stored balance. Expects the users/<uid>
        // node to exist when it is read.
        mDbRef.child(userId).addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Users us = dataSnapshot.getValue(Users.class);

                    rs[0] = us.getRs();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w("Fail","Failed to read value.", error.toException());
            }
        });

        // Counts one free spin, then animates from the last resting angle to a new target; the
        // prize is settled only in onAnimationEnd, after the 3.6 s turn.
        spinw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickcount = clickcount + 1;
                spinleft = spinleft - 1;
                spinremain.setText("Spins Left: "+" 0"+spinleft);
                degree_old = degree % 360;
                // Because degree_old is below 360 and the target is at least 720, each spin turns
                // at least 361 degrees, more than one full turn.
                degree = r.nextInt(3600) + 720;

                // The wheel pivots on its own centre (0.5, 0.5); fillAfter holds it at the end
                // angle rather than snapping back, which degree_old relies on.
                RotateAnimation rotate = new RotateAnimation(degree_old,degree, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                rotate.setDuration(3600);
                rotate.setFillAfter(true);
                rotate.setInterpolator(new DecelerateInterpolator());
                rotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 360 - (degree % 360) turns the clockwise rotation into the wheel angle
                        // under the pointer; e.g. degree 1000 gives 1000 % 360 = 280, so
                        // currentNumber(80).
                        Toast.makeText(Spinandwin.this, currentNumber(360 - (degree%360)),Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                wheelimage.startAnimation(rotate);

                // On the third click the lock starts and spinning is disabled; the counters reset
                // at once, while this third spin's animation still runs and settles its prize.
                if(clickcount == 3){

                    startTimer();
                    spinw.setEnabled(false);
                    clickcount = 0;
                    spinleft = 3;
                }
            }
        });

        getspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * Maps an angle from 0 to 360 onto 27 sectors: 26 sectors of width 2 * Factor (13.32 degrees)
     * from Factor to 53 * Factor, each with a fixed text and balance change, plus one sector
     * across 0 that only shows a toast. The ranges are half-open and do not overlap, so at most
     * one branch runs. Example: 80 lies between 11 * Factor = 73.26 and 13 * Factor = 86.58, so 2
     * is subtracted and the new balance is written to users/<uid>/rs.
     */
    private String currentNumber(int degrees){
        String text ="";

        if (degrees >= (Factor) && degrees < (3 * Factor)){
            text = "Congrats! You Won 1rs";
            rs[0] = rs[0] + 1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);

        }

        // Sectors with no balance change only set the text; nothing is written to the database.
        if(degrees >= (3 * Factor) && degrees < (5 * Factor)) {
            text = "Try Again! This Time You Have Earned Nothing";
        }
        if(degrees >= (5 * Factor) && degrees < (7 * Factor)) {
            text = "Congrats! You Won 0.25rs";
            rs[0] = rs[0] + 0.25;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (7 * Factor) && degrees < (9 * Factor)){
            text = "OHHH! You Lost 1rs";
            rs[0] = rs[0] - 1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (9 * Factor) && degrees < (11 * Factor)){
            text = "Congrats! You Won 0.02rs";
            rs[0] = rs[0] + 0.02;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (11 * Factor) && degrees < (13 *Factor)){
            text = "OHHH! You Lost 2rs";
            rs[0] = rs[0] - 2;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (13 * Factor) && degrees < (15 * Factor)){
            text = "Congrats! You Won 2rs";
            rs[0] = rs[0] + 2;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (15 * Factor) && degrees < (17 * Factor)){
            text = "Try Again! This Time You Have Earned Nothing";
        }
        if(degrees >= (17 * Factor) && degrees < (19 * Factor)){
            text = "Congrats! You Won 1.20rs";
            rs[0] = rs[0] + 1.20;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (19 * Factor) && degrees < (21 *Factor)){
            text = "Ohhh! You Lost 1rs";
            rs[0] = rs[0] - 1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (21 * Factor) && degrees < (23 * Factor)){
            text = "Congrats! You Won 0.5rs";
            rs[0] = rs[0] + 0.5;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (23 * Factor) && degrees < (25 * Factor)){
            text = "Ohhh! You Lost 0.5rs";
            rs[0] = rs[0] - 0.5;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (25 * Factor) && degrees < (27 * Factor)){
            text = "Congrats! You Won 5rs";
            rs[0] = rs[0] + 5;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (27 * Factor) && degrees < (29 * Factor)){
            text = "Try Again! This Time You Have Earned Nothing";
        }
        if(degrees >= (29 * Factor) && degrees < (31 * Factor)){
            text = "Congrats! You Won 1rs";
            rs[0] = rs[0] + 1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (31 * Factor) && degrees < (33 * Factor)){
            text = "Ohhh! You Lost 2rs";
            rs[0] = rs[0] - 2;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (33 * Factor) && degrees < (35 * Factor)){
            text = "Congrats! You Won 0.10rs";
            rs[0] = rs[0] + 0.10;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (35 * Factor) && degrees < (37 * Factor)){
            text = "Ohhh! You Lost 0.1rs";
            rs[0] = rs[0] - 0.1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (37 * Factor) && degrees < (39 * Factor)){
            text = "Congrats! You Won 2.5rs";
            rs[0] = rs[0] + 2.5;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (39 * Factor) && degrees < (41 * Factor)){
            text = "Ohhh! You Lost 1rs";
            rs[0] = rs[0] - 1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (41 * Factor) && degrees < (43 * Factor)){
            text = "Congrats! You Won 1rs";
            rs[0] = rs[0] + 1;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (43 * Factor) && degrees < (45 * Factor)){
            text = "Congrats! You Won 5Rs";
            rs[0] = rs[0] + 5;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (45 * Factor) && degrees < (47 * Factor)){
            text = "Congrats! You Won 2rs";
            rs[0] = rs[0] + 2;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (47 * Factor) && degrees < (49 * Factor)){
            text = "Try Again! This Time You Have Earned Nothing";

        }
        if(degrees >= (49 * Factor) && degrees < (51 * Factor)){
            text = "Congrats! You Won 0.3rs";
            rs[0] = rs[0] + 0.3;
            mDbRef.child(userId).child("rs").setValue(rs[0]);
        }
        if(degrees >= (51 * Factor) && degrees < (53 * Factor)){
            text = "Try Again! This Time You Have Earned Nothing";

        }
        // The sector across 0 runs from 53 * Factor (352.98) up to 360 and from 0 up to Factor;
        // the returned text stays empty. An argument of exactly 360, which comes from degree % 360
        // == 0, matches no branch at all.
        if((degrees >= (53 * Factor) && degrees < 360) || (degrees >= 0 && degrees < (Factor))){
            Toast.makeText(this, "Lets Spin and Win big", Toast.LENGTH_LONG).show();
        }

        return text;

    }

    /**
     * Starts a lock of mTimeLeftInMillis that ticks once a second; mEndTime records when it ends
     * on the wall clock, so the lock can resume after onStop cancels this timer. Each tick stores
     * the time left and rewrites the button label.
     */
    private void startTimer() {
        long curr = System.currentTimeMillis();
        mEndTime = curr + mTimeLeftInMillis;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // resetTimer writes the full-period label, then updateButtons, with mTimerRunning
                // now false, replaces it with "Spin and Win" and turns spinning back on.
                mTimerRunning = false;
                resetTimer();
                updateButtons();
                spinw.setText("Spin and Win");
            }
        }.start();
        // Set after start() so that updateButtons disables spinning and shows zero spins left for
        // the whole lock.
        mTimerRunning = true;
        updateButtons();
    }

    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
        updateButtons();
    }
    /**
     * Splits the remaining time into hours, minutes and seconds: 15,000,000 ms is 15,000 s, which
     * gives 4 h, 10 min, 0 s and the label 04:10:00 on the spin button.
     */
    private void updateCountDownText() {
        int hours = (int) (mTimeLeftInMillis / 1000) / 60/60;
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60 % 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours,
                minutes, seconds);
        spinw.setText(timeLeftFormatted);
    }
    /**
     * Sets the spin button and counter from mTimerRunning; when unlocked it writes "Spin and Win"
     * over any countdown label.
     */
    private void updateButtons() {
        if (mTimerRunning) {
            spinw.setEnabled(false);
            spinremain.setText("Spins Left: 00");
        } else {
            spinw.setEnabled(true);
            spinw.setText("Spin and Win");
            spinremain.setText("Spins Left: 0" + spinleft);
        }

    }
    /**
     * Saves the lock state and spin count, then cancels the timer so it does not tick while the
     * screen is stopped; onStart makes a new one from the saved end time. Uses the same "prefs"
     * file as the referral code, under other keys.
     */
    @Override
    protected void onStop() {
        super.onStop();

        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft", mTimeLeftInMillis);
        editor.putBoolean("timerRunning", mTimerRunning);
        editor.putLong("endTime", mEndTime);
        editor.putInt("clickcount", clickcount);

        editor.apply();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // Defaults on first run: full period, unlocked, no spins used.
        mTimeLeftInMillis = prefs.getLong("millisLeft", START_TIME_IN_MILLIS);
        mTimerRunning = prefs.getBoolean("timerRunning", false);
        clickcount = prefs.getInt("clickcount", 0);
        spinleft = 3 - clickcount;
        updateCountDownText();

        updateButtons();

        // For a running lock the time left is recomputed from the saved end time, so time spent
        // away counts. Example: an end time 600,000 ms from now gives a 10-minute countdown; an
        // end time already past gives a negative value, and the lock is cleared instead.
        if (mTimerRunning) {
            mEndTime = prefs.getLong("endTime", 0);
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = START_TIME_IN_MILLIS;
                mTimerRunning = false;
                updateCountDownText();
                updateButtons();
            } else {
                startTimer();
            }
        }
    }
    /**
     * Builds a new dialog on each call and binds its views to the fields again. Its three actions
     * are closing it, watching a video (which only reports that none is available) and buying a
     * spin.
     */
    @SuppressLint("SetTextI18n")
    public void showDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View eqview = getLayoutInflater().inflate(R.layout.spindialog,null);
        dialogBuilder.setView(eqview);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        clic = eqview.findViewById(R.id.clic);
        watchvid = eqview.findViewById(R.id.watchvid);
        buyspin = eqview.findViewById(R.id.buyspin);
        textd=eqview.findViewById(R.id.textd);

        clic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });

        watchvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Toast.makeText(Spinandwin.this,"Video Is Not Available",Toast.LENGTH_LONG).show();
            }
        });

        buyspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance must be above 2, not equal to it: 2.0 is refused, while 2.5 becomes
                // 0.5 before the outcome of the bought spin is applied. A bought spin leaves
                // clickcount, spinleft and the lock unchanged.
                if(rs[0] > 2) {


                    rs[0] = rs[0] - 2;
                    mDbRef.child(userId).child("rs").setValue(rs[0]);

                    // Same animation and settling as a free spin, so a bought spin can also land
                    // on a loss.
                    degree_old = degree % 360;
                    degree = r.nextInt(3600) + 720;
                    //round of wheel
                    RotateAnimation rotate = new RotateAnimation(degree_old, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(3600);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new DecelerateInterpolator());
                    rotate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Toast.makeText(Spinandwin.this, currentNumber(360 - (degree % 360)), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    wheelimage.startAnimation(rotate);
                    // The dialog closes right away; the prize toast appears when the animation
                    // ends.
                    dialog.cancel();
                }
                else{
                    Toast.makeText(Spinandwin.this,"You have not enough points to buy spin",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
