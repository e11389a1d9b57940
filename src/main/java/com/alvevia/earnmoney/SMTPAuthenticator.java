package com.alvevia.earnmoney;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class SMTPAuthenticator extends Authenticator {

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        //the password is a setting, not part of the app
        return new PasswordAuthentication("sender@mail.example", System.getProperty("smtp.password"));
    }
}
