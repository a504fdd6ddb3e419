/*
 * Robolectric tests of NodeActivity with a lesson. They cover the toolbar text, the asset page and
 * the loading dialog driven by the WebView client, unlocking and opening the next node, the
 * continue button at the end of the list, font size kept across lessons, the congratulation at the
 * course end, and the banner callback's bottom margin.
 */
package com.dorlenex.htmlbasics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NodeActivityTest {
    /**
     * Screens.home runs first, so the home activity's database preparation happens before
     * nodeIntent reads node nid.
     */
    static NodeActivity node(int nid) {
        return Robolectric.buildActivity(NodeActivity.class, NodeActivity.nodeIntent(Screens.home(), nid)).setup().get();
    }

    @Test
    public void lessonLoadsItsPageUnlocksTheNextNodeAndContinueOpensIt() {
        NodeActivity lesson = Screens.htmlNode(0);
        assertEquals("Tags and elements", lesson.getSupportActionBar().getTitle());
        assertEquals("HTML tags", lesson.getSupportActionBar().getSubtitle());
        WebView web = lesson.findViewById(R.id.lesson);
        String url = "file:///android_asset/content/tags.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client callbacks are called by hand, because the WebView here does not run them;
        // this shows that the dialog follows page start and page finish.
        client.onPageStarted(web, url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageFinished(web, url);
        assertFalse(loading.isShowing());
        // Showing the lesson has already enabled node 4, before continue is tapped.
        assertEquals(1, new HtmlDatabaseHelper(lesson).getNodeEnabled(4));
        Screens.tap(lesson, R.id.continueButton);
        // Continue finishes the lesson and opens the headings quiz in a QuizFragment.
        assertTrue(lesson.isFinishing());
        NodeActivity quiz = Screens.next(lesson, NodeActivity.class);
        assertEquals("Headings quiz", quiz.getSupportActionBar().getTitle());
        assertTrue(quiz.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof QuizFragment);
    }

    @Test
    public void aLessonWithNoNextNodeHasNoContinue() {
        // Node 9 is rewritten as a lesson that has no next node, so its continue button must be
        // GONE.
        new HtmlDatabaseHelper(Screens.home()).getWritableDatabase()
                .execSQL("UPDATE node SET node_type = ?, node_text = ? WHERE node_id = ?", new Object[]{"Lesson", "web.html", 9});
        assertEquals(View.GONE, node(9).findViewById(R.id.continueButton).getVisibility());
    }

    @Test
    public void fontSizeAppliesAndStaysForTheNextLesson() {
        NodeActivity lesson = Screens.htmlNode(0);
        // The big font sets the WebView's default size to 20; it is still 20 in the next lesson,
        // and the small font sets 12.
        shadowOf(lesson).clickMenuItem(R.id.font_big);
        assertEquals(20, ((WebView) lesson.findViewById(R.id.lesson)).getSettings().getDefaultFontSize());
        NodeActivity next = node(1);
        assertEquals(20, ((WebView) next.findViewById(R.id.lesson)).getSettings().getDefaultFontSize());
        shadowOf(next).clickMenuItem(R.id.font_small);
        assertEquals(12, ((WebView) next.findViewById(R.id.lesson)).getSettings().getDefaultFontSize());
    }

    @Test
    public void theLastLessonLeadsToTheCongratulation() {
        // Node 8 is the last lesson, and continuing from it leads to the Final node's
        // congratulation text.
        NodeActivity lesson = node(8);
        Screens.tap(lesson, R.id.continueButton);
        NodeActivity end = Screens.next(lesson, NodeActivity.class);
        assertEquals("You have finished the course of HTML and CSS Lessons. Well done!",
                ((TextView) end.findViewById(R.id.congratulation)).getText().toString());
    }

    @Test
    public void theBannerCallbackLiftsTheContainerAboveTheBanner() {
        NodeActivity lesson = node(1);
        // Once the banner has loaded, the container's bottom margin equals the smart banner
        // height, which keeps lesson content from being hidden under the ad.
        new NodeAdListener(lesson).onAdLoaded();
        FrameLayout container = lesson.findViewById(R.id.frameContainer);
        int height = AdSize.SMART_BANNER.getHeightInPixels(lesson);
        assertTrue(height > 0);
        assertEquals(height, ((RelativeLayout.LayoutParams) container.getLayoutParams()).bottomMargin);
    }
}
