/*
 * Abstract binding base for layouts whose only exposed view is a LinearLayout root, set once by
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearLayoutBinding extends LayoutBinding {

    public final LinearLayout root;

    public LinearLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.root = linearLayout;
    }
}
