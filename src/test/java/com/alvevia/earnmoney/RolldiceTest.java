/*
 * Tests the dice screen with a fixed random source. The face decides the picture, the toast and
 * the balance change. Rolls are limited: after the last free roll the dice is disabled and shows a
 * countdown. That state survives the screen being rebuilt, and the rolls come back once the
 * countdown runs out, even while the screen is stopped. Buying a roll through the dialog costs 2
 * and then rolls.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class RolldiceTest {
    /**
     * nextInt(bound) returns face - 1 whatever the bound, so face(9) gives 8 and face(1) gives 0.
     * Other Random methods behave as usual.
     */
    static Random face(final int face) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return face - 1;
            }
        };
    }

    void assertFace(Rolldice dice, int drawable, String toast, double rs) {
        // The drawable is identified by the resource id the shadow recorded when it was created.
        assertEquals(drawable, shadowOf(dice.diceImage.getDrawable()).getCreatedFromResId());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(rs, App.rs(), 1e-9);
    }

    @Test
    public void eachRollPaysItsFaceAndTheFourthLocksTheDice() throws Exception {
        App.signUp();
        ActivityController<Rolldice> controller = Robolectric.buildActivity(Rolldice.class).setup();
        Rolldice dice = controller.get();

        // Assigned before each click so that roll uses the chosen face.
        dice.random = face(9);
        dice.diceImage.performClick();
        assertFace(dice, R.drawable.diceof, "Congrats! You Won 1.3rs ", 1.3);
        dice.random = face(10);
        dice.diceImage.performClick();
        // Balance 1.3 - 2 = -0.7.
        assertFace(dice, R.drawable.mdicetwo, "Ooopps! You Lost 2rs ", -0.7);
        dice.random = face(1);
        dice.diceImage.performClick();
        // "Try Again!" pays nothing, so the balance stays at -0.7.
        assertFace(dice, R.drawable.dicety, "Try Again! ", -0.7);

        // three rolls used, the screen left and opened again: one is left
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(Rolldice.class).setup();
        dice = controller.get();
        // A fourth roll after the three above locks the dice.
        dice.diceImage.performClick();
        assertLocked(dice);

        // the countdown ends while the screen is away: four rolls, then a whole countdown again
        controller.pause().stop();
        // Advances 15,000,000 ms while the screen is stopped, enough for the countdown to finish.
        ShadowLooper.idleMainLooper(15000000, TimeUnit.MILLISECONDS);
        Rolldice back = Robolectric.buildActivity(Rolldice.class).setup().get();
        for (int i = 0; i < 4; i++) {
            assertTrue(back.diceImage.isEnabled());
            back.diceImage.performClick();
        }
        assertLocked(back);
        // A second full idle of the same length ends the new countdown and enables the dice again.
        ShadowLooper.idleMainLooper(15000000, TimeUnit.MILLISECONDS);
        assertTrue(back.diceImage.isEnabled());
    }

    static void assertLocked(Rolldice dice) {
        // Idles one second first so the countdown has ticked. The last digit is left open to allow
        // for timing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(dice.diceImage.isEnabled());
        assertTrue(dice.diceleft.getText().toString(), dice.diceleft.getText().toString().matches("04:09:5\\d"));
    }

    @Test
    public void eachFacePaysWhatItsMessageSays() throws Exception {
        App.signUp();
        // Draws 0 to 66, each on a new screen. The expected change is read from the toast via
        // announced, so payouts and toasts are checked against each other without listing them.
        for (int face = 1; face <= 67; face++) {
            Rolldice dice = Robolectric.buildActivity(Rolldice.class).setup().get();
            double before = App.rs();
            dice.random = face(face);
            dice.diceImage.performClick();
            String message = ShadowToast.getTextOfLatestToast();
            assertEquals(face + " " + message, before + App.announced(message), App.rs(), 1e-9);
        }
    }

    @Test
    public void buyingARollCostsTwoAndNeedsMoreThanTwo() throws Exception {
        App.signUp();
        Rolldice dice = Robolectric.buildActivity(Rolldice.class).setup().get();
        // face(2) draws 1: after the buy at 5, the roll shows diceone and wins 1, so 5 - 2 + 1 =
        // 4.
        dice.random = face(2);
        App.buyAfterRefusal(dice.ddialog);
        assertFace(dice, R.drawable.diceone, "Congrats! You Won 1rs ", 4);
    }
}
