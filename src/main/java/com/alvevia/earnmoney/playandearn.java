/*
 * Runs a 30-second tapping game that credits the signed-in user's balance in a Firebase Realtime
 * Database. A value listener keeps the in-memory balance in step with that user's record. Pressing
 * start shows the tap button and begins a one-second countdown. Reaching 420 taps adds 2 to the
 * balance and writes it back to the user's record. When the timer ends, the round is shown as won
 * or lost.
 */
package com.alvevia.earnmoney;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class playandearn extends AppCompatActivity {
    TextView time;
    TextView tapcount;
    TextView textView9;
    ImageButton tap;
    ImageButton start;
    /**
     * Running tap total, starting at 0; both the tap handler and onFinish compare it against the
     * 420 target.
     */
    public int counter;

    DatabaseReference mDbRef;
    String userId;
    /**
     * One-element holder for the user's balance, filled by the database listener and raised by 2
     * on a win before being written back.
     */
    final double[] rs = {0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_playandearn);
        start = findViewById(R.id.button4);
        tap = findViewById(R.id.tap);
        time = findViewById(R.id.timer);
        tapcount = findViewById(R.id.tcount);
        textView9 = findViewById(R.id.textView9);


        // requireNonNull throws if no user is signed in, so this screen needs an authenticated
        // user before it opens.
        userId = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();

        mDbRef = FirebaseDatabase.getInstance().getReference("users");

        // Fires once with the current record and again on every change, including after this
        // screen's own writes to "rs", so rs[0] keeps following the stored balance.
        mDbRef.child(userId).addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                Users value = snapshot.getValue(Users.class);
                rs[0] = value.getRs();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w("Fail", "Failed to read value.", error.toException());
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides start and shows the tap controls, so start cannot be pressed while a round
                // runs.
                start.setVisibility(View.INVISIBLE);
                tap.setVisibility(View.VISIBLE);
                tapcount.setVisibility(View.VISIBLE);

                // Counts down 30000 ms in 1000 ms steps; the label shows whole seconds, so 29500
                // ms left displays as 29.
                new CountDownTimer(30000, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        time.setText("seconds remaining: " + millisUntilFinished / 1000);
                        // Each tick installs a fresh listener on the tap button, replacing the one
                        // from the previous tick.
                        tap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //TAP count
                                tapcount.setText(String.valueOf(counter + 1));
                                //increasing the count on every tap
                                counter++;
                                // The target is 420 taps inside 30 seconds, roughly 14 taps per
                                // second.
                                if (counter >= 420) {
                                    cancel(); //else onFinish pays the won game again
                                    start.setVisibility(View.VISIBLE);
                                    // Start stays visible but stops responding, so another round
                                    // cannot begin from this screen.
                                    start.setClickable(false);
                                    tap.setVisibility(View.INVISIBLE);
                                    tapcount.setVisibility(View.INVISIBLE);
                                    time.setText("CONGRATULATIONS!!!");
                                    Toast.makeText(playandearn.this, "Congratulations!!! You have won 2 Rupees. ", Toast.LENGTH_SHORT).show();
                                    //we want to run this only when the game is won.
                                    rs[0] += 2;
                                    // Writes only the "rs" child of the user's record; the value
                                    // listener above then receives the new total.
                                    mDbRef.child(userId).child("rs").setValue(rs[0]);

                                }
                            }
                        });
                    }


                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        // Handles the win case when the timer runs out with the tap total already
                        // at or above 420.
                        if (counter >= 420) {
                            start.setVisibility(View.VISIBLE);
                            start.setClickable(false);
                            tap.setVisibility(View.INVISIBLE);
                            tapcount.setVisibility(View.INVISIBLE);
                            time.setText("CONGRATULATIONS!!!");
                            Toast.makeText(playandearn.this, "Congratulations!!! You have won 2 Rupees. ", Toast.LENGTH_SHORT).show();
                            //we want to run this only when the game is won.
                            rs[0] += 2;
                            mDbRef.child(userId).child("rs").setValue(rs[0]);


                        } else {
                            // Lost round: the controls reset as they do for a win, but no balance
                            // change is written.
                            start.setVisibility(View.VISIBLE);
                            start.setClickable(false);
                            tap.setVisibility(View.INVISIBLE);
                            tapcount.setVisibility(View.INVISIBLE);
                            time.setText("OPPS!!!\n Game Lost.");
                            Toast.makeText(playandearn.this, "You are unable to reach the Target, Please Try Again  ", Toast.LENGTH_LONG).show();


                        }
                    }

                }.start();
            }
        });

        textView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The score shown here is fixed text and is not read from the game or the
                // database.
                Toast.makeText(playandearn.this, "Highest score is 408", Toast.LENGTH_LONG).show();

            }
        });



    }
}
