/*
 * Home screen that prepares the bundled database, fills four topic grids from it, and runs a
 * navigation drawer and an app bar menu. In-app billing handles a one-time purchase that removes
 * ads. The purchase state is kept in default shared preferences under "ads". It is read once in
 * onCreate to choose the menu, and written by removeAds after a purchase or a restored purchase.
 * The grids are rebuilt in onCreate and again in every onResume, so on first launch they load
 * twice.
 */
package com.dorlenex.htmlbasics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements BillingProcessor.IBillingHandler, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created at the end of onCreate and released in onDestroy; the billing callbacks and
     * onActivityResult depend on it.
     */
    BillingProcessor billing;
    SharedPreferences prefs;
    /**
     * Set in onCreateOptionsMenu; removeAds reads it to hide the ads item.
     */
    Menu menu;
    /**
     * True when the "ads" preference says ads were removed; it chooses which menu resource is
     * inflated.
     */
    boolean adsPurchased = false;

    /**
     * gridId is the grid view id and group the topic group. The result has parallel lists at
     * indices 0 to 5.
     */
    public void loadTopics(int gridId, int group) {
        HtmlDatabaseHelper htmlDatabaseHelper = new HtmlDatabaseHelper(this);
        ArrayList<ArrayList> topics = htmlDatabaseHelper.getTopicsByGroup(group);
        // Index 0 holds ids, 1 titles, 2 images, 3 flags, 4 types and 5 extras; all six lists are
        // indexed by grid position.
        ArrayList ids = topics.get(0);
        ArrayList titles = topics.get(1);
        ArrayList images = topics.get(2);
        ArrayList flags = topics.get(3);
        ArrayList types = topics.get(4);
        ArrayList extras = topics.get(5);
        // The view with gridId must be a CustomStaticGridView; this cast fails for any other view
        // type.
        GridView gridView = (CustomStaticGridView) this.findViewById(gridId);
        gridView.setAdapter(new TopicGridAdapter(this, titles, images, flags, types, extras));
        // The listener receives only flags, ids and titles, in that order, so it can pick an item
        // by its clicked position.
        gridView.setOnItemClickListener(new TopicItemClickListener(this, flags, ids, titles));
    }

    /**
     * Billing errors are ignored, so a failed purchase leaves the menu and the preference
     * unchanged.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Thanks the user, then stores the purchase and hides the ads item.
        Toast.makeText(this, this.getString(R.string.billing_donate), Toast.LENGTH_LONG).show();
        this.removeAds();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Ids that match no case fall through, and the drawer still closes.
        switch (menuItem.getItemId()) {
            case R.id.nav_rate: {
                String packageName = this.getPackageName();
                try {
                    // Tries the store app first; if no app handles market: links, the catch opens
                    // the same page on the web.
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            }
            case R.id.nav_app: {
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=appmaker.example")));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=appmaker.example")));
                }
                break;
            }
            case R.id.nav_feedback: {
                // The subject is the app name followed by the feedback label, and the body starts
                // empty.
                Intent mailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + this.getString(R.string.mail)));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name) + " " + this.getString(R.string.menu_feedback));
                mailIntent.putExtra(Intent.EXTRA_TEXT, "");
                this.startActivity(mailIntent);
                break;
            }
            case R.id.nav_share: {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                // A chooser lets the user pick the sharing app each time.
                this.startActivity(Intent.createChooser(shareIntent, this.getString(R.string.share_title)));
                break;
            }
        }
        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Restored purchases count only when the owned product id equals the sku resource.
        for (String product : this.billing.listOwnedProducts()) {
            if (product.equals(this.getString(R.string.sku))) {
                this.removeAds();
            }
        }
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * Persists the purchase so the next onCreate inflates appbar_main, the menu without the ads
     * item, and hides that item in the current menu. It reads menu, so it relies on
     * onCreateOptionsMenu having run first.
     */
    void removeAds() {
        this.prefs.edit().putBoolean("ads", true).apply();
        this.menu.findItem(R.id.ads).setVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at the result; other results go to the default handling.
        if (!this.billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Prepares the database file at the app's database path before any topic query runs, so it
        // must come before loadAllTopics.
        new HtmlDatabaseHelper(this).prepareDatabase(this.getDatabasePath(this.getString(R.string.database)).getPath());
        this.setContentView(R.layout.activity_main);
        // Locks the home screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(R.string.app_name);
        }
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.adsPurchased = this.prefs.getBoolean("ads", false);
        DrawerLayout drawerLayout = this.findViewById(R.id.drawer_layout);
        NavigationView navigationView = this.findViewById(R.id.nav_view);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the toolbar drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        this.loadAllTopics();
        this.billing = new BillingProcessor(this, this.getString(R.string.RSAPublicKey), this);
        // Billing starts last; its callbacks are this activity.
        this.billing.initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // Kept so removeAds can later hide the ads item without rebuilding the menu.
        this.menu = menu;
        // Users who have removed ads get the menu with no ads item.
        menuInflater.inflate(this.adsPurchased ? R.menu.appbar_main : R.menu.appbar_main_ads, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (this.billing != null) {
            this.billing.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // About opens AboutActivity and ads starts a purchase; every path returns the superclass
        // result.
        if (itemId != R.id.about) {
            if (itemId != R.id.ads) {
                return super.onOptionsItemSelected(menuItem);
            }
            this.onAdsClicked();
        } else {
            this.startActivity(new Intent(this, AboutActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the grids here shows progress made on other screens when the user comes back.
        this.loadAllTopics();
    }

    void loadAllTopics() {
        // Groups 1 to 4 fill the four topic grids, in the same order as the layout ids.
        this.loadTopics(R.id.listTopicWeb, 1);
        this.loadTopics(R.id.listTopicHTML, 2);
        this.loadTopics(R.id.listTopicCSS, 3);
        this.loadTopics(R.id.listTopicSass, 4);
    }

    void onAdsClicked() {
        // Without the billing service the user only sees a message, and no purchase starts.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(this, this.getString(R.string.billing_unavailable), Toast.LENGTH_LONG).show();
        } else {
            this.billing.purchase(this, this.getString(R.string.sku));
        }
    }
}
