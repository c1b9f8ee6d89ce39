/*
 * Shows the app's bundled privacy policy page full screen. onCreate binds the header, options
 * icon, progress bar and WebView, tunes the WebView settings and then calls init. init starts
 * loading the local asset, shows the progress bar, and hides it again once the WebView reports
 * that the page has finished.
 */
package com.dorledor.clockvault.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorledor.clockvault.R;

public class PNA_PrivacyPolicy extends Activity {

    Context context;
    ProgressBar pbar;
    ImageView ivoption;
    TextView header;
    WebView wv;

    @SuppressLint({"NewApi", "CutPasteId", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pna_activity_privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = PNA_PrivacyPolicy.this;
        header = findViewById(R.id.my_header_text);
        ivoption = findViewById(R.id.ivoption);
        pbar = findViewById(R.id.progress_bar);
        wv = findViewById(R.id.wv_privacy_policy);

        // The header text is fixed here, and the options icon is made INVISIBLE rather than GONE,
        // so it still keeps its space in the header row.
        header.setText("Privacy Policy");
        ivoption.setVisibility(View.INVISIBLE);

        WebSettings webSettings = wv.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With no cache, each opening reads privacy.html afresh from the assets rather than from a
        // stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setScrollbarFadingEnabled(true);

        // Hardware layers are used only from KitKat up; older versions fall back to software
        // rendering for the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        init();
    }

    /**
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute needs; it simply routes to onBackPressed.
     */
    public void back(View v) {
        onBackPressed();
    }

    @SuppressLint("NewApi")
    public void init() {
        wv.loadUrl("file:///android_asset/privacy.html");
        wv.requestFocus();
        pbar.setVisibility(View.VISIBLE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    pbar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
