/*
 * Binds a layout made of a lone LinearLayout with no variables or child views. The constructor
 * takes the root from a one-slot mapping, attaches this binding to the view and requests a rebind.
 * After that the dirty flag moves only between 2 (invalidated) and 0 (bound).
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;

public class LinearLayoutOnlyBinding extends LinearLayoutBinding {

    public long dirtyFlags = -1;

    public LinearLayoutOnlyBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0, (LinearLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set under the lock because hasPendingBindings and executeBindings read and clear the
            // flag under that same lock.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
