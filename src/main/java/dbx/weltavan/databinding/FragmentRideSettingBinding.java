/*
 * Holds typed references to the views of the fragment_ride_setting layout, including three
 * included sub-layouts that are each held as their own binding object. Either inflate overload
 * inflates the layout and passes its root to bind, or bind can be given a root that was inflated
 * elsewhere. bind checks the children in a fixed order and stops at the first id with no matching
 * view, throwing with that id's resource name. Otherwise it builds the binding around the root
 * ConstraintLayout, which is stored twice: as rootView, returned by getRoot, and as layoutRe.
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

public final class FragmentRideSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind also stores in layoutRe.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TooltipComposeView addressTooltip;

  @NonNull
  public final EditRecyclerAddedView callCarEditBar;

  /**
   * Binding of an included layout, built in bind from the view under choose_address_bottom rather
   * than kept as a plain View.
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

  /**
   * Not found by id: bind sets this to the root itself, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutRe;

  /**
   * Like chooseAddressBottom and standardToolbar, this is held as the included layout's binding
   * and not as a View.
   */
  @NonNull
  public final ItemConfirmNextStepBinding nextStepLayout;

  @NonNull
  public final RecommendListRecyclerView recommendListView;

  @NonNull
  public final ToolbarCommonBinding standardToolbar;

  @NonNull
  public final TextView tvSkip;

  /**
   * Only bind calls this, after every child lookup has succeeded and each included view has been
   * wrapped.
   */
  private FragmentRideSettingBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // a given parent only supplies layout params here. Attaching happens next, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ride_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideSettingBinding bind(@NonNull View rootView) {
    // Last id tried; each break leaves it in place so the exception can name it.
    int id;
    missingId: {
      id = R.id.address_tooltip;
      // findChildViewById returns null when no view under the root has this id. Its result is cast
      // to the local's type, so a view of another class with this id throws ClassCastException
      // rather than reaching the null check.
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
      // Wrapped right after its own null check. If a later id then turns out to be missing, this
      // nested binding is dropped along with the thrown exception.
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

      // Taken as the root rather than looked up, because findChildViewById searches only beneath
      // the root and never matches the root itself. The cast throws ClassCastException for a
      // non-ConstraintLayout root before the remaining lookups run.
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
      // Third included layout; as with the other two, only its containing view is checked here.
      ToolbarCommonBinding binding_standardToolbar = ToolbarCommonBinding.bind(standardToolbar);

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded. The root is passed twice, as
      // rootView and as layoutRe.
      return new FragmentRideSettingBinding((ConstraintLayout) rootView, addressTooltip,
          callCarEditBar, binding_chooseAddressBottom, clListView, commonLocationRecycler,
          imageBack, imageBackButton, layoutRe, binding_nextStepLayout, recommendListView,
          binding_standardToolbar, tvSkip);
    }
    // Converts the failing id to its resource name, for example one ending in id/tv_skip when
    // tv_skip is absent, and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
