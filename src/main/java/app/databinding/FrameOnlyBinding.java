/*
 * Binds a layout that is a single FrameLayout with nothing else to map or set. The constructor
 * takes slot 0 of a one-slot mapping as the root, stores this binding on the view and requests a
 * first rebind; after that the dirty flag only moves between 1 and 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;

public class FrameOnlyBinding extends FrameBinding {

    public long dirtyFlags = -1;

    public FrameOnlyBinding(DataBindingComponent dataBindingComponent, View view) {
        // No id table is passed, so the one-slot array holds only the root view; the cast throws
        // ClassCastException if the layout root is not a FrameLayout.
        super(dataBindingComponent, view, 0, (FrameLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
