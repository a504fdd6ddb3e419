/*
 * Runs once after the answer delay to show the next quiz question and then release the answer
 * lock.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

class QuizNextQuestionTask implements Runnable {
    final QuizFragment quizFragment;
    final View answerView;

    QuizNextQuestionTask(QuizFragment quizFragment, View answerView) {
        this.quizFragment = quizFragment;
        this.answerView = answerView;
    }

    @Override
    public void run() {
        // The pre-increment updates the field before the call, so showQuestion's index argument
        // and its own check see the same value.
        quizFragment.showQuestion(answerView, ++quizFragment.questionIndex);
        quizFragment.answerLocked = false;
    }
}
