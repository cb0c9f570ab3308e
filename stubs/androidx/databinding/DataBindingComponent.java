// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served): the
// component that generated bindings receive; this app's layouts use no binding adapters, so it
// declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
