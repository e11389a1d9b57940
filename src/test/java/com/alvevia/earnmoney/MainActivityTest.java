/*
 * Tests the sign-in screen. Sign-up writes the user's record and shows the panel. Failed or
 * incomplete sign-ins leave the signed-in user unchanged and toast the exact reason. Each of the
 * 18 panel buttons starts its own screen. Every test starts from App.signUp, so the user is
 * already signed in through the welcome screen.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void signUpWritesTheUserAndShowsTheScreens() throws Exception {
        MainActivity main = App.signUp();
        assertEquals(View.VISIBLE, main.screens.getVisibility());
        Users user = App.user();
        assertEquals(main.email.getText().toString(), user.getEmail());
        // Sign-up sets only the email, so the balance reads as the default 0.
        assertEquals(0, user.getRs(), 0);
    }

    @Test
    public void signInAgainAndRefusals() throws Exception {
        String email = App.signUp().email.getText().toString();
        // Kept so later steps can check by identity that failed attempts leave this user signed
        // in.
        FirebaseUser signedUp = FirebaseAuth.getInstance().getCurrentUser();
        // A second MainActivity built directly, not via the welcome screen, so its fields can be
        // filled freely.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first three messages are auth exception texts toasted by signedIn. The last two come
        // from filled() before any auth call is made.
        refused(main, main.signin, email, "wrong", "The password is wrong.");
        refused(main, main.signin, "nobody@mail.example", "secret1", "There is no account for this email.");
        refused(main, main.signup, email, "secret1", "The email address is already in use by another account.");
        refused(main, main.signin, "", "secret1", "Enter your email and password");
        refused(main, main.signup, email, "", "Enter your email and password");
        assertSame(signedUp, FirebaseAuth.getInstance().getCurrentUser());

        // Signs a new account in, so the sign-in below must switch back to the first one.
        App.signUp();
        App.fill(main, email, "secret1");
        main.signin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Signing in again with the first account yields the very same FirebaseUser instance as at
        // sign-up.
        assertSame(signedUp, FirebaseAuth.getInstance().getCurrentUser());
    }

    private static void refused(MainActivity main, View button, String email, String password, String message) {
        App.fill(main, email, password);
        button.performClick();
        // Lets the auth completion run before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachScreenButtonOpensItsScreen() throws Exception {
        MainActivity main = App.signUp();
        // Written out again here, not read from MainActivity, so a wrong pairing in MainActivity's
        // arrays fails this test.
        int[] buttons = {R.id.spinandwin, R.id.rolldice, R.id.playandearn, R.id.shareandearn, R.id.newsubscribe,
                R.id.subscribeandearn, R.id.reward17, R.id.reward18, R.id.reward19, R.id.reward20, R.id.reward21,
                R.id.reward22, R.id.reward23, R.id.reward24, R.id.rewardadd13, R.id.rewardadd14, R.id.rewardadd15,
                R.id.rewardadd16};
        Class<?>[] screens = {Spinandwin.class, Rolldice.class, playandearn.class, Shareandearn.class,
                Newsubscribe.class, Subscribeandearn.class, Reward17.class, Reward18.class, Reward19.class,
                Reward20.class, Reward21.class, Reward22.class, Reward23.class, Reward24.class, Rewardadd13.class,
                Rewardadd14.class, Rewardadd15.class, Rewardadd16.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Activity.class accepts any screen; the exact class is checked on the next line.
            Activity screen = App.next(main, Activity.class);
            assertEquals(screens[i], screen.getClass());
            // A content view exists only if the screen was created and laid out without throwing.
            assertNotNull(screen.getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }
}
