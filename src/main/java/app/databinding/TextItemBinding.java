/*
 * Abstract binding base for a text item in a LinearLayout root. It stores the client info item
 * that the concrete binding's setItem assigns and its rebind reads.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.model.ClientInfo;

public abstract class TextItemBinding extends LayoutBinding {

    public ClientInfo item;
    public final LinearLayout root;

    public TextItemBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.root = linearLayout;
    }

    public abstract void setItem(ClientInfo clientInfo);
}
