package com.dorlenex.htmlbasics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One grid cell per topic or node: its title, its image by drawable name, a faded look while it
 * is locked, and its best grade once one is stored.
 */
class TopicGridAdapter extends BaseAdapter {
    final Context context;
    final ArrayList titles;
    final ArrayList images;
    final ArrayList enabled;
    final ArrayList grades;

    TopicGridAdapter(Context context, ArrayList titles, ArrayList images, ArrayList enabled, ArrayList types, ArrayList grades) {
        this.context = context;
        this.titles = titles;
        this.images = images;
        this.enabled = enabled;
        this.grades = grades;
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
                : LayoutInflater.from(this.context).inflate(R.layout.topic_grid_item, parent, false);
        ((TextView) view.findViewById(R.id.grid_title)).setText((String) this.titles.get(position));
        ImageView image = view.findViewById(R.id.grid_image);
        image.setImageResource(this.context.getResources().getIdentifier(
                (String) this.images.get(position), "drawable", this.context.getPackageName()));
        view.setAlpha((Integer) this.enabled.get(position) == 1 ? 1f : 0.4f);
        int grade = (Integer) this.grades.get(position);
        RatingBar rating = view.findViewById(R.id.grid_rating);
        rating.setRating(grade);
        rating.setVisibility(grade > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
