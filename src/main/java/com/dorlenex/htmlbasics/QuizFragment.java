/*
 * Runs a quiz one question at a time. The questions are loaded from HtmlDatabaseHelper into
 * parallel lists that share one index. showQuestion draws the question text, the progress line, an
 * optional image and the answers for the current questionIndex. Single-choice rows and the
 * multiple-choice Next button have click listeners that grade the answer, set answerLocked, and
 * call advanceAfterDelay. After one second, QuizNextQuestionTask increments questionIndex, calls
 * showQuestion again and unlocks. When the index reaches questionCount, the score and ids are
 * passed to QuizResultFragment, which replaces this fragment.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class QuizFragment extends Fragment {
    Context context;
    HtmlDatabaseHelper database;
    /**
     * questionIds, questionTexts, imageNames and answerTypes are parallel: entry i of each
     * describes question i.
     */
    ArrayList<Integer> questionIds;
    ArrayList<String> questionTexts;
    ArrayList<String> imageNames;
    ArrayList<Integer> answerTypes;
    ArrayList<String> answerTexts;
    /**
     * Flags aligned with answerTexts: 1 marks a correct answer and 0 a wrong one. Both lists are
     * replaced for every question.
     */
    ArrayList<Integer> answerCorrect;
    int quizId;
    /**
     * Passed on to the result screen, where a good grade together with skip unlocks the whole
     * topic.
     */
    boolean skip = false;
    int topicId;
    int questionCount;
    // user details
    LinearLayout answerContainer;
    /**
     * One entry per answered question: 1 for right and 0 for wrong.
     */
    ArrayList<Integer> userAnswers = new ArrayList<>();
    /**
     * Only QuizNextQuestionTask advances this; showQuestion compares it, not its argument, against
     * questionCount.
     */
    int questionIndex = 0;
    int correctCount = 0;
    /**
     * Set by the answer listeners and cleared after the next question is drawn, so clicks made
     * during the one-second delay are ignored.
     */
    boolean answerLocked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = container.getContext();
        return inflater.inflate(R.layout.fragment_quiz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get node id, first option is default
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to quiz 1 and topic 1; with no bundle these stay 0.
            quizId = args.getInt("nid", 1);
            topicId = args.getInt("tid", 1);
            skip = args.getBoolean("skip", false);
        }
        database = new HtmlDatabaseHelper(context);
        // The four lists hold ids, texts, image names and answer types, in that order.
        ArrayList<ArrayList> details = database.getNodeQuestions(quizId); // from id, lookup rest of details
        questionIds = details.get(0);
        questionTexts = details.get(1);
        imageNames = details.get(2);
        answerTypes = details.get(3);
        // A quiz with no questions goes straight to the result screen, because index 0 is not less
        // than 0.
        questionCount = questionIds.size();
        // show the first question
        showQuestion(view, questionIndex);
    }

    // method accepts a View and a integer index value.
    // integer is the current item in questionId and text array lists
    protected void showQuestion(View view, int index) {
        // Tests the field rather than the index argument; the two agree because callers pass the
        // value of questionIndex itself.
        if (questionIndex < questionCount) {
            // get question values
            int questionId = questionIds.get(index);
            String text = questionTexts.get(index);
            String image = imageNames.get(index);
            int type = answerTypes.get(index);
            // place question text on screen
            TextView textQuestion = view.findViewById(R.id.question);
            textQuestion.setText(text);
            // get and set question progress
            TextView textProgress = view.findViewById(R.id.progress);
            String progressFormat = getResources().getString(R.string.progress);
            // Shows a 1-based position; for example, index 0 in a quiz of 5 formats as 1 and 5.
            textProgress.setText(String.format(progressFormat, questionIndex + 1, questionCount));
            // get set the question image
            ImageView questionImage = view.findViewById(R.id.image);
            if (image != null) {
                // getIdentifier returns 0 when no drawable has that name.
                int drawId = getResources().getIdentifier(image, "drawable", context.getPackageName());
                questionImage.setImageResource(drawId);
                questionImage.setVisibility(View.VISIBLE);
            } else {
                questionImage.setVisibility(View.GONE);
            }
            // store the possible answers as arraylist and inflate answers
            ArrayList<ArrayList> answerDetails = database.getQuestionAnswers(questionId);
            answerTexts = answerDetails.get(0);
            answerCorrect = answerDetails.get(1);
            FrameLayout answerFrame = view.findViewById(R.id.answers);
            // Clears the previous question's answers before new ones are added.
            answerFrame.removeAllViews();
            // inflate the answer layout for the question type
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            answerFrame.addView(layout);
            // Type 1 is single choice and type 2 is multiple choice; any other type adds no answer
            // layout.
            if (type == 1) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.answer_single, null);
                layout.addView(relativeLayout);
                buildSingleChoice(view);
            } else if (type == 2) {
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.answer_multiple, null);
                layout.addView(relativeLayout);
                buildMultipleChoice(view);
            }
        } else {
            // show final result for quiz
            FragmentManager supportFragmentManager = getFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Fragment fragment = new QuizResultFragment();
                Bundle bundle = new Bundle();
                // These keys must match the ones QuizResultFragment reads.
                bundle.putInt("mCorrect", correctCount);
                bundle.putInt("mTotalQuestion", questionCount);
                bundle.putInt("mQuizID", quizId);
                bundle.putInt("mTopicID", topicId);
                bundle.putBoolean("mSkip", skip);
                fragment.setArguments(bundle);
                // Replaces the quiz inside frameContainer, so the result screen takes its place in
                // the activity.
                transaction.replace(R.id.frameContainer, fragment);
                transaction.commit();
            }
        }
    }

    void advanceAfterDelay(View view) {
        // The one-second wait keeps the coloured feedback visible before the next question; the
        // Handler posts on the thread that called this.
        new Handler().postDelayed(new QuizNextQuestionTask(this, view), 1000);
    }

    private void buildSingleChoice(View view) {
        answerContainer = view.findViewById(R.id.listAnswers);
        // display answer (option of the question) list
        for (int i = 0; i < answerTexts.size(); i++) {
            LinearLayout layout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.answer_single_item, null);
            // The row id is the answer's index, which QuizSingleAnswerClickListener uses to look
            // up answerCorrect.
            layout.setId(i); // position within the loop
            TextView textView = layout.findViewById(R.id.grid_text);
            textView.setText(answerTexts.get(i)); // answer text for this position
            answerContainer.addView(layout); // add ready layout child
            // Every row gets a listener; the fragment's root view is passed so that the next
            // question is drawn into the same screen.
            layout.setOnClickListener(new QuizSingleAnswerClickListener(this, view));
        }
    }

    private void buildMultipleChoice(View view) {
        answerContainer = view.findViewById(R.id.listAnswers);
        // display answer (option of the question) list
        for (int i = 0; i < answerTexts.size(); i++) {
            LinearLayout layout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.answer_multiple_item, null);
            CheckBox checkLabel = layout.findViewById(R.id.grid_checkbox);
            checkLabel.setText(answerTexts.get(i));
            answerContainer.addView(layout); // add ready layout child
        }
        // Multiple choice is graded all at once when Next is pressed, not when a box is ticked.
        Button button = view.findViewById(R.id.nextButton);
        button.setOnClickListener(new QuizMultipleAnswerClickListener(this, view));
    }
}
