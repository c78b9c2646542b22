/*
 * Binds the view_ride_multitask_main layout, whose root is a ConstraintLayout, and exposes a
 * LinearLayout, a RecyclerView, a TextView and a BannerPagesView as public fields. The static
 * inflate methods build the view tree and pass it to bind. bind resolves the four children by ID
 * in order and throws a NullPointerException naming the first one that is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;

public final class ViewRideMultitaskMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTaskStatusHeader;

  @NonNull
  public final RecyclerView rvMultitaskCard;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final BannerPagesView viewBannerPages;

  private ViewRideMultitaskMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTaskStatusHeader, @NonNull RecyclerView rvMultitaskCard,
      @NonNull TextView tvTaskStatus, @NonNull BannerPagesView viewBannerPages) {
    this.rootView = rootView;
    this.llTaskStatusHeader = llTaskStatusHeader;
    this.rvMultitaskCard = rvMultitaskCard;
    this.tvTaskStatus = tvTaskStatus;
    this.viewBannerPages = viewBannerPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRideMultitaskMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRideMultitaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the third argument is always false, and when attachment is
    // asked for it is done by addView. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_ride_multitask_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRideMultitaskMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_task_status_header;
      LinearLayout llTaskStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTaskStatusHeader == null) {
        break missingId;
      }

      id = R.id.rv_multitask_card;
      RecyclerView rvMultitaskCard = ViewBindings.findChildViewById(rootView, id);
      if (rvMultitaskCard == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // view_banner_pages is the same ID name used in view_ride_car_main. The lookup starts from
      // this rootView, so each layout's instance is found separately.
      id = R.id.view_banner_pages;
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      // The cast to ConstraintLayout must match the layout's top-level element, or it throws
      // ClassCastException.
      return new ViewRideMultitaskMainBinding((ConstraintLayout) rootView, llTaskStatusHeader,
          rvMultitaskCard, tvTaskStatus, viewBannerPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
