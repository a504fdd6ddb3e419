/*
 * Restores the exercise editor to its starting markup when clicked, by copying the fragment's
 * sourceHtml back into htmlInput and discarding every edit the user made.
 */
package com.dorlenex.htmlbasics;

import android.view.View;

class ExerciseResetClickListener implements View.OnClickListener {
    final TaskFragment codeFragment;
    ExerciseResetClickListener(TaskFragment codeFragment) {
        this.codeFragment = codeFragment;
    }
    @Override
    public void onClick(View v) {
        // copy original html code into html input box
        codeFragment.htmlInput.setText(codeFragment.sourceHtml);
    }
}
