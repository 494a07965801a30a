/*
 * Abstract binding base that exposes one Button view, handed in by the concrete subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

public abstract class ButtonBinding extends LayoutBinding {

    public final Button button;

    public ButtonBinding(Object obj, View view, int i, Button button) {
        super(obj, view, i);
        this.button = button;
    }
}
