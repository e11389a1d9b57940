package com.alvevia.earnmoney;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class SMTPAuthenticator extends Authenticator {

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication("sender@mail.example", "YOUR_SMTP_PASSWORD");
    }
}
