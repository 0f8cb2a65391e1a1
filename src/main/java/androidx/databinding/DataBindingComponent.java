package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for the app. It would declare one
 * getter per class holding instance binding adapters; this app has none, so it is empty.
 */
public interface DataBindingComponent {
}
