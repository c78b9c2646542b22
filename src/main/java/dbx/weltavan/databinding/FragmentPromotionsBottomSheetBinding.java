/*
 * Binds the promotions bottom-sheet layout to a holder of its root ConstraintLayout, a primary
 * button, a height-capped recycler list and a title bar. inflate builds the view tree from
 * R.layout.fragment_promotions_bottom_sheet and always routes through bind, so both entry points
 * enforce the same three-child check. Instances are created only inside bind, and only once every
 * child has been found.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.MaxHeightRecyclerView;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentPromotionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final MaxHeightRecyclerView maxheightRecyclerView;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentPromotionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull MaxHeightRecyclerView maxheightRecyclerView, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.maxheightRecyclerView = maxheightRecyclerView;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. The root is added separately, before bind runs. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_promotions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Children are checked in the order below, so when several are missing only the first,
    // starting with below_primary_button, is reported. id is reassigned before each lookup, so the
    // throw names the one that just failed.
    missingId: {
      id = R.id.below_primary_button;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.maxheight_recyclerView;
      MaxHeightRecyclerView maxheightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (maxheightRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      return new FragmentPromotionsBottomSheetBinding((ConstraintLayout) rootView,
          belowPrimaryButton, maxheightRecyclerView, viewPopupTitle);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
