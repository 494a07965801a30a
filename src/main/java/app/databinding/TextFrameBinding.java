/*
 * Abstract binding base for a title text inside a FrameLayout. It holds the client info item last
 * set, so the concrete binding can read it when rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.model.ClientInfo;

public abstract class TextFrameBinding extends LayoutBinding {

    public final FrameLayout frame;
    public ClientInfo item;
    public final TextView title;

    public TextFrameBinding(Object obj, View view, int i, TextView textView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.title = textView;
        this.frame = frameLayout;
    }

    public abstract void setItem(ClientInfo clientInfo);
}
