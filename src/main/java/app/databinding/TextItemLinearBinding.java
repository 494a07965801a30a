/*
 * Binds a client info item's title into a TextView under a LinearLayout root. Two slots are mapped
 * with no id table, the root at 0 and the title at 1. setItem stores the item and raises bit 1,
 * while invalidateAll and the constructor set the flags to 2. executeBindings takes and clears the
 * flags under the lock, then pushes the title into the view only when bit 1 or 2 was set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ClientInfo;

import com.conghuy.compass.R;

public class TextItemLinearBinding extends TextItemBinding {

    public long dirtyFlags = -1;
    public final TextView title;

    public TextItemLinearBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private TextItemLinearBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[0]);
        // Cast here rather than in the base class, since TextItemBinding exposes only the root.
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(ClientInfo clientInfo) {
        this.item = clientInfo;
        synchronized (this) {
            // OR keeps a pending invalidate bit, so after invalidateAll and then setItem the flags
            // read 3.
            this.dirtyFlags |= 1;
        }
        synchronized (this) {
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Read and clear together, so an update landing between them cannot be wiped out
            // unseen.
            this.dirtyFlags = 0;
        }
        ClientInfo clientInfo = this.item;
        // Rebind when the item changed or everything was invalidated
        long titleChanged = flags & 3;
        // Example: flags 3 gives 3 & 3 = 3, so the item's title is used; flags 0 gives 0, which
        // skips the read and leaves the view as it was. A null item sets null text.
        String itemTitle = (titleChanged == 0 || clientInfo == null) ? null : clientInfo.title;
        if (titleChanged != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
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
