/*
 * Robolectric tests of the quiz flow. answer drives the current question through QuizFragment's
 * answer rows: a single-choice question advances on a row tap, while a multiple-choice one needs
 * its check boxes set and then the next button. The tests check the result text, star grade and
 * buttons, the stored rating, node unlocking, and the ad counter. They also show that a worse
 * retry never lowers the grade and that passing an early test unlocks the whole topic.
 */
package com.dorlenex.htmlbasics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The ways answer can reply: RIGHT picks only right options, MISSING leaves a right option
     * out, and EXTRA ticks every option.
     */
    static final int RIGHT = 0;
    static final int MISSING = 1;
    static final int EXTRA = 2;

    /**
     * The headings quiz, reached by continuing from the lesson before it.
     */
    static NodeActivity quiz() {
        NodeActivity lesson = Screens.htmlNode(0);
        Screens.tap(lesson, R.id.continueButton);
        return Screens.next(lesson, NodeActivity.class);
    }

    /**
     * Answers the current question: right, or wrong by missing a right option (a wrong one for
     * single choice) or by ticking every option.
     */
    static void answer(NodeActivity node, int how) {
        QuizFragment quiz = (QuizFragment) node.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // An answer type of 2 marks a question with check boxes; any other value is treated as
        // single choice.
        boolean multiple = quiz.answerTypes.get(quiz.questionIndex) == 2;
        boolean missed = false;
        for (int i = 0; i < quiz.answerContainer.getChildCount(); i++) {
            boolean right = quiz.answerCorrect.get(i) == 1;
            View row = quiz.answerContainer.getChildAt(i);
            if (multiple) {
                // With MISSING, the first right option is left unticked because missed is still
                // false, and later right options are ticked. For options right, wrong, right, only
                // the third is checked. EXTRA ticks all of them.
                boolean tick = how == EXTRA || right && (how == RIGHT || missed);
                missed |= right;
                ((CheckBox) row.findViewById(R.id.grid_checkbox)).setChecked(tick);
            } else if (right == (how == RIGHT)) {
                row.performClick();
                break;
            }
        }
        if (multiple) {
            node.findViewById(R.id.nextButton).performClick();
        }
        Screens.idle(1);
    }

    static String text(NodeActivity node, int id) {
        return ((TextView) node.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswersGiveFiveStarsAndUnlockTheNextNode() {
        NodeActivity node = quiz();
        // The ad counter is read before answering; one result must raise it by exactly one.
        int counted = NodeActivity.adCounter;
        for (int n = 1; n <= 2; n++) {
            assertEquals("Question " + n + " of 2", text(node, R.id.progress));
            boolean named = text(node, R.id.question).equals("Which tag makes the biggest heading?");
            assertEquals(named ? View.VISIBLE : View.GONE, node.findViewById(R.id.image).getVisibility());
            answer(node, RIGHT);
        }
        assertEquals("2 of 2 answers are right", text(node, R.id.result));
        // Two right answers out of two give 5 stars. The quiz is node 4, and passing it enables
        // node 5 but leaves node 6 locked.
        assertEquals(5, (int) ((RatingBar) node.findViewById(R.id.rating)).getRating());
        assertEquals(View.VISIBLE, node.findViewById(R.id.continueButton).getVisibility());
        assertEquals(View.GONE, node.findViewById(R.id.resume).getVisibility());
        HtmlDatabaseHelper db = new HtmlDatabaseHelper(node);
        assertEquals(5, db.getNodeRating(4));
        assertEquals(1, db.getNodeEnabled(5));
        assertEquals(0, db.getNodeEnabled(6));
        assertEquals(counted + 1, NodeActivity.adCounter);
        TopicActivity topic = Screens.tapItem(Screens.home(), R.id.listTopicHTML, 0, TopicActivity.class);
        GridView grid = topic.findViewById(R.id.listTopic);
        // The grid cell at position 1 shows the stored 5 stars.
        RatingBar stars = grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_rating);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(5, (int) stars.getRating());
    }

    @Test
    public void wrongAnswersShowResumeKeepTheNextNodeLockedAndNeverLowerTheGrade() {
        NodeActivity node = quiz();
        answer(node, MISSING);
        answer(node, MISSING);
        assertEquals("0 of 2 answers are right", text(node, R.id.result));
        // Zero right answers still give 3 stars and a resume button in place of continue, and node
        // 5 stays locked.
        assertEquals(3, (int) ((RatingBar) node.findViewById(R.id.rating)).getRating());
        assertEquals(View.VISIBLE, node.findViewById(R.id.resume).getVisibility());
        assertEquals(View.GONE, node.findViewById(R.id.continueButton).getVisibility());
        HtmlDatabaseHelper db = new HtmlDatabaseHelper(node);
        assertEquals(3, db.getNodeRating(4));
        assertEquals(0, db.getNodeEnabled(5));
        // Resume rebuilds the quiz; a perfect retry raises the rating to 5, and a later zero run
        // through EXTRA leaves it at 5.
        Screens.tap(node, R.id.resume);
        answer(node, RIGHT);
        answer(node, RIGHT);
        assertEquals(5, db.getNodeRating(4));
        NodeActivity again = quiz();
        answer(again, EXTRA);
        answer(again, EXTRA);
        assertEquals("0 of 2 answers are right", text(again, R.id.result));
        assertEquals(5, db.getNodeRating(4));
    }

    @Test
    public void anEarlyTestPassedUnlocksTheWholeTopic() {
        TopicActivity topic = Screens.tapItem(Screens.home(), R.id.listTopicHTML, 0, TopicActivity.class);
        Screens.tap(topic, R.id.early);
        NodeActivity test = Screens.next(topic, NodeActivity.class);
        answer(test, RIGHT);
        answer(test, MISSING);
        // Only 1 of 2 answers is right, yet nodes 3 to 6 are all enabled, and list 3 of group 2
        // has 1 at the topic's position.
        assertEquals("1 of 2 answers are right", text(test, R.id.result));
        HtmlDatabaseHelper db = new HtmlDatabaseHelper(test);
        for (int nid = 3; nid <= 6; nid++) {
            assertEquals(1, db.getNodeEnabled(nid));
        }
        assertEquals(1, db.getTopicsByGroup(2).get(3).get(1));
    }
}
