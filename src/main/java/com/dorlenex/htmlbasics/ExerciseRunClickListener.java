/*
 * Click handler that passes control straight to the owning TaskFragment's checkAnswers, so the
 * button itself keeps no logic or state.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

class ExerciseRunClickListener implements View.OnClickListener {
    final TaskFragment codeFragment;
    ExerciseRunClickListener(TaskFragment codeFragment) {
        this.codeFragment = codeFragment;
    }
    @Override
    public void onClick(View v) {
        codeFragment.checkAnswers();
    }
}
