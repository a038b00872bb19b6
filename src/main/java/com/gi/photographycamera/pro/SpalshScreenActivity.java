/*
 * The launcher's splash screen. It sets the window background to a drawable without any layout.
 * After two seconds on the main looper, it starts wallpapereditorr and finishes itself, so
 * pressing Back in the editor does not come back here.
 */
package com.gi.photographycamera.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Splash screen: shows the placeholder picture, then opens the wallpaper editor and finishes.
 */
public class SpalshScreenActivity extends Activity {
    /**
     * Milliseconds. StartApp.next() idles the looper for five seconds, which passes this delay.
     */
    private static final int SPLASH_DELAY = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.backgroundproisa);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SpalshScreenActivity.this, wallpapereditorr.class));
                finish();
            }
        }, SPLASH_DELAY);
    }
}
