/*
 * Opens the tapped practice in a new PracticeActivity. It uses the clicked position to index two
 * parallel lists, practice ids and titles.
 */
package com.dorlenex.htmlbasics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;

class PracticeItemListener implements AdapterView.OnItemClickListener {
    final PracticeListFragment fragment;
    final ArrayList pids;
    final ArrayList titles;

    PracticeItemListener(PracticeListFragment fragment, ArrayList pids, ArrayList titles) {
        this.fragment = fragment;
        this.pids = pids;
        this.titles = titles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), PracticeActivity.class);
        // The pid list holds boxed values, so the Serializable cast picks that putExtra overload.
        intent.putExtra("pid", (Serializable) this.pids.get(position));
        intent.putExtra("title", (String) this.titles.get(position));
        // Finishing the current host first means the new practice replaces it instead of stacking
        // on top of it.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
        // Called on the fragment, not the activity, so it still runs after the host has been
        // finished.
        this.fragment.startActivity(intent);
    }
}
