/*
 * Tests the rewarded-ad screens and the subscribe page for one signed-up user. Each ad screen pays
 * a fixed amount per click, hides its button behind a wait message, and brings it back after the
 * delay to pay again. Each subscribe button opens its own web page and toasts a notice. Balances
 * are read through App, so amounts add up across all screens on the same account.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    @Test
    public void eachRewardedAdPaysItsAmountAndComesBackAfterTheDelayToPayAgain() throws Exception {
        App.signUp();
        // Each row: screen class, ad button id, id of the status text, and the amount one click
        // pays.
        Object[][] screens = {
                {Reward17.class, R.id.ad17, R.id.textView11, 0.2}, {Reward18.class, R.id.ad18, R.id.textView11, 0.2},
                {Reward19.class, R.id.ad19, R.id.textView11, 0.15}, {Reward20.class, R.id.ad20, R.id.textView11, 0.2},
                {Reward21.class, R.id.ad21, R.id.textView11, 0.2}, {Reward22.class, R.id.ad22, R.id.textView12, 0.15},
                {Reward23.class, R.id.ad23, R.id.textView13, 0.15}, {Reward24.class, R.id.ad24, R.id.textView14, 0.15},
                {Rewardadd13.class, R.id.ad13, R.id.textView11, 0.2}, {Rewardadd14.class, R.id.ad14, R.id.textView11, 0.2},
                {Rewardadd15.class, R.id.ad15, R.id.textView11, 0.2}, {Rewardadd16.class, R.id.ad16, R.id.textView11, 0.2}};
        for (Object[] s : screens) {
            Activity screen = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
            View ad = screen.findViewById((Integer) s[1]);
            TextView text = screen.findViewById((Integer) s[2]);
            // Read per screen because earlier rows have already raised the shared balance.
            double before = App.rs();
            ad.performClick();
            // The class name is the failure message, so a failure shows which screen paid the
            // wrong amount.
            assertEquals(s[0].toString(), before + (Double) s[3], App.rs(), 1e-9);
            assertEquals(View.INVISIBLE, ad.getVisibility());
            assertEquals("Ad Will Be Available After 10 Minutes", text.getText().toString());
            // Advances the main looper 1,000,000 ms, past the 600,000 ms that the 10-minute text
            // announces.
            ShadowLooper.idleMainLooper(1000000, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertEquals("Click On Button To Show Add", text.getText().toString());
            ad.performClick();
            // Two clicks in total, so for Reward19 at 0.15 the balance must be before + 0.3.
            assertEquals(s[0].toString(), before + 2 * (Double) s[3], App.rs(), 1e-9);
        }
    }

    @Test
    public void eachSubscribeButtonOpensItsOwnPage() throws Exception {
        App.signUp();
        // Built directly, skipping MainActivity; its button fields are read straight off the
        // activity.
        Newsubscribe screen = Robolectric.buildActivity(Newsubscribe.class).setup().get();
        Object[][] buttons = {
                {screen.w1, "https://www.youtube.com/channel/UCexampleChannel00000001"},
                {screen.w2, "https://www.youtube.com/watch?v=exampleVid01"},
                {screen.w11, "https://www.youtube.com/channel/UCexampleChannel00000002/"},
                {screen.w22, "https://www.youtube.com/watch?v=exampleVid02"},
                {screen.w111, "https://www.youtube.com/channel/UCexampleChannel00000002"},
                {screen.w222, "https://www.youtube.com/watch?v=exampleVid03&t"}};
        for (Object[] b : buttons) {
            // Cleared so the check below sees this click's toast, not one left by an earlier
            // button.
            ShadowToast.reset();
            ((View) b[0]).performClick();
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(b[1], view.getDataString());
            assertEquals("Amount will be added automatically after verification", ShadowToast.getTextOfLatestToast());
        }
    }
}
