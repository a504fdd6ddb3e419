/*
 * Output tab page that only inflates the tab_output layout; it adds no behaviour of its own.
 */
package com.dorlenex.htmlbasics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class OutputFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.tab_output, viewGroup, false);
    }
}
