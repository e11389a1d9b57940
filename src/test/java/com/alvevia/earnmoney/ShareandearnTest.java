/*
 * Checks the share screen's referral code: it is built from the signed-up email, it ends the
 * shared text, and a second screen shows the same code, so it is kept rather than drawn anew.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareandearnTest {
    @Test
    public void sharesTheCodeThatItShowsAndKeepsIt() throws Exception {
        String email = App.signUp().email.getText().toString();
        Shareandearn share = Robolectric.buildActivity(Shareandearn.class).setup().get();
        String code = share.reffcode.getText().toString();
        assertTrue(code, code.matches(email.substring(0, email.indexOf('@')) + "_[0-9a-z]{8}"));

        share.sharebtn.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("reffcode=" + code));

        // A fresh instance must show the same code, so it is stored, not made per screen.
        Shareandearn again = Robolectric.buildActivity(Shareandearn.class).setup().get();
        assertEquals(code, again.reffcode.getText().toString());
    }
}
