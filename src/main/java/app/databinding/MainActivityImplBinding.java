/*
 * Concrete main-screen binding that owns an included header binding alongside its own views.
 * mapBindings fills four slots: the root at 0, the inflated header binding at 1, and the views
 * with ids root and ads at 2 and 3. Invalidate and execute steps are passed on to the header, and
 * hasPendingBindings checks the header after its own flag, so both layouts are rebound together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;

public class MainActivityImplBinding extends MainActivityBinding {
    /**
     * Describes this layout's includes across four binding slots; the static block fills the
     * entries for slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1;
    public final LinearLayout root;

    public MainActivityImplBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includes, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private MainActivityImplBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 holds a binding object rather than a view, because the includes table marks it as
        // an included layout.
        super(dataBindingComponent, view, 1, (LinearLayout) bindings[3], (ImageTripleBinding) bindings[1], (FrameLayout) bindings[2]);

        // The included header binding reports to this one
        ImageTripleBinding target = this.included;
        if (target != null) {
            // Set before invalidateAll() runs, because it invalidates the included binding as well.
            setContainedBinding(target);
        }

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        includes.layouts[0] = new String[]{"header_item"};
        // The header_item layout included under the view in slot 0 is bound into slot 1, using the
        // layout id given on the next line.
        includes.indexes[0] = new int[]{1};
        includes.layoutIds[0] = new int[]{R.layout.header_item};
        viewIds.put(R.id.root, 2);
        viewIds.put(R.id.ads, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // Clears its own flag first, then lets the library run the header's pending bindings as
        // part of the same pass.
        executeBindingsOn(this.included);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Read outside this object's lock; the header guards its own flag with its own lock.
        if (this.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidating the header here means one invalidateAll on the main screen marks both
        // bindings dirty.
        this.included.invalidateAll();
        requestRebind();
    }
}
