/*
 * Binds a LinearLayout holding a recycler view and a progress bar, with no data variables. The
 * public constructor maps three slots through viewIds, recyclerView to 1 and progressBar to 2. The
 * private constructor casts them into the base fields and the root. The single pending flag is set
 * to 1 on creation and on invalidateAll, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.conghuy.compass.R;

public class ProgressListLinearBinding extends ProgressListBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout root;

    public ProgressListLinearBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ProgressListLinearBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The progress bar comes from slot 2 and the list from slot 1, the reverse of the argument
        // order; the casts throw if the ids map to other view types.
        super(dataBindingComponent, view, 0, (ProgressBar) bindings[2], (RecyclerView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks the binding dirty, so hasPendingBindings returns true until the first rebind
            // runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.recyclerView, 1);
        viewIds.put(R.id.progressBar, 2);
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
