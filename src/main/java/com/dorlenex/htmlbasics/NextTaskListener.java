/*
 * Dialog button handler that opens the next practice in a new PracticeActivity. It also paces
 * interstitial ads with the counter that TaskFragment shares across instances and saves in
 * preferences.
 */
package com.dorlenex.htmlbasics;

import android.content.DialogInterface;
import android.content.Intent;

class NextTaskListener implements DialogInterface.OnClickListener {
    final TaskFragment fragment;
    /**
     * Passed as the "pid" extra, along with "title", so the new screen knows which practice to
     * load.
     */
    final int pid;
    final String title;

    NextTaskListener(TaskFragment fragment, int pid, String title) {
        this.fragment = fragment;
        this.pid = pid;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(fragment.getActivity(), PracticeActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("title", title);
        fragment.startActivity(intent);
        // Show the interstitial once enough tasks have been opened since the last one
        if (fragment.interstitialAd.isLoaded() && TaskFragment.adCounter >= TaskFragment.adThreshold) {
            fragment.interstitialAd.show();
            TaskFragment.adCounter = 0;
        }
        TaskFragment.adCounter++;
        // Saving the counter lets the pacing survive restarts, because TaskFragment reloads
        // "counterAd" whenever its view is created.
        fragment.prefs.edit().putInt("counterAd", TaskFragment.adCounter).apply();
    }
}
