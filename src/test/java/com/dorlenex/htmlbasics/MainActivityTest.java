/*
 * Robolectric tests of the home screen. They cover the four topic grids and which topics can be
 * opened, the one-time database copy controlled by the db_ver preference, the about page, the
 * drawer items and their intents, and the remove-ads menu item before and after a purchase.
 * Screens.home supplies a freshly built home activity for each check.
 */
package com.dorlenex.htmlbasics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Reads the title at a grid position through the adapter, so no views need to be laid out.
     */
    static String item(MainActivity activity, int gridId, int position) {
        return (String) ((GridView) activity.findViewById(gridId)).getAdapter().getItem(position);
    }

    @Test
    public void homeShowsTheFourGridsInTopicOrderAndOpensOnlyEnabledTopics() {
        MainActivity activity = Screens.home();
        assertEquals("How the web works", item(activity, R.id.listTopicWeb, 0));
        assertEquals("HTML tags", item(activity, R.id.listTopicHTML, 0));
        assertEquals("HTML lists", item(activity, R.id.listTopicHTML, 1));
        assertEquals("CSS selectors", item(activity, R.id.listTopicCSS, 0));
        assertEquals("Sass variables", item(activity, R.id.listTopicSass, 0));
        GridView html = activity.findViewById(R.id.listTopicHTML);
        // The HTML grid holds two topics; the first opens TopicActivity with topic id 2 and its
        // title.
        assertEquals(2, html.getAdapter().getCount());
        html.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("tid", 0));
        assertEquals("HTML tags", intent.getStringExtra("title"));
        html.performItemClick(null, 1, 1);
        // Clicking the second topic starts nothing, which shows that a locked topic cannot be
        // opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void prepareDatabaseCopiesOnceKeepsProgressAndReplacesAnOlderVersion() {
        MainActivity activity = Screens.home();
        assertTrue(activity.getDatabasePath("htmlbasics.db").exists());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The first home launch copies the database and stores version 4 in db_ver.
        assertEquals(4, prefs.getInt("db_ver", 0));
        new HtmlDatabaseHelper(activity).setNodeRating(1, 5);
        // A rating written after the copy survives a second launch, so an equal version does not
        // copy again.
        Screens.home();
        assertEquals(5, new HtmlDatabaseHelper(activity).getNodeRating(1));
        // Setting db_ver back to 3 makes the next launch copy the database again, which resets the
        // rating to 0 and restores version 4.
        prefs.edit().putInt("db_ver", 3).commit();
        Screens.home();
        assertEquals(0, new HtmlDatabaseHelper(activity).getNodeRating(1));
        assertEquals(4, prefs.getInt("db_ver", 0));
    }

    @Test
    public void aboutOpensTheAboutPageAndNavigationGoesBack() {
        MainActivity activity = Screens.home();
        shadowOf(activity).clickMenuItem(R.id.about);
        AboutActivity about = Screens.next(activity, AboutActivity.class);
        WebView web = about.findViewById(R.id.web_about);
        // The about page loads its HTML from the app assets.
        assertEquals("file:///android_asset/content/about.html", shadowOf(web).getLastLoadedUrl());
        Screens.clickNavigation(about);
        assertTrue(about.isFinishing());
    }

    /**
     * Opens the drawer without animation, selects the menu item directly, and lets the closing
     * slide run to its end before returning the intent the item started. The test fails if the
     * drawer is still open.
     */
    Intent select(MainActivity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        activity.onNavigationItemSelected(menu.findItem(itemId));
        Screens.idle(1);
        // computeScroll advances the drawer's slide one step so that the closing animation can
        // complete under the test's clock.
        drawer.computeScroll(); // one frame past the closing slide
        Screens.idle(0);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirIntentsAndCloseTheDrawer() {
        MainActivity activity = Screens.home();
        assertEquals("market://developer?id=appmaker.example", select(activity, R.id.nav_app).getDataString());
        Intent mail = select(activity, R.id.nav_feedback);
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("HTML and CSS Lessons Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent share = select(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps a text intent whose text ends with the app's store id.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.dorlenex.htmlbasics"));
        // No market app: rate falls back to the web store page.
        shadowOf(activity.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.dorlenex.htmlbasics";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        assertEquals(page, select(activity, R.id.nav_rate).getDataString());
    }

    @Test
    public void removeAdsWithoutBillingToastsAndAPurchaseHidesTheItemForGood() {
        MainActivity activity = Screens.home();
        shadowOf(activity).clickMenuItem(R.id.ads);
        // Without billing, the remove-ads item shows a toast and stays visible.
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.menu.findItem(R.id.ads).isVisible());
        // A purchase of remove_ads hides the item at once; a later home screen no longer has the
        // item in its menu at all, while the about item remains.
        activity.onProductPurchased("remove_ads", null);
        assertFalse(activity.menu.findItem(R.id.ads).isVisible());
        MainActivity next = Screens.home();
        assertNull(next.menu.findItem(R.id.ads));
        assertNotNull(next.menu.findItem(R.id.about));
    }
}
