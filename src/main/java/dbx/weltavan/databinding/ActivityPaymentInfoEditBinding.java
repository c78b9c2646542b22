/*
 * Binds the payment info edit layout, exposing its ConstraintLayout root and a
 * FragmentContainerView for the edit fragment. Inflating always goes through bind. bind returns
 * the holder once that container is found, or throws with its resource name.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPaymentInfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView payEditFragment;

  private ActivityPaymentInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView payEditFragment) {
    this.rootView = rootView;
    this.payEditFragment = payEditFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done only by addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_payment_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentInfoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.payEditFragment;
      // A null result means the id was not found inside rootView, and the block is left so the
      // exception is thrown.
      FragmentContainerView payEditFragment = ViewBindings.findChildViewById(rootView, id);
      if (payEditFragment == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityPaymentInfoEditBinding((ConstraintLayout) rootView, payEditFragment);
    }
    // The message names payEditFragment through its full resource name, since that is the only id
    // that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
