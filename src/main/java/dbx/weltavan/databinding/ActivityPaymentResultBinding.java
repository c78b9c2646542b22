/*
 * Binds the activity_payment_result layout, whose ConstraintLayout root must hold a FrameLayout
 * with ID payment_result_container. inflate creates the tree and passes it to bind, which checks
 * that one child and throws if it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with this ID but a class other than FrameLayout makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout paymentResultContainer;

  private ActivityPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout paymentResultContainer) {
    this.rootView = rootView;
    this.paymentResultContainer = paymentResultContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.payment_result_container;
      FrameLayout paymentResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentResultContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityPaymentResultBinding((ConstraintLayout) rootView, paymentResultContainer);
    }
    // Reached only through the break above, so id is R.id.payment_result_container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
