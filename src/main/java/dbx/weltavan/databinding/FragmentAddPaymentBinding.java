/*
 * Binds fragment_add_payment, a LinearLayout root holding the RecyclerView rvOtherPayment and a
 * TitleBarSubView toolbar. inflate builds the tree detached, optionally adds it to a parent, and
 * defers to bind. bind checks rvOtherPayment before toolbar and throws, naming the first one found
 * missing. The RecyclerView is only located here; no adapter or layout manager is set on it.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Holds the views of fragment_add_payment. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentAddPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOtherPayment;

  @NonNull
  public final TitleBarSubView toolbar;

  private FragmentAddPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOtherPayment,
      @NonNull TitleBarSubView toolbar) {
    this.rootView = rootView;
    this.rvOtherPayment = rvOtherPayment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_payment, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.rvOtherPayment;
      // The order matters: if both rvOtherPayment and toolbar are missing, the message names
      // rvOtherPayment, since the break comes before toolbar is checked.
      RecyclerView rvOtherPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherPayment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup searches only below rootView, so a view with R.id.toolbar elsewhere in the
      // window is never picked up.
      TitleBarSubView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAddPaymentBinding((LinearLayout) rootView, rvOtherPayment, toolbar);
    }
    // getResourceName turns the stored id into a readable name for the message, such as one ending
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
