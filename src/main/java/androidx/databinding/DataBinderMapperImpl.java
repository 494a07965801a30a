/*
 * Maps each of the app's layout ids to the binding class that wraps a view inflated from it, for
 * the data-binding runtime. Only getDataBinder with a single view returns bindings: one case per
 * layout, and a binding's name does not always follow its layout's, as compass_fragment gives
 * GameLayoutBinding. The other lookups answer null or 0, since no layout has a merge root, a tag
 * lookup or variables.
 */
package androidx.databinding;

import android.view.View;

import com.conghuy.compass.R;

import app.databinding.DonateBinding;
import app.databinding.FrameOnlyBinding;
import app.databinding.GameLayoutBinding;
import app.databinding.IconTextImplBinding;
import app.databinding.IconsInfoBinding;
import app.databinding.LinearItemTextBinding;
import app.databinding.LinearLayoutOnlyBinding;
import app.databinding.MainActivityImplBinding;
import app.databinding.RecyclerAdsImplBinding;
import app.databinding.TextFrameImplBinding;
import app.databinding.TextItemLinearBinding;

/**
 * The app's layout to binding table, which DataBindingUtil loads by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The layout id alone chooses the binding, and each binding is built from the component
        // and the inflated root view.
        switch (layoutId) {
            case R.layout.main_activity:
                return new MainActivityImplBinding(component, view);
            case R.layout.header_item:
                return new IconsInfoBinding(component, view);
            case R.layout.compass_fragment:
                return new GameLayoutBinding(component, view);
            case R.layout.infos_fragment:
                return new RecyclerAdsImplBinding(component, view);
            case R.layout.donate:
                return new DonateBinding(component, view);
            case R.layout.item_title:
                return new TextItemLinearBinding(component, view);
            case R.layout.item_app:
                return new TextFrameImplBinding(component, view);
            case R.layout.item_icon_text:
                return new IconTextImplBinding(component, view);
            case R.layout.item_native_ad:
                return new FrameOnlyBinding(component, view);
            case R.layout.item_native_ad_linear:
                return new LinearLayoutOnlyBinding(component, view);
            case R.layout.item_ad:
                return new LinearItemTextBinding(component, view);
            default:
                // A layout id not listed above gets null, meaning this mapper has no binding for
                // it.
                return null;
        }
    }

    /**
     * No layout of the app has a merge root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, not a layout id.
        return 0;
    }

    /**
     * The layouts declare no variables, so there are no BR ids.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
