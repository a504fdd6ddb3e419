/*
 * Opens a node screen when an enabled grid cell is tapped. It uses the clicked position to index
 * parallel lists from TheoryFragment and adds that fragment's topic id and name.
 */
package com.dorlenex.htmlbasics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;

class TopicItemListener implements AdapterView.OnItemClickListener {
    final TheoryFragment fragment;
    final ArrayList flags;
    final ArrayList nodeIds;
    final ArrayList titles;
    /**
     * Node type names, sent as the "type" extra.
     */
    final ArrayList typeNames;

    TopicItemListener(TheoryFragment fragment, ArrayList flags, ArrayList nodeIds, ArrayList titles, ArrayList typeNames) {
        this.fragment = fragment;
        this.flags = flags;
        this.nodeIds = nodeIds;
        this.titles = titles;
        this.typeNames = typeNames;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag list must hold Integers. Only flag 1 opens the node; any other value makes the
        // tap do nothing.
        int flag = (Integer) this.flags.get(position);
        if (flag == 1) {
            // The new screen gets the node id, topic id, topic title, node title and type as
            // "nid", "tid", "topic", "title" and "type".
            Intent intent = new Intent(this.fragment.context, NodeActivity.class);
            intent.putExtra("nid", (Serializable) this.nodeIds.get(position));
            intent.putExtra("tid", this.fragment.topicId);
            intent.putExtra("topic", this.fragment.topicName);
            intent.putExtra("title", (String) this.titles.get(position));
            intent.putExtra("type", (String) this.typeNames.get(position));
            this.fragment.startActivity(intent);
        }
    }
}
