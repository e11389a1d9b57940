/*
 * Entry screen with two buttons: one opens a fixed video address in whatever app handles it, and
 * the other opens MainActivity.
 */
package com.alvevia.earnmoney;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Welcomescreen extends AppCompatActivity {
    Button hte, getstarted;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcomescreen);
        hte=findViewById(R.id.hte);
        getstarted=findViewById(R.id.getstarted);
        hte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        getstarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openlogin();
            }
        });
    }
    public void open(){

        String url = "https://youtu.be/PSQLQPMRF1I";
        // ACTION_VIEW with the parsed URI lets the system choose the handling app; if no app can
        // handle it, startActivity throws ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
    public void openlogin(){
        // This screen is not finished, so Back from MainActivity returns here.
        Intent sp=new Intent(this,MainActivity.class);
        startActivity(sp);
    }

}
