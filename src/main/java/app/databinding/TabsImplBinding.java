/*
 * Binds a tabbed screen with a root LinearLayout, a line view, a tab layout and a view pager.
 * mapBindings fills four slots from viewIds, with line, tabs and viewPager taking 1 to 3 after the
 * root at 0. The private constructor casts each slot for the base class. Beyond that it only
 * toggles a pending flag under its lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.conghuy.compass.R;
import com.google.android.material.tabs.TabLayout;

public class TabsImplBinding extends TabsBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    public TabsImplBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private TabsImplBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast runs here, so a tabs id on something other than a TabLayout, or a viewPager id
        // on something other than a ViewPager, fails at construction with ClassCastException.
        super(dataBindingComponent, view, 0, (View) bindings[1], (LinearLayout) bindings[0], (TabLayout) bindings[2], (ViewPager) bindings[3]);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.line, 1);
        viewIds.put(R.id.tabs, 2);
        viewIds.put(R.id.viewPager, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
