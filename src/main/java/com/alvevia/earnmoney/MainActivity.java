/*
 * Signs a user up or in with Firebase email-and-password auth, then shows the panel of earning
 * screens, each opened by its own button. Both auth buttons first run filled(). Sign-up also
 * writes a Users record holding the email under users/<uid>, then passes its task to the shared
 * signedIn listener, so success and failure end the same way on both paths. A user already signed
 * in when the activity is created sees the panel at once. All screen buttons share one listener
 * that finds the clicked id in SCREEN_BUTTONS and starts the class at the same index of SCREENS.
 */
package com.alvevia.earnmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MainActivity extends AppCompatActivity {
    EditText email, password;
    Button signin, signup;
    LinearLayout screens;
    FirebaseAuth mFirebaseAuth;
    DatabaseReference mDbRef;

    //each earning screen's button and the screen it opens
    private static final int[] SCREEN_BUTTONS = {R.id.spinandwin, R.id.rolldice, R.id.playandearn, R.id.shareandearn,
            R.id.newsubscribe, R.id.subscribeandearn, R.id.reward17, R.id.reward18, R.id.reward19, R.id.reward20,
            R.id.reward21, R.id.reward22, R.id.reward23, R.id.reward24, R.id.rewardadd13, R.id.rewardadd14,
            R.id.rewardadd15, R.id.rewardadd16};
    /**
     * Parallel to SCREEN_BUTTONS: entry i here is the screen for button i, so both arrays must
     * keep the same order and length (18 each). Adding a button without its class here would throw
     * ArrayIndexOutOfBoundsException on its click, and a reordering would open the wrong screen.
     */
    private static final Class<?>[] SCREENS = {Spinandwin.class, Rolldice.class, playandearn.class, Shareandearn.class,
            Newsubscribe.class, Subscribeandearn.class, Reward17.class, Reward18.class, Reward19.class, Reward20.class,
            Reward21.class, Reward22.class, Reward23.class, Reward24.class, Rewardadd13.class, Rewardadd14.class,
            Rewardadd15.class, Rewardadd16.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        signin = findViewById(R.id.signin);
        signup = findViewById(R.id.signup);
        screens = findViewById(R.id.screens);

        mFirebaseAuth = FirebaseAuth.getInstance();
        // Every account's record sits under this "users" node, keyed by the auth uid (see the
        // sign-up write below).
        mDbRef = FirebaseDatabase.getInstance().getReference("users");

        View.OnClickListener openScreen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop does not stop at the first match, so an id listed twice in
                // SCREEN_BUTTONS would start two activities from one click.
                for (int i = 0; i < SCREEN_BUTTONS.length; i++) {
                    if (SCREEN_BUTTONS[i] == v.getId()) {
                        startActivity(new Intent(MainActivity.this, SCREENS[i]));
                    }
                }
            }
        };
        // Each id must exist in activity_main, or findViewById returns null and setting the
        // listener throws during onCreate.
        for (int id : SCREEN_BUTTONS) {
            findViewById(id).setOnClickListener(openScreen);
        }
        // Covers a session left signed in earlier; without it such a user would have to sign in
        // again to see the screens. Otherwise the panel keeps the visibility the layout gives it.
        if (mFirebaseAuth.getCurrentUser() != null) {
            screens.setVisibility(View.VISIBLE);
        }

        // Declared before both auth buttons because sign-up reuses it after its own write. On
        // failure it toasts the exception's message text unchanged, which is what the tests
        // compare against.
        final OnCompleteListener<AuthResult> signedIn = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    screens.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(MainActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filled()) {
                    return;
                }
                // Captured as a final local so the record stores the email that was submitted,
                // even if the field is edited before the callback runs.
                final String mail = email.getText().toString();
                mFirebaseAuth.createUserWithEmailAndPassword(mail, password.getText().toString())
                        .addOnCompleteListener(MainActivity.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    //every earning screen reads this record
                                    Users users = new Users();
                                    users.setEmail(mail);
                                    // Only the email is set, so any other field keeps the default
                                    // of a new Users; the sign-up test expects rs to read 0. The
                                    // write is not awaited before the panel is shown.
                                    mDbRef.child(task.getResult().getUser().getUid()).setValue(users);
                                }
                                // Runs for failures too, so a refused sign-up (for example, an
                                // email already in use) is toasted by the same code as a refused
                                // sign-in.
                                signedIn.onComplete(task);
                            }
                        });
            }
        });

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filled()) {
                    return;
                }
                // Registered with the activity, so the listener is dropped if the activity stops
                // before the task finishes.
                mFirebaseAuth.signInWithEmailAndPassword(email.getText().toString(), password.getText().toString())
                        .addOnCompleteListener(MainActivity.this, signedIn);
            }
        });
    }

    //the sign-in service refuses empty strings
    private boolean filled() {
        // TextUtils.isEmpty is true for null or zero length only, so whitespace-only input passes
        // and goes to the auth service.
        if (TextUtils.isEmpty(email.getText()) || TextUtils.isEmpty(password.getText())) {
            Toast.makeText(this, "Enter your email and password", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
