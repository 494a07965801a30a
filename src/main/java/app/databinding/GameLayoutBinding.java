/*
 * Binds a LinearLayout root that contains a game view and exposes both, with no data variables.
 * The public constructor maps two slots using viewIds, and the private one casts slot 1 to the
 * game view and slot 0 to the root. It then marks the binding dirty and asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;
import com.conghuy.compass.icompass.GameView;

public class GameLayoutBinding extends GameViewBinding {
    /**
     * Static table from view id to bindings slot, filled once in the static block below before any
     * constructor reads it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout root;

    public GameLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private GameLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (GameView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag value 2 is the same all-invalid value that invalidateAll sets; executeBindings
            // resets it to 0 without touching any view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.game_view, 1);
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
