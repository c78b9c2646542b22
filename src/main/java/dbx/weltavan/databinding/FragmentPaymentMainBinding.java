/*
 * Wraps an already inflated fragment_payment_main view tree and exposes its tab layout and loading
 * indicator as typed fields. Both inflate overloads end in bind. bind looks up each required child
 * by id and calls the private constructor only after every lookup succeeds, so no binding can
 * exist with a view absent. Callers use getRoot to reach the LinearLayout that holds everything.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.PaymentTabLayout;

/**
 * Holds the views of fragment_payment_main. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentPaymentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaymentTabLayout paymentTabLayout;

  @NonNull
  public final ProgressBar progressLoading;

  private FragmentPaymentMainBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentTabLayout paymentTabLayout,
      @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.paymentTabLayout = paymentTabLayout;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is always left false here and done by hand below, so the value returned is the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_payment_main, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. The one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.paymentTabLayout;
      PaymentTabLayout paymentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTabLayout == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentPaymentMainBinding((LinearLayout) rootView, paymentTabLayout, progressLoading);
    }
    // Turns the numeric id into a readable name of the form package:id/entry. For example, the
    // name ends in id/progressLoading when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
