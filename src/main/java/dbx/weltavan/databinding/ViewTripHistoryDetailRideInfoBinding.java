/*
 * Binds the trip history ride info layout: a RecyclerView named rvLocations and six text views,
 * under a ConstraintLayout root. inflate creates the tree and defers to bind. bind checks all
 * seven ids in a fixed order before building the holder, so a binding either has every view or is
 * not created. The fields are final, so the same seven views stay tied to one binding for its
 * whole life.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewTripHistoryDetailRideInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed without an adapter or layout manager; nothing in this class configures the list.
   */
  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  /**
   * Required like every other child. This class changes no visibility on it or on rvLocations.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvServiceType;

  private ViewTripHistoryDetailRideInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLocations, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvNoData, @NonNull TextView tvRemark, @NonNull TextView tvRemarkTitle,
      @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.rvLocations = rvLocations;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvNoData = tvNoData;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripHistoryDetailRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripHistoryDetailRideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout itself. Until addView below, parent, if
    // given, only supplies layout params; attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_trip_history_detail_ride_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripHistoryDetailRideInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The list is checked first and tvServiceType last. With tvDate and tvRemark both absent,
      // the break at tvDate fires and tvRemark is never looked up.
      id = R.id.rvLocations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // tvRemark and tvRemarkTitle are separate required views, and either one being absent fails
      // the whole bind.
      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      // Reached only after seven successful lookups. The cast on rootView throws
      // ClassCastException for any other root type.
      return new ViewTripHistoryDetailRideInfoBinding((ConstraintLayout) rootView, rvLocations,
          tvAmount, tvDate, tvNoData, tvRemark, tvRemarkTitle, tvServiceType);
    }
    // id holds the last assigned value, the one whose lookup returned null, for example
    // R.id.tvNoData if that were the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
