/*
 * Grades a single-choice answer the moment its row is tapped. It records the result and colours
 * the row's text, then asks the fragment to move on after its delay.
 */
package com.dorlenex.htmlbasics;

import android.view.View;
import android.widget.TextView;

class QuizSingleAnswerClickListener implements View.OnClickListener {
    final QuizFragment quizFragment;
    final View answerView;

    QuizSingleAnswerClickListener(QuizFragment quizFragment, View answerView) {
        this.quizFragment = quizFragment;
        this.answerView = answerView;
    }

    @Override
    public void onClick(View view) {
        // this stops repeated clicking
        if (!quizFragment.answerLocked) {
            quizFragment.answerLocked = true;
            // QuizFragment set each row's id to its answer index, so this id indexes answerCorrect
            // directly.
            int buttonID = view.getId();
            TextView textView = view.findViewById(R.id.grid_text);
            // A flag of 1 counts as correct and gets the primary colour; anything else is recorded
            // as 0.
            if (quizFragment.answerCorrect.get(buttonID) == 1) {
                quizFragment.correctCount++;
                quizFragment.userAnswers.add(1);
                textView.setBackgroundResource(R.color.primary_dark);
            } else {
                quizFragment.userAnswers.add(0);
                textView.setBackgroundResource(R.color.accent_dark);
            }
            quizFragment.advanceAfterDelay(answerView);
        }
    }
}
