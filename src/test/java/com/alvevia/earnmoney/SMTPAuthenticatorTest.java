/*
 * Checks that SMTPAuthenticator, when a JavaMail Session asks for a password, answers with a fixed
 * sender address and the password taken from the smtp.password system property.
 */
package com.alvevia.earnmoney;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.junit.Test;

public class SMTPAuthenticatorTest {
    @Test
    public void handsItsCredentialsFromTheSettingToTheSessionThatAsks() {
        // Set before the authenticator is built, so the check holds whether it reads the property
        // at construction or on request.
        System.setProperty("smtp.password", "app-password");
        Session session = Session.getInstance(new Properties(), new SMTPAuthenticator());
        PasswordAuthentication given = session.requestPasswordAuthentication(null, 587, "smtp", "password?", null);
        assertEquals("sender@mail.example", given.getUserName());
        assertEquals("app-password", given.getPassword());
    }
}
