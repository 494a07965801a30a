/*
 * Abstract binding base for an item laid out as a single LinearLayout, with an abstract setter for
 * the client info record it shows.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.model.ClientInfo;

public abstract class LinearItemBinding extends LayoutBinding {

    public final LinearLayout root;

    public LinearItemBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.root = linearLayout;
    }

    public abstract void setItem(ClientInfo clientInfo);
}
