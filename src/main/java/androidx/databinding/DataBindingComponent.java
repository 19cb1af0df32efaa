package androidx.databinding;

/**
 * The component interface the data binding compiler would generate. The app declares no binding
 * adapters on instances, so it has no methods.
 */
public interface DataBindingComponent {
}
