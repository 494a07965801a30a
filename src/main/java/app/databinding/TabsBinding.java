/*
 * Abstract binding base for a tabbed screen that exposes its root LinearLayout and a line view,
 * both set from constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends LayoutBinding {

    public final LinearLayout root;
    public final View view;

    public TabsBinding(Object obj, View rootView, int i, View lineView, LinearLayout linearLayout, TabLayout tabLayout, ViewPager viewPager) {
        super(obj, rootView, i);
        this.view = lineView;
        this.root = linearLayout;
    }
}
