/*
 * Dialog button handler that only cancels the dialog it belongs to; the stored fragment is never
 * read.
 */
package com.dorlenex.htmlbasics;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final TaskFragment fragment;

    CancelListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
