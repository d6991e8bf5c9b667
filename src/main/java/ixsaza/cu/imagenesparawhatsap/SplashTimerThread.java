/*
 * Waits about 3.5 seconds on its own thread, sleeping in 100 ms steps. It then opens MainActivity
 * by class name and finishes the splash screen.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Intent;

class SplashTimerThread extends Thread {
    final SplashActivity activity;

    SplashTimerThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int waited = 0;
        while (waited < 3500) {
            try {
                sleep(100);
                waited += 100;
            } catch (InterruptedException e) {
                Intent intent = new Intent();
                intent.setClassName("ixsaza.cu.imagenesparawhatsap", "ixsaza.cu.imagenesparawhatsap.MainActivity");
                activity.startActivity(intent);
                activity.finish();
                return;
            } catch (Throwable e) {
                Intent intent = new Intent();
                intent.setClassName("ixsaza.cu.imagenesparawhatsap", "ixsaza.cu.imagenesparawhatsap.MainActivity");
                activity.startActivity(intent);
                activity.finish();
            }
        }

        Intent intent = new Intent();
        intent.setClassName("ixsaza.cu.imagenesparawhatsap", "ixsaza.cu.imagenesparawhatsap.MainActivity");
        activity.startActivity(intent);
        activity.finish();
    }
}
