/*
 * Shows the outcome of a finished quiz. It turns the number of missed answers into a 1–5 grade,
 * keeps the best grade for the quiz in the database, and unlocks further nodes when the grade is 4
 * or 5. It also sets which continue or resume controls are visible and bumps NodeActivity's ad
 * counter.
 */
package com.dorlenex.htmlbasics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class QuizResultFragment extends Fragment {
    int correctCount;
    int totalQuestions;
    int quizId;
    int topicId;
    boolean skipped;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set quiz result text
        TextView textResult = view.findViewById(R.id.result);
        String format = getResources().getString(R.string.result);

        Bundle args = getArguments();
        if (args != null) {
            // These defaults apply only when the bundle lacks a key; QuizFragment always supplies
            // all five.
            totalQuestions = args.getInt("mTotalQuestion", 5);
            correctCount = args.getInt("mCorrect", 5);
            quizId = args.getInt("mQuizID", 1);
            topicId = args.getInt("mTopicID", 1);
            skipped = args.getBoolean("mSkip", false);
            // show progress text
            textResult.setText(String.format(format, correctCount, totalQuestions));

            // calculate grade after quiz
            int answerGrade = 5;
            // Grade depends on misses: 0 misses gives 5, 1 gives 4, 2 gives 3, 3 gives 2, and more
            // gives 1. For example, 3 correct out of 5 is 2 misses and grade 3.
            if (totalQuestions - correctCount != 0) {
                if (totalQuestions - correctCount == 1) {
                    answerGrade = 4;
                } else if (totalQuestions - correctCount == 2) {
                    answerGrade = 3;
                } else if (totalQuestions - correctCount == 3) {
                    answerGrade = 2;
                } else {
                    answerGrade = 1;
                }
            }
            // show rating bar result
            RatingBar ratingResult = view.findViewById(R.id.rating);
            ratingResult.setRating(answerGrade);

            // get grade for this quiz
            HtmlDatabaseHelper databaseHelper = new HtmlDatabaseHelper(getContext());
            int oldGrade = databaseHelper.getNodeRating(quizId);
            // Only a better grade is stored, so retaking a quiz never lowers its rating.
            if (answerGrade > oldGrade) {
                databaseHelper.setNodeRating(quizId, answerGrade);
            }
            // if there is a next node, enable it, otherwise disable button
            int id = databaseHelper.getNextNodeId(quizId); // from lesson id, get next id
            // A skipped-to quiz passed with 4 or 5 unlocks every node in its topic.
            if (answerGrade > 3 && skipped) {
                databaseHelper.enableNodesByTopic(topicId); // enable the topic's nodes for study
            }
            // A grade of 3 or lower keeps the next node locked, shows the resume control and hides
            // continue.
            if (id != 0) {
                if (answerGrade > 3) {
                    databaseHelper.enableNode(id); // enable next node for study
                } else {
                    view.findViewById(R.id.resume).setVisibility(View.VISIBLE);
                    (view.findViewById(R.id.continueButton)).setVisibility(View.GONE);
                }
            }
            // With no next node, continue is hidden whatever the grade.
            if (id == 0) {
                (view.findViewById(R.id.continueButton)).setVisibility(View.GONE);
            }
            NodeActivity.incrementAdCounter();
        }
    }
}
