/*
 * Shows the given progress bar while a WebView page loads and hides it when loading completes.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressChromeClient extends WebChromeClient {
    private final ProgressBar progressBar;

    final SlideImagePagerAdapter adapter;

    ProgressChromeClient(SlideImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only exactly 100 hides the bar; any lower value, including 0, shows it again.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
