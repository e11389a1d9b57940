/*
 * Gives the signed-in user a referral code, shows it on screen and shares it as a plain-text
 * message through the system chooser. onCreate gets the current Firebase user, loadUserInfo builds
 * or reloads the code from local preferences and writes it to the text view, and the click handler
 * adds the returned code to the end of the share message. With no signed-in user the view is
 * cleared and the code is empty.
 */
package com.alvevia.earnmoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Random;

public class Shareandearn extends AppCompatActivity {
    Button sharebtn;
    TextView reffcode;
    FirebaseAuth mFirebaseAuth;
    InterstitialAd mInterstitialAd;
    AdView adView1;

    /**
     * Pool of 36 characters, digits and lowercase letters, that getRandomString draws from with
     * equal chance for each.
     */
    private static final String ALLOWED_CHARACTERS ="0123456789qwertyuiopasdfghjklzxcvbnm";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareandearn);

        sharebtn=findViewById(R.id.sharebtn);

        reffcode=findViewById(R.id.textView16);
        mFirebaseAuth=FirebaseAuth.getInstance();
        loadUserInfo();
        // The first call has already stored the code, and apply updates the in-memory preferences
        // at once, so this call reads back the same value instead of making a new one.
        final String code = loadUserInfo();

        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The code becomes the value of the reffcode query parameter at the end of the
                // address, so whoever receives the message gets it too.
                String body="Download This Application and Start Earning:-https://play.google.com/store/apps/details?id=com.alvevia.earnmoney&hl=en&reffcode="+code;
                String sub="CC Paisay Kamao App";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,sub);
                sendIntent.putExtra(Intent.EXTRA_TEXT,body);

                startActivity(Intent.createChooser(sendIntent,"Share Using"));

            }
        });
    }
    private static String getRandomString(int sizeOfRandomString)
    {
        Random random=new Random();
        StringBuilder sb=new StringBuilder(sizeOfRandomString);
        for(int i=0;i<sizeOfRandomString;++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }
    private String loadUserInfo(){
        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        int pos=0;
        if(user != null){

            pos = user.getEmail().indexOf("@");
            // the shown code and the returned code must be the same
            //made once, then the same code each time the screen opens
            SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
            String code = prefs.getString("reffcode" + user.getUid(), user.getEmail().substring(0, pos) + "_" + getRandomString(8));
            prefs.edit().putString("reffcode" + user.getUid(), code).apply();
            reffcode.setText(code);
            return code;
        }
        else {

            // Reached only without a signed-in user; the code view is cleared and "" is returned,
            // so the shared message ends with an empty reffcode value.
            if(user == null){
                reffcode.setText("");


            }

        }
        return "";
    }

}
