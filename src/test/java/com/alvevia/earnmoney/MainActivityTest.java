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
        assertEquals(0, user.getRs(), 0);
    }

    @Test
    public void signInAgainAndRefusals() throws Exception {
        String email = App.signUp().email.getText().toString();
        FirebaseUser signedUp = FirebaseAuth.getInstance().getCurrentUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        App.fill(main, email, "wrong");
        main.signin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());

        App.fill(main, "nobody@mail.example", "secret1");
        main.signin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("There is no account for this email.", ShadowToast.getTextOfLatestToast());

        App.fill(main, email, "secret1");
        main.signup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());

        App.fill(main, "", "secret1");
        main.signin.performClick();
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
        App.fill(main, email, "");
        main.signup.performClick();
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
        assertSame(signedUp, FirebaseAuth.getInstance().getCurrentUser());

        App.signUp();
        App.fill(main, email, "secret1");
        main.signin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(signedUp, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void eachScreenButtonOpensItsScreen() throws Exception {
        MainActivity main = App.signUp();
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
            Activity screen = App.next(main, Activity.class);
            assertEquals(screens[i], screen.getClass());
            assertNotNull(screen.getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }
}
