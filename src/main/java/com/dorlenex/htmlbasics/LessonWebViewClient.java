/*
 * Ties the loading dialog to the page life cycle of a lesson WebView: a page start shows the
 * dialog and a page finish dismisses it.
 */
package com.dorlenex.htmlbasics;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the loading dialog while a lesson page loads and dismisses it once the page has finished.
 */
class LessonWebViewClient extends WebViewClient {
    final LessonFragment fragment;
    final AlertDialog dialog;

    LessonWebViewClient(LessonFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is only shown while the fragment is attached to its activity, so a page start
        // arriving after the fragment has left does not try to show it.
        if (this.fragment.isAdded()) {
            this.dialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Dismissal has no such check, so the dialog is always closed even when it was never
        // shown.
        this.dialog.dismiss();
    }
}
