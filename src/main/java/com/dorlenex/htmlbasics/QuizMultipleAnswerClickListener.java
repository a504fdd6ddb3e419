/*
 * Grades a multiple-choice question when Next is pressed by comparing every checkbox with the
 * fragment's answerCorrect flags. Each row is coloured and one result is recorded in the fragment.
 * It then asks the fragment to advance after its delay.
 */
package com.dorlenex.htmlbasics;

import android.view.View;
import android.widget.CheckBox;

class QuizMultipleAnswerClickListener implements View.OnClickListener {
    final QuizFragment quizFragment;
    final View answerView;

    QuizMultipleAnswerClickListener(QuizFragment quizFragment, View answerView) {
        this.quizFragment = quizFragment;
        this.answerView = answerView;
    }

    @Override
    public void onClick(View view) {
        // The lock makes repeated presses during the delay count only once.
        if (!quizFragment.answerLocked) {
            quizFragment.answerLocked = true;
            boolean flag = true;
            CheckBox checkBox;
            // Child i matches answerCorrect entry i because the rows were added in the same order.
            for (int i = 0; i < quizFragment.answerContainer.getChildCount(); i++) {
                View childView = quizFragment.answerContainer.getChildAt(i);
                checkBox = childView.findViewById(R.id.grid_checkbox);
                // A correct answer that was ticked gets the primary colour.
                if (checkBox.isChecked() && quizFragment.answerCorrect.get(i) == 1) {
                    checkBox.setBackgroundResource(R.color.primary_dark);
                }
                // Ticking a wrong answer fails the whole question.
                if (checkBox.isChecked() && quizFragment.answerCorrect.get(i) == 0) {
                    checkBox.setBackgroundResource(R.color.accent_dark);
                    flag = false;
                }
                // Missing a correct answer also fails it; for example, flags 1,0,1 with only the
                // first box ticked scores 0, and the third box is marked.
                if (!checkBox.isChecked() && quizFragment.answerCorrect.get(i) == 1) {
                    checkBox.setBackgroundResource(R.color.accent_dark);
                    flag = false;
                }
            }
            if (flag) {
                quizFragment.userAnswers.add(1);
                quizFragment.correctCount++;
            } else {
                quizFragment.userAnswers.add(0);
            }
            quizFragment.advanceAfterDelay(answerView);
        }
    }
}
