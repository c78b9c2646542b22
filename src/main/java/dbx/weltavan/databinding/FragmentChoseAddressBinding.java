/*
 * Holds typed references to the views of the fragment_chose_address layout, so callers read them
 * as fields instead of looking them up by id. Either inflate method builds the view tree and hands
 * its root to bind. bind finds each required child in a fixed order, wraps the three included
 * sub-layouts in their own binding types, and passes everything to the private constructor. The
 * root must be a ConstraintLayout, and it doubles as layoutRe. Any required view that cannot be
 * found stops bind with an exception naming that view's resource, so a returned instance always
 * has every field set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TooltipComposeView;
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAddedView;
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.RecommendListRecyclerView;

public final class FragmentChoseAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object as layoutRe.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TooltipComposeView addressTooltip;

  @NonNull
  public final EditRecyclerAddedView callCarEditBar;

  /**
   * Binding for an included sub-layout, created in bind from the view found under
   * choose_address_bottom.
   */
  @NonNull
  public final ItemChooseAddressBottomBinding chooseAddressBottom;

  @NonNull
  public final CoordinatorLayout clListView;

  @NonNull
  public final RecyclerView commonLocationRecycler;

  @NonNull
  public final MaterialCardView imageBack;

  @NonNull
  public final AppCompatImageButton imageBackButton;

  @NonNull
  public final ConstraintLayout layoutRe;

  @NonNull
  public final ItemConfirmNextStepBinding nextStepLayout;

  @NonNull
  public final RecommendListRecyclerView recommendListView;

  @NonNull
  public final ToolbarCommonBinding standardToolbar;

  @NonNull
  public final TextView tvSkip;

  /**
   * Only bind calls this, after each argument has been found non-null, so the fields never hold
   * null.
   */
  private FragmentChoseAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TooltipComposeView addressTooltip, @NonNull EditRecyclerAddedView callCarEditBar,
      @NonNull ItemChooseAddressBottomBinding chooseAddressBottom,
      @NonNull CoordinatorLayout clListView, @NonNull RecyclerView commonLocationRecycler,
      @NonNull MaterialCardView imageBack, @NonNull AppCompatImageButton imageBackButton,
      @NonNull ConstraintLayout layoutRe, @NonNull ItemConfirmNextStepBinding nextStepLayout,
      @NonNull RecommendListRecyclerView recommendListView,
      @NonNull ToolbarCommonBinding standardToolbar, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.addressTooltip = addressTooltip;
    this.callCarEditBar = callCarEditBar;
    this.chooseAddressBottom = chooseAddressBottom;
    this.clListView = clListView;
    this.commonLocationRecycler = commonLocationRecycler;
    this.imageBack = imageBack;
    this.imageBackButton = imageBackButton;
    this.layoutRe = layoutRe;
    this.nextStepLayout = nextStepLayout;
    this.recommendListView = recommendListView;
    this.standardToolbar = standardToolbar;
    this.tvSkip = tvSkip;
  }

  /**
   * Gives the top view of the whole layout, which is what gets placed in a parent or window, not
   * any one child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentChoseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that fit it; attachToParent true requires
   * a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentChoseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and attaching is done by hand below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoseAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Lookups run top to bottom, so when several views are missing, the first one in this order is
    // the one reported.
    missingId: {
      id = R.id.address_tooltip;
      TooltipComposeView addressTooltip = ViewBindings.findChildViewById(rootView, id);
      if (addressTooltip == null) {
        break missingId;
      }

      id = R.id.call_car_edit_bar;
      EditRecyclerAddedView callCarEditBar = ViewBindings.findChildViewById(rootView, id);
      if (callCarEditBar == null) {
        break missingId;
      }

      id = R.id.choose_address_bottom;
      View chooseAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (chooseAddressBottom == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the included layout's own bind runs on a
      // real view and may itself throw for views missing inside it.
      ItemChooseAddressBottomBinding binding_chooseAddressBottom = ItemChooseAddressBottomBinding.bind(chooseAddressBottom);

      id = R.id.cl_list_view;
      CoordinatorLayout clListView = ViewBindings.findChildViewById(rootView, id);
      if (clListView == null) {
        break missingId;
      }

      id = R.id.commonLocationRecycler;
      RecyclerView commonLocationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonLocationRecycler == null) {
        break missingId;
      }

      id = R.id.image_back;
      MaterialCardView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_back_button;
      AppCompatImageButton imageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBackButton == null) {
        break missingId;
      }

      // The child search covers the descendants of rootView, not rootView itself, so the root
      // layout is taken by cast; a root of another type fails here with ClassCastException.
      ConstraintLayout layoutRe = (ConstraintLayout) rootView;

      id = R.id.next_step_layout;
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      ItemConfirmNextStepBinding binding_nextStepLayout = ItemConfirmNextStepBinding.bind(nextStepLayout);

      id = R.id.recommend_list_view;
      RecommendListRecyclerView recommendListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendListView == null) {
        break missingId;
      }

      id = R.id.standard_toolbar;
      View standardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbar == null) {
        break missingId;
      }
      ToolbarCommonBinding binding_standardToolbar = ToolbarCommonBinding.bind(standardToolbar);

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new FragmentChoseAddressBinding((ConstraintLayout) rootView, addressTooltip,
          callCarEditBar, binding_chooseAddressBottom, clListView, commonLocationRecycler,
          imageBack, imageBackButton, layoutRe, binding_nextStepLayout, recommendListView,
          binding_standardToolbar, tvSkip);
    }
    // Example: if tv_skip is absent, id still holds R.id.tv_skip at the break, and getResourceName
    // turns it into a package:id/tv_skip style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
