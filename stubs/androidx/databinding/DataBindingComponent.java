// Stand-in for androidx.databinding.DataBindingComponent, which the databinding compiler generates per app (it is
// not in databinding-runtime): empty, as the app declares no instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
