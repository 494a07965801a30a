/*
 * Binds a layout whose root is a FrameLayout holding a button, with no data variables. The public
 * constructor maps the view tree into two slots, and the private one pulls the frame and button
 * out of them. The overridden methods set, test or clear one pending flag under the object lock,
 * with invalidateAll also requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;

public class DonateBinding extends ButtonBinding {
    /**
     * Maps the donate view id to slot 1 of the bindings array, and slot 0 holds the root frame;
     * the static block fills it before any constructor reads it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout frame;

    public DonateBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private DonateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (Button) bindings[1]);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit makes hasPendingBindings report true until the first pass, where
            // executeBindings clears it without touching any view.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.donate, 1);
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
