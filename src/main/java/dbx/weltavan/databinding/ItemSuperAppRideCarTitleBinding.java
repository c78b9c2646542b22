/*
 * Binds the ride title layout. inflate builds the tree and bind finds four text views by id: a
 * count-down timer, a hint, a remaining-waiting text and the title. bind throws a
 * NullPointerException that names the first view it cannot find. The fields are set once in the
 * private constructor and then read by callers, and getRoot returns the ConstraintLayout root.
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

public final class ItemSuperAppRideCarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvMonkeyBranchHint;

  @NonNull
  public final TextView tvRemainingWaiting;

  @NonNull
  public final TextView tvRideCarTitle;

  private ItemSuperAppRideCarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvMonkeyBranchHint,
      @NonNull TextView tvRemainingWaiting, @NonNull TextView tvRideCarTitle) {
    this.rootView = rootView;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvMonkeyBranchHint = tvMonkeyBranchHint;
    this.tvRemainingWaiting = tvRemainingWaiting;
    this.tvRideCarTitle = tvRideCarTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The layout is attached on the next line, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of the checks decides which id the error names. tv_count_down_timer is checked
    // first and tv_ride_car_title last, so with both missing only the timer is reported.
    missingId: {
      id = R.id.tv_count_down_timer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_monkey_branch_hint;
      TextView tvMonkeyBranchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMonkeyBranchHint == null) {
        break missingId;
      }

      id = R.id.tv_remaining_waiting;
      TextView tvRemainingWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingWaiting == null) {
        break missingId;
      }

      id = R.id.tv_ride_car_title;
      TextView tvRideCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRideCarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException after all four children were found.
      return new ItemSuperAppRideCarTitleBinding((ConstraintLayout) rootView, tvCountDownTimer,
          tvMonkeyBranchHint, tvRemainingWaiting, tvRideCarTitle);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
