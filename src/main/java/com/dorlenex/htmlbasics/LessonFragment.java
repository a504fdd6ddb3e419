/*
 * Shows one lesson page from the app's bundled assets in a WebView and unlocks the following node
 * in the database as soon as the lesson is opened. onViewCreated resolves the lesson id from the
 * arguments, asks HtmlDatabaseHelper for the next node and for this node's file path, and then
 * loads that file with the saved font size. The options menu offers three font sizes. A choice is
 * applied to the WebView at once and written to the default SharedPreferences, so the next lesson
 * that is opened starts at the same size.
 */
package com.dorlenex.htmlbasics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class LessonFragment extends Fragment {
    WebView webView;
    Context context;
    int lessonId;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container's context is kept for building the database helper and the dialog, so this
        // must run before onViewCreated.
        context = container.getContext();
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_lesson, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.appbar_lesson, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // A bundle without "nid" gives lesson 1; with no bundle at all, lessonId keeps its default
        // of 0.
        if (args != null) lessonId = args.getInt("nid", 1);
        //build link path
        String contentPath = getString(R.string.content);
        String linkPath;
        HtmlDatabaseHelper helper = new HtmlDatabaseHelper(context);
        // if there is a next node, enable it, otherwise disable button
        int nextId = helper.getNextNodeId(lessonId); // from lesson id, get next id
        // A next id of 0 means this lesson is the last node, so the continue button is removed
        // from the layout.
        if (nextId == 0) {
            (view.findViewById(R.id.continueButton)).setVisibility(View.GONE);
        } else {
            // Opening a lesson is enough to unlock the node after it; no completion step is
            // required.
            helper.enableNode(nextId); // enable next node for study
        }
        // lookup and retrieve details about this node
        ArrayList<ArrayList> details = helper.getNodeDetails(lessonId); // from id, lookup rest of details
        // Index 1 of the returned details holds string values, and its first entry is the lesson's
        // file path relative to the content folder.
        ArrayList<String> nodeDetails = details.get(1);
        linkPath = nodeDetails.get(0);
        // get font size
        this.webView = view.findViewById(R.id.lesson);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // 16 is used until a menu choice has saved a size.
        int sizeFont = preferences.getInt("fontSize", 16);

        if (this.webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setAllowFileAccess(true);
            this.webView.getSettings().setAllowContentAccess(true);
            // These two file-URL access settings are only set from API 16 (JELLY_BEAN) upward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
                this.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            }
            // The non-cancelable loading dialog is only built here; it is handed to
            // LessonWebViewClient together with this fragment.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.loading);
            builder.setCancelable(false);
            AlertDialog alert_dialog = builder.create();
            this.webView.loadUrl("file:///android_asset/" + contentPath + "/" + linkPath);
            this.webView.getSettings().setDefaultFontSize(sizeFont); // default
            this.webView.setWebViewClient(new LessonWebViewClient(this, alert_dialog));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int fontValue;
        // Normal, big and small map to 16, 20 and 12. Any other item goes to the superclass
        // without changing the font.
        switch (item.getItemId()) {
            case R.id.font_normal:
                fontValue = 16;
                break;
            case R.id.font_big:
                fontValue = 20;
                break;
            case R.id.font_small:
                fontValue = 12;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // The new size is applied to the open page right away and also saved, so that
        // onViewCreated reads it next time.
        this.webView.getSettings().setDefaultFontSize(fontValue);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fontSize", fontValue);
        editor.apply();
        return super.onOptionsItemSelected(item);
    }
}
