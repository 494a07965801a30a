/*
 * Concrete binding for the icon-and-text row. The public constructor maps three slots: the root at
 * 0, and the views registered under iv and msg at 1 and 2. The private constructor hands them to
 * the base class in icon, text, root order. After setup the only changing state is the dirty flag,
 * kept under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ClientInfo;

import com.conghuy.compass.R;

public class IconTextImplBinding extends IconTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public IconTextImplBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private IconTextImplBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order differs from slot order: slot 1 is the icon, slot 2 the text and slot 0
        // the root, matching the ids put in sViewsWithIds.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 is the same one invalidateAll sets; hasPendingBindings reports true
            // until executeBindings sets it to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        // iv maps to slot 1 and msg to slot 2; these must stay in step with the casts in the
        // private constructor, or those casts throw ClassCastException.
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.msg, 2);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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

    @Override
    public void setItem(ClientInfo clientInfo) {
    }
}
