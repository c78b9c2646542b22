/*
 * Binds the redeem screen layout under a root ConstraintLayout: a service title, coupon and
 * discount section labels, a coupon option selector, a discount options container, an empty-state
 * view and a RecyclerView of points. inflate creates the tree from R.layout.fragment_redeem and
 * always finishes in bind. bind resolves the seven children in order and builds the holder only if
 * none is missing. The holder keeps no state beyond these fixed references, and the root is
 * reached only through getRoot.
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
import dbx.weltavan.v9.base.widget.EmptyHousekeepingView;
import dbx.weltavan.v9.base.widget.HouseOptionSelectionView;
import dbx.weltavan.v9.base.widget.ServiceTitleView;

public final class FragmentRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponSection;

  @NonNull
  public final HouseOptionSelectionView couponSelection;

  @NonNull
  public final ConstraintLayout discountOptions;

  @NonNull
  public final TextView discountSection;

  @NonNull
  public final EmptyHousekeepingView emptyDiscount;

  @NonNull
  public final RecyclerView pointList;

  @NonNull
  public final ServiceTitleView serviceTitle;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private FragmentRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponSection, @NonNull HouseOptionSelectionView couponSelection,
      @NonNull ConstraintLayout discountOptions, @NonNull TextView discountSection,
      @NonNull EmptyHousekeepingView emptyDiscount, @NonNull RecyclerView pointList,
      @NonNull ServiceTitleView serviceTitle) {
    this.rootView = rootView;
    this.couponSection = couponSection;
    this.couponSelection = couponSelection;
    this.discountOptions = discountOptions;
    this.discountSection = discountSection;
    this.emptyDiscount = emptyDiscount;
    this.pointList = pointList;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // optional addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Leaving this labelled block by break skips construction. If coupon_selection is the first
    // null lookup, coupon_section has already been found and id equals R.id.coupon_selection, so
    // the exception names coupon_selection.
    missingId: {
      id = R.id.coupon_section;
      TextView couponSection = ViewBindings.findChildViewById(rootView, id);
      if (couponSection == null) {
        break missingId;
      }

      id = R.id.coupon_selection;
      HouseOptionSelectionView couponSelection = ViewBindings.findChildViewById(rootView, id);
      if (couponSelection == null) {
        break missingId;
      }

      id = R.id.discount_options;
      ConstraintLayout discountOptions = ViewBindings.findChildViewById(rootView, id);
      if (discountOptions == null) {
        break missingId;
      }

      id = R.id.discount_section;
      TextView discountSection = ViewBindings.findChildViewById(rootView, id);
      if (discountSection == null) {
        break missingId;
      }

      id = R.id.empty_discount;
      EmptyHousekeepingView emptyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (emptyDiscount == null) {
        break missingId;
      }

      id = R.id.point_list;
      RecyclerView pointList = ViewBindings.findChildViewById(rootView, id);
      if (pointList == null) {
        break missingId;
      }

      id = R.id.service_title;
      ServiceTitleView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind on a view of another class throws
      // ClassCastException even when all seven children exist.
      return new FragmentRedeemBinding((ConstraintLayout) rootView, couponSection, couponSelection,
          discountOptions, discountSection, emptyDiscount, pointList, serviceTitle);
    }
    // The message joins the fixed prefix with the resource name, for example a name ending in
    // id/point_list when the list is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
