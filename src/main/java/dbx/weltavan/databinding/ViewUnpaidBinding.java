/*
 * Inflates or wraps view_unpaid and exposes its ConstraintLayout root, the check button and the
 * amount text. Both inflate overloads end in bind. bind looks up the button first and then the
 * text, so the returned binding holds both views, or an exception names the first id that was not
 * found.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of view_unpaid. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ViewUnpaidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckUnpaid;

  @NonNull
  public final TextView tvUnpaidAmount;

  /**
   * Private, reached only from bind after both lookups succeed.
   */
  private ViewUnpaidBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckUnpaid,
      @NonNull TextView tvUnpaidAmount) {
    this.rootView = rootView;
    this.btnCheckUnpaid = btnCheckUnpaid;
    this.tvUnpaidAmount = tvUnpaidAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added by addView below,
    // and a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_unpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnpaidBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.btn_check_unpaid;
      Button btnCheckUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUnpaid == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_amount;
      TextView tvUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidAmount == null) {
        break missingId;
      }

      // The cast requires view_unpaid's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ViewUnpaidBinding((ConstraintLayout) rootView, btnCheckUnpaid, tvUnpaidAmount);
    }
    // For example, if btn_check_unpaid is missing, the text lookup never runs and the message
    // names btn_check_unpaid, not tv_unpaid_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
