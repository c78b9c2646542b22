/*
 * Binds the fragment_invoice_donate layout, which needs only a RecyclerView and a TitleBarSubView
 * under its ConstraintLayout root. bind finds both by ID, or throws a NullPointerException naming
 * the first one missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentInvoiceDonateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvInvoiceDonate;

  /**
   * Uses the same R.id.titleBar constant that the entrance binding maps to a ConstraintLayout;
   * here the view must be a TitleBarSubView, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final TitleBarSubView titleBar;

  private FragmentInvoiceDonateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvInvoiceDonate, @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.rvInvoiceDonate = rvInvoiceDonate;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; a non-null parent is then
    // required only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invoice_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDonateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.rv_invoice_donate;
      RecyclerView rvInvoiceDonate = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoiceDonate == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentInvoiceDonateBinding((ConstraintLayout) rootView, rvInvoiceDonate,
          titleBar);
    }
    // With rv_invoice_donate missing, the title bar is never checked, because the block exits
    // before reaching it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
