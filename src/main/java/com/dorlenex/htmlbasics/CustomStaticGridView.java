package com.dorlenex.htmlbasics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomStaticGridView extends GridView {
    public CustomStaticGridView(Context context) {
        super(context);
    }

    public CustomStaticGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomStaticGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Measures with the largest AT_MOST height so the grid shows all rows instead of scrolling
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
        // Fixes the layout height to the full measured content height, so later layouts keep every
        // row visible.
        this.getLayoutParams().height = this.getMeasuredHeight();
    }
}
