/*
 * Abstract binding for the main screen: an ads LinearLayout, a FrameLayout and an included header
 * binding, plus a factory that inflates the main_activity layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.conghuy.compass.R;

public abstract class MainActivityBinding extends LayoutBinding {
    /**
     * Binding of the included header layout, not a view; the concrete subclass registers it as a
     * contained binding.
     */
    public final ImageTripleBinding included;

    public final FrameLayout frame;

    public final LinearLayout ads;

    public MainActivityBinding(Object obj, View view, int i, LinearLayout linearLayout, ImageTripleBinding iconsInfoBinding,
                               FrameLayout frameLayout) {
        super(obj, view, i);
        this.ads = linearLayout;
        this.included = iconsInfoBinding;
        this.frame = frameLayout;
    }

    public static MainActivityBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and attachToParent false, so the caller must attach the returned
        // root view itself; the cast throws ClassCastException if the component yields another
        // binding type.
        return (MainActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.main_activity, null, false,
                component);
    }
}
