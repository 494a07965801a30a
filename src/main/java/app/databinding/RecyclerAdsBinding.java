/*
 * Abstract binding base exposing an ads LinearLayout, a recycler view and the root LinearLayout.
 * Both layouts arrive as same-typed arguments, so callers must pass them in ads-then-root order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdsBinding extends LayoutBinding {

    public final LinearLayout ads;
    public final RecyclerView recyclerView;
    public final LinearLayout root;

    public RecyclerAdsBinding(Object obj, View view, int i, LinearLayout adsLayout, RecyclerView recyclerView, LinearLayout rootLayout) {
        super(obj, view, i);
        this.ads = adsLayout;
        this.recyclerView = recyclerView;
        this.root = rootLayout;
    }
}
