/*
 * Tests the spin wheel with a random source that stops it at a chosen angle. Each stop pays what
 * its toast says. The third spin locks the wheel behind a countdown; that state survives the
 * screen being rebuilt, and the spins come back after the countdown even while the screen is
 * stopped. A bought spin costs 2 and then spins. Every spin is finished by idling the main looper.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alvevia.earnmoney")
public class SpinandwinTest {
    // the wheel stops where 360 - (degree % 360) says, degree being the draw + 720
    static Random stopAt(final int degrees) {
        // Draws 360 - degrees: stopAt(10) draws 350, degree is 1070, 1070 % 360 = 350, and 360 -
        // 350 gives 10.
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return 360 - degrees;
            }
        };
    }

    static void spinToEnd() {
        // Four seconds of looper time let the spin run out and post its result toast.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
    }

    static void assertLocked(Spinandwin spin) {
        assertFalse(spin.spinw.isEnabled());
        // No idle here, unlike the dice check: callers have already idled through spinToEnd.
        assertTrue(spin.spinw.getText().toString(), spin.spinw.getText().toString().matches("04:09:5\\d"));
    }

    @Test
    public void eachSpinPaysItsSectorAndTheThirdLocksTheWheelUntilTheCountdownEnds() throws Exception {
        App.signUp();
        ActivityController<Spinandwin> controller = Robolectric.buildActivity(Spinandwin.class).setup();
        Spinandwin spin = controller.get();

        // Stopping at 10 pays 1, taking the new account from 0 to 1.
        spin.r = stopAt(10);
        spin.spinw.performClick();
        spinToEnd();
        assertEquals("Congrats! You Won 1rs", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.rs(), 1e-9);

        // Stopping at 50 loses 1, taking the balance back to 0.
        spin.r = stopAt(50);
        spin.spinw.performClick();
        spinToEnd();
        assertEquals("OHHH! You Lost 1rs", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.rs(), 1e-9);

        // two spins used, the screen left and opened again: one is left
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(Spinandwin.class).setup();
        spin = controller.get();
        // The third spin of the three allowed, made on a rebuilt screen; it locks the wheel.
        spin.r = stopAt(50);
        spin.spinw.performClick();
        spinToEnd();
        assertLocked(spin);

        // the countdown ends while the screen is away: three spins, then a whole countdown again
        controller.pause().stop();
        ShadowLooper.idleMainLooper(15000000, TimeUnit.MILLISECONDS);
        Spinandwin back = Robolectric.buildActivity(Spinandwin.class).setup().get();
        // Exactly three spins are allowed again before the lock.
        for (int i = 0; i < 3; i++) {
            assertTrue(back.spinw.isEnabled());
            back.spinw.performClick();
            spinToEnd();
        }
        assertLocked(back);
        ShadowLooper.idleMainLooper(15000000, TimeUnit.MILLISECONDS);
        assertTrue(back.spinw.isEnabled());
        // After the countdown the button shows its label again instead of the timer.
        assertEquals("Spin and Win", back.spinw.getText().toString());
    }

    @Test
    public void eachSectorPaysWhatItsMessageSays() throws Exception {
        App.signUp();
        for (int sector = 1; sector <= 26; sector++) {
            Spinandwin spin = Robolectric.buildActivity(Spinandwin.class).setup().get();
            double before = App.rs();
            // The float product is cut to an int: sector 1 gives 13 degrees and sector 26 gives
            // 346.
            spin.r = stopAt((int) (sector * 2 * 6.66f));
            spin.spinw.performClick();
            spinToEnd();
            String message = ShadowToast.getTextOfLatestToast();
            assertEquals(message, before + App.announced(message), App.rs(), 1e-9);
        }
    }

    @Test
    public void buyingASpinCostsTwoAndNeedsMoreThanTwo() throws Exception {
        App.signUp();
        Spinandwin spin = Robolectric.buildActivity(Spinandwin.class).setup().get();
        spin.r = stopAt(10);
        App.buyAfterRefusal(spin.getspin);
        // The buy alone takes 5 down to 3 before the spin is resolved.
        assertEquals(3, App.rs(), 1e-9);
        spinToEnd();
        assertEquals("Congrats! You Won 1rs", ShadowToast.getTextOfLatestToast());
        // The bought spin stops at 10 and pays 1, so 3 + 1 = 4.
        assertEquals(4, App.rs(), 1e-9);
    }
}
