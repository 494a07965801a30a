/*
 * Abstract binding base whose only exposed view is a FrameLayout root, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding extends LayoutBinding {

    public final FrameLayout root;

    public FrameBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.root = frameLayout;
    }
}
