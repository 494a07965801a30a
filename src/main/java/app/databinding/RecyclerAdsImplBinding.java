/*
 * Binds a LinearLayout root containing a recycler view and an ads container, with no data
 * variables. Three slots are mapped: the root at 0, recyclerView at 1 and ads at 2. The private
 * constructor passes them to the base class in ads, list, root order. After that only a
 * lock-guarded pending flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.conghuy.compass.R;

public class RecyclerAdsImplBinding extends RecyclerAdsBinding {
    /**
     * Assigned in the static block below; being final, it is set there exactly once, before any
     * constructor uses it.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    public RecyclerAdsImplBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private RecyclerAdsImplBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 is ads and slot 0 is the root, both LinearLayouts, so swapping them would compile
        // and run yet point each field at the wrong view.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[2], (RecyclerView) bindings[1], (LinearLayout) bindings[0]);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 1);
        viewIds.put(R.id.ads, 2);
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
