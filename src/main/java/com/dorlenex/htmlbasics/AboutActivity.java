/*
 * Shows the about page: sets up the toolbar with a back arrow, then loads a bundled HTML page into
 * a WebView. The page path comes from the string resource content, so the asset folder can vary
 * per resource configuration.
 */
package com.dorlenex.htmlbasics;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

@SuppressLint("SetJavaScriptEnabled")
public class AboutActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_about);
        // Names the asset subfolder holding about.html; it is read before the layout lookups and
        // used only to build the load URL.
        String content = this.getString(R.string.content);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (toolbar != null) {
            // Installs a click listener built with this activity on the toolbar's navigation
            // arrow; it only runs when the layout has a toolbar.
            toolbar.setNavigationOnClickListener(new AboutBackClickListener(this));
        }
        this.webView = this.findViewById(R.id.web_about);
        if (this.webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setAllowFileAccess(true);
            this.webView.getSettings().setAllowContentAccess(true);
            // The two file-URL access setters exist only from API 16, so older devices skip them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
                this.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            }
            this.webView.loadUrl("file:///android_asset/" + content + "/about.html");
        }
    }
}
