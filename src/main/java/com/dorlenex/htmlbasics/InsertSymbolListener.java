/*
 * Inserts the clicked button's label into the exercise editor at the caret, then stores the new
 * caret position in the fragment and steps the caret back one character.
 */
package com.dorlenex.htmlbasics;

import android.view.View;
import android.widget.Button;

class InsertSymbolListener implements View.OnClickListener {
    final TaskFragment codeFragment;
    final Button button;
    InsertSymbolListener(TaskFragment codeFragment, Button button) {
        this.codeFragment = codeFragment;
        this.button = button;
    }
    @Override
    public void onClick(View v) {
        String symbol = button.getText().toString();
        codeFragment.htmlInput.getText().insert(codeFragment.htmlInput.getSelectionStart(), symbol);
        // Read after the insert, so this is normally the position just past the new text; for
        // example, inserting a two-character label at 0 gives 2, and the caret then moves to 1,
        // between the two characters.
        codeFragment.caretPosition = codeFragment.htmlInput.getSelectionStart();
        // this positions caret between html tags
        if (codeFragment.caretPosition > 1) {codeFragment.htmlInput.setSelection(codeFragment.caretPosition - 1);}
    }
}
