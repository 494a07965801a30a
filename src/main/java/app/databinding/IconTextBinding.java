/*
 * Abstract binding base for a row made of an icon, a text view and their LinearLayout root, plus
 * an item setter that each concrete binding provides.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ClientInfo;

public abstract class IconTextBinding extends LayoutBinding {

    public final ImageView icon;

    public final LinearLayout root;

    public final TextView text;

    public IconTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.icon = imageView;
        this.text = textView;
        this.root = linearLayout;
    }

    /**
     * Takes the client info record the row should show; each subclass decides how it reaches the
     * views.
     */
    public abstract void setItem(ClientInfo clientInfo);
}
