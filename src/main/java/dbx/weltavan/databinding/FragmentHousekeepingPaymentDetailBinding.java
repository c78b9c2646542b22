/*
 * Binds the fragment_housekeeping_payment_detail layout. inflate creates the tree and bind checks
 * each required child under the root, building the binding only if all of them are present. The
 * detail_shimmer include is wrapped in a nested ViewShimmerViewBinding, while the list, the total
 * texts, the divider and the ServiceTitleView are exposed directly.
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
import dbx.weltavan.v9.base.widget.ServiceTitleView;

public final class FragmentHousekeepingPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailList;

  /**
   * A binding of the included shimmer layout, not a View; use its getRoot to reach the included
   * view itself.
   */
  @NonNull
  public final ViewShimmerViewBinding detailShimmer;

  @NonNull
  public final TextView detailTotalAmount;

  @NonNull
  public final TextView detailTotalTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ServiceTitleView serviceTitle;

  /**
   * Private, so bind is the only way to build an instance, and it does so only once every argument
   * is non-null.
   */
  private FragmentHousekeepingPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailList, @NonNull ViewShimmerViewBinding detailShimmer,
      @NonNull TextView detailTotalAmount, @NonNull TextView detailTotalTitle,
      @NonNull View divider, @NonNull ServiceTitleView serviceTitle) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.detailShimmer = detailShimmer;
    this.detailTotalAmount = detailTotalAmount;
    this.detailTotalTitle = detailTotalTitle;
    this.divider = divider;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHousekeepingPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHousekeepingPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the layout's own root is returned for bind;
    // attaching, if requested, is done by hand.
    View root = inflater.inflate(R.layout.fragment_housekeeping_payment_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHousekeepingPaymentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.detail_list;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.detail_shimmer;
      View detailShimmer = ViewBindings.findChildViewById(rootView, id);
      if (detailShimmer == null) {
        break missingId;
      }
      // The nested bind runs right after detail_shimmer is found, before detail_total_amount and
      // the later views are looked up.
      ViewShimmerViewBinding detailShimmerBinding = ViewShimmerViewBinding.bind(detailShimmer);

      id = R.id.detail_total_amount;
      TextView detailTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailTotalAmount == null) {
        break missingId;
      }

      id = R.id.detail_total_title;
      TextView detailTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTotalTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.service_title;
      ServiceTitleView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // all child lookups have passed.
      return new FragmentHousekeepingPaymentDetailBinding((ConstraintLayout) rootView, detailList,
          detailShimmerBinding, detailTotalAmount, detailTotalTitle, divider, serviceTitle);
    }
    // If detail_total_title were absent, id would still hold R.id.detail_total_title, and the
    // message would end with id/detail_total_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
