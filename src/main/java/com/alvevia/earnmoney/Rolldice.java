/*
 * Runs a dice game screen where each roll adds to, subtracts from or leaves unchanged a balance,
 * and writes every change to the signed-in user's "rs" value under the Firebase "users" node.
 * onCreate wires the dice and the dialog button and subscribes to the user's record, so the
 * in-memory balance follows the database. Four taps on the dice start a cooldown CountDownTimer
 * that disables the dice and shows the time left in the same text view that shows the spin count.
 * onStop saves the timer state and tap count to SharedPreferences and cancels the timer. onStart
 * restores them and resumes from the saved end time, so the cooldown keeps running while the
 * screen is gone.
 */
package com.alvevia.earnmoney;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class Rolldice extends AppCompatActivity {
    ImageView clic;
    ImageView wheelimage;
    /**
     * Taps made in the current round of four. It is saved in onStop and restored in onStart, and
     * it goes back to 0 when the fourth tap starts the cooldown.
     */
    int clickcount=0;
    ImageView diceImage;
    /**
     * Taps left in the round. onStart always recomputes it as 4 minus clickcount, so the two
     * counters must be changed together.
     */
    int spinleft = 4;
    /**
     * In-memory copy of the user's balance. The database listener in onCreate overwrites it, and
     * rotatedice and the buy-spin button change it and then write it back, so all three share this
     * one cell.
     */
    final double[] rs = {0.0};
    ImageView pointer;
    TextView diceleft;
    Button ddialog;
    Random random = new Random();
    Button watchvid;
    Button buyspin;
    TextView textd;
    DatabaseReference mDbRef;
    String userId;
    public int counter;
    String Widraw_mobile;
    final  String[] load_mobile = new String[1];
    String Widrawl_name;
    final  String[] claim_string = new String[1];
    TextView textView;

    // countdown
    private static final long d_START_TIME_IN_MILLIS = 15000000;
    /**
     * Holds the last dice view that showDialog inflated; the view is replaced each time the dialog
     * opens.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer dCountDownTimer;

    /**
     * True while a cooldown is counting. updateButtons reads it to decide whether the dice is
     * enabled, and it is saved across onStop/onStart.
     */
    private boolean dTimerRunning;

    /**
     * Milliseconds left in the cooldown. onStart loads it before any tap can happen, so startTimer
     * always has a duration; onTick lowers it, and resetTimer sets it back to the full 15000000
     * ms.
     */
    private long dTimeLeftInMillis ;
    /**
     * Wall-clock time when the cooldown ends, from System.currentTimeMillis. Saving this rather
     * than only the remainder lets time spent with the screen stopped still count.
     */
    private long dEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rolldice);
        diceImage = findViewById(R.id.dice_Image);
        ddialog = findViewById(R.id.ddialog);
        diceleft = findViewById(R.id.diceleft);


        // Each tap rolls once and counts toward the round. For example, the first tap of a round
        // makes clickcount 1 and spinleft 3, so the label reads "Spins Left:  03". The fourth tap
        // starts the cooldown and then resets both counters for the next round.
        diceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickcount++;
                spinleft--;
                diceleft.setText("Spins Left:  0"+spinleft);
                rotatedice();
                if(clickcount==4){
                    // startTimer runs before the counters reset, and its updateButtons call shows
                    // "Spins Left: 00" until the first tick replaces it with the countdown.
                    startTimer();
                    diceImage.setEnabled(false);
                    clickcount=0;
                    spinleft=4;
                }

            }
        });

        ddialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // requireNonNull throws if no user is signed in, so this screen needs an authenticated
        // session before it opens.
        userId = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();

        mDbRef = FirebaseDatabase.getInstance().getReference("users");

        // A persistent listener: it fires once with the current record and again after every
        // change, including this screen's own writes to "rs", so rs[0] is refreshed after each
        // roll or purchase.
        mDbRef.child(userId).addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Users value = snapshot.getValue(Users.class);
                rs[0] = value.getRs();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w("Fail", "Failed to read value.", error.toException());
            }
        });
    }


    /**
     * Builds a new dialog each time it is called and rebinds its views, so the listeners below
     * always act on the dialog that is showing. The dialog offers a close control, a video button
     * that only shows a message, and a paid extra spin.
     */
    public void showDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dicedialog,null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        clic = view.findViewById(R.id.clic);
        watchvid = view.findViewById(R.id.watchvid);
        buyspin = view.findViewById(R.id.buyspin);
        textd = view.findViewById(R.id.textd);
        diceleft = findViewById(R.id.diceleft);

        clic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        watchvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Rolldice.this,"Video Is Not Available",Toast.LENGTH_LONG).show();
            }
        });

       // A spin costs 2 and needs a balance strictly above 2. For example, with 2.5 the balance
       // drops to 0.5, is saved, and one roll runs; with exactly 2.0 only the message is shown.
       // The purchased roll calls rotatedice directly and does not change clickcount, spinleft or
       // the cooldown.
       buyspin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(rs[0]>2) {
                   rs[0] = rs[0] - 2;
                   mDbRef.child(userId).child("rs").setValue(rs[0]);
                   rotatedice();
                   dialog.cancel();
               }
               else{
                   Toast.makeText(Rolldice.this,"You have not enough points to buy spin",Toast.LENGTH_LONG).show();
               }
           }
       });

    }



    // *********************************************
    // Roll Dice And Generate Random Number
    // ********************************************


    private void rotatedice(){
        // nextInt(67) gives 0 to 66, so after adding 1 the value is 1 to 67 and every value has a
        // case below. Each case sets a dice image, shows a message and, unless it is a "Try
        // Again", changes rs[0] and writes the new total to users/<uid>/rs. Across the 67 equally
        // likely values, 19 are "Try Again", 14 lose between 0.50 and 2, and 34 win between 0.001
        // and 4.
        int randomNumber = random.nextInt(67) + 1;
        // The rotate animation starts before the switch, so the new face is set while the spin
        // animation is already running.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.rotate);
        diceImage.startAnimation(animation);
        switch (randomNumber){
            case 1:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            // Every win or loss follows the same two steps: change the local copy, then write it.
            // The database listener then sends the saved value back into rs[0].
            case 2:
                diceImage.setImageResource(R.drawable.diceone);
                Toast.makeText(this,"Congrats! You Won 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 3:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 4:
                diceImage.setImageResource(R.drawable.mdiceone);
                Toast.makeText(this,"Ooopps! You Lost 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 5:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 6:
                diceImage.setImageResource(R.drawable.dicefifty);
                Toast.makeText(this,"Congrats! You Won 0.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 7:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 8:
                diceImage.setImageResource(R.drawable.mdiceone);
                Toast.makeText(this,"Ooopps! You Lost 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 9:
                diceImage.setImageResource(R.drawable.diceof);
                Toast.makeText(this,"Congrats! You Won 1.3rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 1.3;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 10:
                diceImage.setImageResource(R.drawable.mdicetwo);
                Toast.makeText(this,"Ooopps! You Lost 2rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 2;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 11:
                diceImage.setImageResource(R.drawable.dicethre);
                Toast.makeText(this,"Congrats! You Won 3rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 3;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 12:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 13:
                diceImage.setImageResource(R.drawable.mdicezfifty);
                Toast.makeText(this,"Ooopps! You Lost 0.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 0.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 14:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 15:
                diceImage.setImageResource(R.drawable.mdicezfifty);
                Toast.makeText(this,"Ooopps! You Lost 0.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 0.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 16:
                diceImage.setImageResource(R.drawable.mdiceone);
                Toast.makeText(this,"Ooopps! You Lost 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 17:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 18:
                diceImage.setImageResource(R.drawable.dicetpfz);
                Toast.makeText(this,"Congrats! You Won 2.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 2.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 19:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 20:
                diceImage.setImageResource(R.drawable.mdicetwo);
                Toast.makeText(this,"Ooopps! You Lost 2rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 2;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 21:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 22:
                diceImage.setImageResource(R.drawable.dicezeighty);
                Toast.makeText(this,"Congrats! You Won 0.80rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.80;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 23:
                diceImage.setImageResource(R.drawable.dicezzone);
                Toast.makeText(this,"Congrats! You Won 0.01rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.01;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 24:
                diceImage.setImageResource(R.drawable.diceztwofive);
                Toast.makeText(this,"Congrats! You Won 0.25rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.25;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 25:
                diceImage.setImageResource(R.drawable.dicezeroten);
                Toast.makeText(this,"Congrats! You Won 0.10rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.10;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 26:
                diceImage.setImageResource(R.drawable.dicezztwo);
                Toast.makeText(this,"Congrats! You Won 0.002rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.002;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 27:
                diceImage.setImageResource(R.drawable.dicezzone);
                Toast.makeText(this,"Congrats! You Won 0.001rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.001;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 28:
                diceImage.setImageResource(R.drawable.dicezztwo);
                Toast.makeText(this,"Congrats! You Won 0.002rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.002;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 29:
                diceImage.setImageResource(R.drawable.dicezeroten);
                Toast.makeText(this,"Congrats! You Won 0.10rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.10;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 30:
                diceImage.setImageResource(R.drawable.dicezforty);
                Toast.makeText(this,"Congrats! You Won 0.40rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.40;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 31:
                diceImage.setImageResource(R.drawable.dicefour);
                Toast.makeText(this,"Congrats! You Won 4rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 4;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 32:
                diceImage.setImageResource(R.drawable.dicefive);
                Toast.makeText(this,"Congrats! You Won 4rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 4;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 33:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 34:
                diceImage.setImageResource(R.drawable.diceone);
                Toast.makeText(this,"Congrats! You Won 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 35:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 36:
                diceImage.setImageResource(R.drawable.mdiceone);
                Toast.makeText(this,"Ooopps! You Lost 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 37:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 38:
                diceImage.setImageResource(R.drawable.dicefifty);
                Toast.makeText(this,"Congrats! You Won 0.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 39:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 40:
                diceImage.setImageResource(R.drawable.mdiceone);
                Toast.makeText(this,"Ooopps! You Lost 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 41:
                diceImage.setImageResource(R.drawable.diceof);
                Toast.makeText(this,"Congrats! You Won 1.5rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 1.5;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 42:
                diceImage.setImageResource(R.drawable.mdicetwo);
                Toast.makeText(this,"Ooopps! You Lost 2rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 2;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 43:
                diceImage.setImageResource(R.drawable.dicethre);
                Toast.makeText(this,"Congrats! You Won 3rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 3;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 44:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 45:
                diceImage.setImageResource(R.drawable.mdicezfifty);
                Toast.makeText(this,"Ooopps! You Lost 0.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 0.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 46:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 47:
                diceImage.setImageResource(R.drawable.mdicezfifty);
                Toast.makeText(this,"Ooopps! You Lost 0.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 0.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 48:
                diceImage.setImageResource(R.drawable.mdiceone);
                Toast.makeText(this,"Ooopps! You Lost 1rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 1;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 49:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 50:
                diceImage.setImageResource(R.drawable.dicetpfz);
                Toast.makeText(this,"Congrats! You Won 2.50rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 2.50;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 51:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 52:
                diceImage.setImageResource(R.drawable.mdicetwo);
                Toast.makeText(this,"Ooopps! You Lost 2rs ",Toast.LENGTH_SHORT).show();
                rs[0] -= 2;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 53:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
            case 54:
                diceImage.setImageResource(R.drawable.dicezeighty);
                Toast.makeText(this,"Congrats! You Won 0.80rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.80;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 55:
                diceImage.setImageResource(R.drawable.dicezzone);
                Toast.makeText(this,"Congrats! You Won 0.001rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.001;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 56:
                diceImage.setImageResource(R.drawable.diceztwofive);
                Toast.makeText(this,"Congrats! You Won 0.25rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.25;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 57:
                diceImage.setImageResource(R.drawable.dicezeroten);
                Toast.makeText(this,"Congrats! You Won 0.10rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.10;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 58:
                diceImage.setImageResource(R.drawable.dicezztwo);
                Toast.makeText(this,"Congrats! You Won 0.002rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.002;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 59:
                diceImage.setImageResource(R.drawable.dicezzone);
                Toast.makeText(this,"Congrats! You Won 0.001rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.001;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 60:
                diceImage.setImageResource(R.drawable.dicezztwo);
                Toast.makeText(this,"Congrats! You Won 0.002rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.002;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 61:
                diceImage.setImageResource(R.drawable.dicezeroten);
                Toast.makeText(this,"Congrats! You Won 0.10rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.10;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 62:
                diceImage.setImageResource(R.drawable.dicezforty);
                Toast.makeText(this,"Congrats! You Won 0.40rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.40;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 63:
                diceImage.setImageResource(R.drawable.dicezztwo);
                Toast.makeText(this,"Congrats! You Won 0.002rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.002;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 64:
                diceImage.setImageResource(R.drawable.dicezzone);
                Toast.makeText(this,"Congrats! You Won 0.001rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.001;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 65:
                diceImage.setImageResource(R.drawable.dicezztwo);
                Toast.makeText(this,"Congrats! You Won 0.002rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.002;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            case 66:
                diceImage.setImageResource(R.drawable.dicezeroten);
                Toast.makeText(this,"Congrats! You Won 0.10rs ",Toast.LENGTH_SHORT).show();
                rs[0] += 0.10;
                mDbRef.child(userId).child("rs").setValue(rs[0]);
                break;
            // 67 is the upper bound of the range and is a no-change result, like case 1 at the
            // lower bound.
            case 67:
                diceImage.setImageResource(R.drawable.dicety);
                Toast.makeText(this,"Try Again! ",Toast.LENGTH_SHORT).show();
                break;
        }
    }


    //  CountDownTimer
    private void startTimer(){
        // Counts down from whatever dTimeLeftInMillis holds: the full duration after a reset, or
        // the remainder onStart computed when resuming. It records the matching end time first, so
        // onStop can save it.
        long currentMillis = System.currentTimeMillis(); //save the current time
        dEndTime = currentMillis+dTimeLeftInMillis;
        // Ticks once per second. Each tick stores the remainder, so onStop saves an up-to-date
        // value and the label shows hours, minutes and seconds.
        dCountDownTimer =new CountDownTimer(dTimeLeftInMillis,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                dTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                dTimerRunning = false;
                resetTimer();
                updateButtons();
                diceleft.setText("Dice Left:   04");
            }
        }.start();

        // The flag is set after start() so that updateButtons disables the dice and the next
        // onStop records the timer as running.
        dTimerRunning = true;
        updateButtons();
    }

    /**
     * Restores the full 15000000 ms, which formats as "04:10:00", and refreshes the label and the
     * dice state. Because updateButtons runs last, it overwrites the time just written to the
     * shared label.
     */
    private void resetTimer() {
        dTimeLeftInMillis = d_START_TIME_IN_MILLIS;
        updateCountDownText();
        updateButtons();
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds; partial seconds are dropped. For
     * example, 3723000 ms is 3723 s, which is 62 minutes, giving hours 1, minutes 2, seconds 3 and
     * the text "01:02:03".
     */
    private void updateCountDownText(){
        final int hours = (int) (dTimeLeftInMillis / 1000 / 60 )/60;
        final int minutes = (int) (dTimeLeftInMillis / 1000 / 60 )%60;
        final int seconds = (int)(dTimeLeftInMillis / 1000 ) % 60;

        String dTimeLeftfor = String.format(Locale.getDefault(),"%02d:%02d:%02d",hours,minutes,seconds);
        diceleft.setText(dTimeLeftfor);
    }


    /**
     * Only dTimerRunning decides whether the dice can be tapped. The label shows "00" during a
     * cooldown and otherwise the current spinleft with a leading 0, such as "Spins Left: 03".
     */
    private void updateButtons(){
        if (dTimerRunning){
            diceImage.setEnabled(false);
            diceleft.setText("Spins Left: 00");

        }else {
            diceImage.setEnabled(true);
            diceleft.setText("Spins Left: 0"+spinleft);
        }
    }


    /**
     * Saves the remainder, the running flag, the end time and the tap count under the "prefs" file
     * before cancelling the timer. Without the cancel, the old timer would keep ticking beside the
     * new one that onStart starts.
     */
    @Override
    protected void onStop(){
        super.onStop();
        SharedPreferences prefs = getSharedPreferences("prefs",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("dmillisLeft",dTimeLeftInMillis);
        editor.putBoolean("dtimerRunning",dTimerRunning);
        editor.putLong("dendTime",dEndTime);
        editor.putInt("dclickcount",clickcount);
        editor.apply();

        if (dCountDownTimer != null) {
            dCountDownTimer.cancel();
        }
    }

    /**
     * Runs after onCreate and on every return to the screen. It loads the saved values, using the
     * full duration, not running and 0 taps when nothing has been saved yet, and rebuilds spinleft
     * from the tap count.
     */
    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferences prefs = getSharedPreferences("prefs",MODE_PRIVATE);

        dTimeLeftInMillis = prefs.getLong("dmillisLeft",d_START_TIME_IN_MILLIS);
        dTimerRunning = prefs.getBoolean("dtimerRunning",false);
        clickcount = prefs.getInt("dclickcount",0);
        spinleft = 4 - clickcount;

        // These calls show the stored values first. If a cooldown is running, the branch below
        // recomputes them from the end time.
        updateCountDownText();
        updateButtons();

        // Resumes from the wall clock. For example, if 10 minutes were left at onStop and the
        // screen returns 4 minutes later, the end time minus now is 6 minutes and the timer
        // restarts with that.
        if (dTimerRunning){
            dEndTime = prefs.getLong("dendTime",0);
            dTimeLeftInMillis = dEndTime - System.currentTimeMillis();

            // A negative remainder means the cooldown ended while the screen was stopped, so the
            // state is set straight to idle with the full duration and the dice is enabled. A
            // remainder of exactly 0 goes to startTimer instead.
            if (dTimeLeftInMillis<0){
                dTimeLeftInMillis = d_START_TIME_IN_MILLIS;
                dTimerRunning = false;
                updateCountDownText();
                updateButtons();
            }else {
                startTimer();
            }
        }
    }
}
