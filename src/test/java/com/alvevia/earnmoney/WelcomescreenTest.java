/*
 * Checks the launcher screen's two buttons: one opens MainActivity to sign in, the other opens the
 * guide video as a view intent on a fixed web address.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomescreenTest {
    @Test
    public void getStartedOpensSignIn() throws Exception {
        Welcomescreen welcome = App.launch();
        welcome.getstarted.performClick();
        // Only the class named in the intent is checked; the activity is not started.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void howToEarnOpensTheGuideVideo() throws Exception {
        Welcomescreen welcome = App.launch();
        welcome.hte.performClick();
        Intent view = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The exact address is compared, so any change to the link must be made here too.
        assertEquals("https://youtu.be/PSQLQPMRF1I", view.getDataString());
    }
}
