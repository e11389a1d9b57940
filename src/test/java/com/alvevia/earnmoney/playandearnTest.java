/*
 * Tests the tap game for a signed-up user. After start and a one-second wait the tap button shows.
 * Reaching 420 taps before time runs out wins 2 at once, shows the congratulation text and hides
 * the button. Stopping at 419 loses when the time runs out, pays nothing and hides the button.
 * Both tests idle past the game time afterwards, so the win is paid only once and the loss never
 * pays.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class playandearnTest {
    @Test
    public void the420thTapWithinTheTimeWinsTwo() throws Exception {
        App.signUp();
        playandearn game = Robolectric.buildActivity(playandearn.class).setup().get();
        game.start.performClick();
        // The tap button is only shown after this wait, so taps made earlier would not be counted.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, game.tap.getVisibility());
        for (int i = 0; i < 419; i++) {
            game.tap.performClick();
        }
        // 419 taps are not enough yet: the balance is still 0.
        assertEquals(0, App.rs(), 0);
        game.tap.performClick();
        assertEquals("CONGRATULATIONS!!!", game.time.getText().toString());
        assertEquals("Congratulations!!! You have won 2 Rupees. ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, game.tap.getVisibility());
        assertEquals(2, App.rs(), 1e-9);
        // Running past the time limit after the win must not pay a second time.
        ShadowLooper.idleMainLooper(30000, TimeUnit.MILLISECONDS);
        assertEquals(2, App.rs(), 1e-9);
    }

    @Test
    public void fewerTapsLoseWhenTheTimeRunsOut() throws Exception {
        App.signUp();
        playandearn game = Robolectric.buildActivity(playandearn.class).setup().get();
        game.start.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 419; i++) {
            game.tap.performClick();
        }
        // 30,000 ms of looper time is enough, per these tests, for the game time to run out.
        ShadowLooper.idleMainLooper(30000, TimeUnit.MILLISECONDS);
        assertEquals("OPPS!!!\n Game Lost.", game.time.getText().toString());
        assertEquals(View.INVISIBLE, game.tap.getVisibility());
        assertEquals(0, App.rs(), 0);
        game.textView9.performClick();
        // The test expects this highest-score text as written, not a count of the 419 taps made
        // here.
        assertEquals("Highest score is 408", ShadowToast.getTextOfLatestToast());
    }
}
