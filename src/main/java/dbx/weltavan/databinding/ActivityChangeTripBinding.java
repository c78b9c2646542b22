/*
 * Binds the activity_change_trip layout, whose root is a ConstraintLayout, to six typed child
 * views. Either inflate overload builds the tree from that layout and passes its root to bind.
 * bind finds each child by id in field order, and on the first one absent it throws a
 * NullPointerException naming that id instead of returning.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityChangeTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final LinearLayout llTripFee;

  @NonNull
  public final RecyclerView rvTrip;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvTripAmount;

  @NonNull
  public final TextView tvTripDesc;

  private ActivityChangeTripBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar appBar,
      @NonNull LinearLayout llTripFee, @NonNull RecyclerView rvTrip, @NonNull ScrollView svContainer,
      @NonNull TextView tvTripAmount, @NonNull TextView tvTripDesc) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llTripFee = llTripFee;
    this.rvTrip = rvTrip;
    this.svContainer = svContainer;
    this.tvTripAmount = tvTripAmount;
    this.tvTripDesc = tvTripDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs.
    // When a parent is given, the root still takes its layout params from it.
    View root = inflater.inflate(R.layout.activity_change_trip, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTripBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A null result at any step breaks to the throw below. Reaching the return means all six
    // lookups succeeded.
    missingId: {
      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ll_trip_fee;
      LinearLayout llTripFee = ViewBindings.findChildViewById(rootView, id);
      if (llTripFee == null) {
        break missingId;
      }

      id = R.id.rv_trip;
      RecyclerView rvTrip = ViewBindings.findChildViewById(rootView, id);
      if (rvTrip == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_trip_amount;
      TextView tvTripAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAmount == null) {
        break missingId;
      }

      id = R.id.tv_trip_desc;
      TextView tvTripDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDesc == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or this cast fails.
      return new ActivityChangeTripBinding((ConstraintLayout) rootView, appBar, llTripFee, rvTrip,
          svContainer, tvTripAmount, tvTripDesc);
    }
    // Example: if app_bar is found but ll_trip_fee is not, the scan stops there. The message names
    // ll_trip_fee even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
