package com.dorlenex.htmlbasics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per exercise: its title and, once practice_completed is 1, the done mark.
 */
class PracticeListAdapter extends BaseAdapter {
    final Context context;
    final ArrayList titles;
    final ArrayList completed;

    PracticeListAdapter(Context context, ArrayList titles, ArrayList completed) {
        this.context = context;
        this.titles = titles;
        this.completed = completed;
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public Object getItem(int position) {
        return this.titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.practice_item, parent, false);
        ((TextView) view.findViewById(R.id.practice_title)).setText((String) this.titles.get(position));
        view.findViewById(R.id.practice_done).setVisibility(
                (Integer) this.completed.get(position) == 1 ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
