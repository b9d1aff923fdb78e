package androidx.databinding;

/**
 * As data binding generates it when the app declares no binding adapters: empty.
 */
public interface DataBindingComponent {
}
