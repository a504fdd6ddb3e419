/*
 * Fills a topic or node grid cell from lists that match the titles by position: the image looked
 * up by drawable name, full or faded opacity from the enabled flag, and a rating bar shown only
 * for a stored grade.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import java.util.ArrayList;

/**
 * One grid cell per topic or node: its title, its image by drawable name, a faded look while it
 * is locked, and its best grade once one is stored.
 */
class TopicGridAdapter extends ArrayAdapter<String> {
    /**
     * Each list is read at the cell's position and cast, so it must have at least as many entries
     * as there are titles.
     */
    final ArrayList images;
    final ArrayList enabled;
    final ArrayList grades;

    TopicGridAdapter(Context context, ArrayList titles, ArrayList images, ArrayList enabled, ArrayList types, ArrayList grades) {
        super(context, R.layout.topic_grid_item, R.id.grid_title, titles);
        this.images = images;
        this.enabled = enabled;
        this.grades = grades;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ImageView image = view.findViewById(R.id.grid_image);
        // The image is found by resource name at run time, so the stored string must match a
        // drawable name in the app package.
        image.setImageResource(this.getContext().getResources().getIdentifier(
                (String) this.images.get(position), "drawable", this.getContext().getPackageName()));
        // Enabled is 1 for full opacity; any other value dims the whole cell to 0.4.
        view.setAlpha((Integer) this.enabled.get(position) == 1 ? 1f : 0.4f);
        int grade = (Integer) this.grades.get(position);
        RatingBar rating = view.findViewById(R.id.grid_rating);
        rating.setRating(grade);
        // A grade of 0 or less hides the bar with GONE; since cells are recycled, both branches
        // are needed to clear an earlier cell's stars.
        rating.setVisibility(grade > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
