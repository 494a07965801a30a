package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ClientInfo;

import com.conghuy.compass.R;

/**
 * Icon and text item binding; it binds no item data.
 */
public class IconTextImplBinding extends IconTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public IconTextImplBinding(c.k.c_2 dataBindingComponent, View view) {
        // Three slots: root 0, icon 1, text 2.
        this(dataBindingComponent, view, ViewDataBinding.j(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private IconTextImplBinding(c.k.c_2 dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks a full rebind.
            this.mDirtyFlags = 2;
        }
        l();
    }

    static {
        // These slots must match the ImageView and TextView casts above.
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.msg, 2);
    }

    @Override
    public void b() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void g() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        l();
    }

    /**
     * The item is ignored and nothing is marked dirty.
     */
    @Override
    public void setItem(ClientInfo clientInfo) {
    }
}
