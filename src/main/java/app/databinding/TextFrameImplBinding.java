/*
 * Binds a client info item's title into a TextView inside a FrameLayout. setItem stores the item
 * and sets bit 1 of the dirty flags, and invalidateAll sets them to 2. executeBindings snapshots
 * and clears the flags under the lock, then writes the title.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ClientInfo;

import com.conghuy.compass.R;

public class TextFrameImplBinding extends TextFrameBinding {
    public long mDirtyFlags;

    public TextFrameImplBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private TextFrameImplBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.title.setTag(null);
        this.frame.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(ClientInfo clientInfo) {
        this.item = clientInfo;
        synchronized (this) {
            // OR keeps bit 2 if an invalidateAll is still pending, so both reasons survive until
            // the next executeBindings.
            this.mDirtyFlags |= 1;
        }
        synchronized (this) {
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            // Clearing in the same block as the read means a setItem arriving afterwards raises
            // fresh bits and asks for another pass, instead of being lost.
            this.mDirtyFlags = 0;
        }
        ClientInfo clientInfo = this.item;
        // Rebind when the item changed or everything was invalidated
        long titleChanged = flags & 3;
        // Example: after setItem alone, flags is 1 and 1 & 3 is 1, so the title is read; after
        // invalidateAll, flags is 2 and 2 & 3 is 2, with the same result. A null item writes null
        // text, which leaves the view empty.
        String itemTitle = (titleChanged == 0 || clientInfo == null) ? null : clientInfo.title;
        if (titleChanged != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
