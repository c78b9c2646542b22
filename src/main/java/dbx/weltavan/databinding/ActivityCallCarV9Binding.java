/*
 * Binds the activity_call_car_v9 layout, whose root is a ConstraintLayout, to a typed holder for
 * its one required child, the FragmentContainerView callCarFragment. Both inflate overloads
 * inflate the layout and hand the root to bind, which looks up the child and builds the holder;
 * bind can also be called directly on a view that is already inflated.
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

public final class ActivityCallCarV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView callCarFragment;

  /**
   * Private, so instances come only from bind, which passes the child only after its lookup
   * returned non-null.
   */
  private ActivityCallCarV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView callCarFragment) {
    this.rootView = rootView;
    this.callCarFragment = callCarFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallCarV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallCarV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the view is
    // added by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_car_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallCarV9Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      FragmentContainerView callCarFragment = ViewBindings.findChildViewById(rootView, R.id.callCarFragment);
      if (callCarFragment == null) {
        id = R.id.callCarFragment;
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it is
      // reached only after the child has been found.
      return new ActivityCallCarV9Binding((ConstraintLayout) rootView, callCarFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
