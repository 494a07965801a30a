package androidx.databinding;

/**
 * The app's binding component, which the data-binding runtime names; the layouts use no binding
 * adapters of their own, so it declares none.
 */
public interface DataBindingComponent {
}
