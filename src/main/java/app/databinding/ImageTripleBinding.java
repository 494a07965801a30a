/*
 * Abstract binding base holding three image views, caution, icon and info, in the order the
 * subclass constructor passes them; the main screen's included header binding is typed as this
 * class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageTripleBinding extends LayoutBinding {

    public final ImageView caution;
    public final ImageView icon;
    public final ImageView info;

    public ImageTripleBinding(Object obj, View view, int i, ImageView caution, ImageView icon, ImageView info) {
        super(obj, view, i);
        this.caution = caution;
        this.icon = icon;
        this.info = info;
    }
}
