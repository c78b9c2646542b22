/*
 * Binds the item_super_app_ride_car_cancel_btn layout, whose ConstraintLayout root must contain a
 * TextView with id tv_cancel_call_car. inflate creates the tree, and bind looks up the text view
 * and returns a binding or throws a NullPointerException naming the id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSuperAppRideCarCancelBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelCallCar;

  /**
   * The constructor is private, so bind is the only way in and tvCancelCallCar is never null in a
   * built binding.
   */
  private ItemSuperAppRideCarCancelBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelCallCar) {
    this.rootView = rootView;
    this.tvCancelCallCar = tvCancelCallCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarCancelBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarCancelBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_super_app_ride_car_cancel_btn, parent, false);
    // The root is added only when attachToParent is true, and then as the parent's last child,
    // after inflate has already given it layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarCancelBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel_call_car;
      TextView tvCancelCallCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCallCar == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type that does contain the text
      // view throws ClassCastException rather than the missing-view exception.
      return new ItemSuperAppRideCarCancelBtnBinding((ConstraintLayout) rootView,
          tvCancelCallCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
