/*
 * Lists a topic's exercises, with titles bound by the stock ArrayAdapter and a done mark for each
 * row whose completion value is 1.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per exercise: its title and, once practice_completed is 1, the done mark.
 */
class PracticeListAdapter extends ArrayAdapter<String> {
    /**
     * The completion values match the titles by position and are unboxed as Integer, so both lists
     * must have the same length.
     */
    final ArrayList completed;

    PracticeListAdapter(Context context, ArrayList titles, ArrayList completed) {
        super(context, R.layout.practice_item, R.id.practice_title, titles);
        this.completed = completed;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may still show the mark from an earlier position, which is why the
        // visibility is set in both cases. INVISIBLE keeps the space so that titles line up.
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.practice_done).setVisibility(
                (Integer) this.completed.get(position) == 1 ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
