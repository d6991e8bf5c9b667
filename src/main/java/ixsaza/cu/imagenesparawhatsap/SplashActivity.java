/*
 * Shows the splash layout and starts a SplashTimerThread that is given this activity; nothing else
 * happens here.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new SplashTimerThread(this).start();
    }
}
