/*
 * Binds a header of three image views inside a LinearLayout, filling the three ImageView fields of
 * ImageTripleBinding. mapBindings fills four slots from viewIds, and the private constructor
 * reorders them into caution, icon and info. The rest only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;

public class IconsInfoBinding extends ImageTripleBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    public final LinearLayout root;

    public IconsInfoBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private IconsInfoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // ic_caution sits in slot 2 but is the first ImageView argument, ic_coffee in slot 1
        // becomes icon, and info in slot 3 becomes info. All three are ImageViews, so swapping
        // slots here would give no error, only fields pointing at the wrong views.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts pending so that the first rebind pass clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.ic_coffee, 1);
        viewIds.put(R.id.ic_caution, 2);
        viewIds.put(R.id.info, 3);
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
