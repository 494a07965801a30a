package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for Material's tab strip, which no registry serves; the tabs binding only casts to it.
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * Reads no tab attributes from attrs, unlike Material's TabLayout.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
