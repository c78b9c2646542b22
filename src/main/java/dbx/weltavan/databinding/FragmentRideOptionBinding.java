/*
 * Holds typed references to the views of the fragment_ride_option layout, so callers reach them
 * without their own id lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind can also be called directly on a root that was inflated elsewhere. bind looks up each
 * required child by id and wraps the included title view in its own binding type. It throws at the
 * first id it cannot find, naming that id, and otherwise builds the binding around the root
 * ConstraintLayout that getRoot returns.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentRideOptionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is the ViewBinding accessor for the
   * inflated root.
   */
  private final ConstraintLayout rootView;

  public final Button btnNegative;

  public final Button btnPositive;

  public final ConstraintLayout clAction;

  public final FrameLayout clRateTips;

  public final View divider;

  public final NestedScrollView ncvContainer;

  public final RecyclerView rvRideOptions;

  public final TextView tvRatioTips;

  /**
   * Held as the included layout's binding object rather than a plain View; bind builds it from the
   * view found under view_popup_title.
   */
  public final ViewPopupTitleBinding viewPopupTitle;

  /**
   * Private because bind is the only caller, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private FragmentRideOptionBinding(ConstraintLayout rootView, Button btnNegative, Button btnPositive,
      ConstraintLayout clAction, FrameLayout clRateTips, View divider, NestedScrollView ncvContainer,
      RecyclerView rvRideOptions, TextView tvRatioTips, ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clAction = clAction;
    this.clRateTips = clRateTips;
    this.divider = divider;
    this.ncvContainer = ncvContainer;
    this.rvRideOptions = rvRideOptions;
    this.tvRatioTips = tvRatioTips;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true inflate would return
    // the parent instead of the layout's root, and bind needs that root. Attaching is done by hand
    // next, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ride_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideOptionBinding bind(@NonNull View rootView) {
    // A break leaves this at the id that failed, which the error message after the block then
    // names.
    int id;
    missingId: {
      id = R.id.btnNegative;
      // findChildViewById returns null when no view under the root carries the id. The first null
      // jumps out of the labeled block, so later ids are not checked.
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.cl_rate_tips;
      FrameLayout clRateTips = ViewBindings.findChildViewById(rootView, id);
      if (clRateTips == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ncvContainer;
      NestedScrollView ncvContainer = ViewBindings.findChildViewById(rootView, id);
      if (ncvContainer == null) {
        break missingId;
      }

      id = R.id.rv_ride_options;
      RecyclerView rvRideOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvRideOptions == null) {
        break missingId;
      }

      id = R.id.tv_ratio_tips;
      TextView tvRatioTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTips == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // The included title is found as a plain View and wrapped only after its own null check.
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRideOptionBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          clAction, clRateTips, divider, ncvContainer, rvRideOptions, tvRatioTips,
          binding_viewPopupTitle);
    }
    // Turns the failing id into its full resource name, for example one ending in id/btnPositive,
    // and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
