/*
 * Concrete item binding whose layout is one LinearLayout with no other mapped views. The
 * constructor maps a single slot, registers itself on the root view and starts with dirty flag 2,
 * which executeBindings clears without changing any view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ClientInfo;

import com.conghuy.compass.R;

public class LinearItemTextBinding extends LinearItemBinding {

    public long dirtyFlags = -1;

    public LinearItemTextBinding(DataBindingComponent dataBindingComponent, View view) {
        // With no id table, only the root lands in the one-slot array; a root that is not a
        // LinearLayout makes the cast throw.
        super(dataBindingComponent, view, 0, (LinearLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(ClientInfo clientInfo) {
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
