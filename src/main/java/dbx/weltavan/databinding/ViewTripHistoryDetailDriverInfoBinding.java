/*
 * Holds typed references to the views of the view_trip_history_detail_driver_info layout, whose
 * root is a MaterialCardView. Both inflate overloads inflate that layout and hand the root to
 * bind. bind looks up six child views by ID in a fixed order and builds the binding only when
 * every one is found; otherwise it throws, naming the first absent ID. Fields are set once in the
 * constructor and never change.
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

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.rideCar.RideCarSmallDriverView;
import dbx.weltavan.v9.base.widget.rideCar.YamatoRideDriverView;
import dbx.weltavan.v9.record.fragment.callcar.detail.widget.TripHistoryDetailDriverActionView;
import dbx.weltavan.v9.record.fragment.callcar.detail.widget.TripHistoryDetailDriverEvaluationView;

public final class ViewTripHistoryDetailDriverInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TripHistoryDetailDriverActionView viewAction;

  @NonNull
  public final TripHistoryDetailDriverEvaluationView viewEvaluation;

  @NonNull
  public final RideCarSmallDriverView viewSmallDriverInfo;

  @NonNull
  public final YamatoRideDriverView viewYamatoRideDriver;

  private ViewTripHistoryDetailDriverInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvNoData,
      @NonNull TripHistoryDetailDriverActionView viewAction,
      @NonNull TripHistoryDetailDriverEvaluationView viewEvaluation,
      @NonNull RideCarSmallDriverView viewSmallDriverInfo,
      @NonNull YamatoRideDriverView viewYamatoRideDriver) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvNoData = tvNoData;
    this.viewAction = viewAction;
    this.viewEvaluation = viewEvaluation;
    this.viewSmallDriverInfo = viewSmallDriverInfo;
    this.viewYamatoRideDriver = viewYamatoRideDriver;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripHistoryDetailDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripHistoryDetailDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching, when asked, is done by addView below, so bind sees the same
    // unattached-style call either way.
    View root = inflater.inflate(R.layout.view_trip_history_detail_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripHistoryDetailDriverInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.clContainer;
      // findChildViewById searches below rootView; a null result jumps out of the labelled block
      // with id still set to this view's ID.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.viewAction;
      TripHistoryDetailDriverActionView viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      id = R.id.viewEvaluation;
      TripHistoryDetailDriverEvaluationView viewEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (viewEvaluation == null) {
        break missingId;
      }

      id = R.id.viewSmallDriverInfo;
      RideCarSmallDriverView viewSmallDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallDriverInfo == null) {
        break missingId;
      }

      id = R.id.viewYamatoRideDriver;
      YamatoRideDriverView viewYamatoRideDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewYamatoRideDriver == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast assumes the root is a
      // MaterialCardView; a different view passed to bind fails here with ClassCastException.
      return new ViewTripHistoryDetailDriverInfoBinding((MaterialCardView) rootView, clContainer,
          tvNoData, viewAction, viewEvaluation, viewSmallDriverInfo, viewYamatoRideDriver);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // tvNoData, for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
