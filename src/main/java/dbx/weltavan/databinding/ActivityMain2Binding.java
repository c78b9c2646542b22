/*
 * Wraps the main screen's layout, whose root is a RelativeLayout, in one object that holds a
 * final, typed reference to each of its 25 required child views. inflate builds the tree from the
 * layout resource and passes the root to bind; bind can also be called alone on a tree that
 * already exists. bind resolves the children by id one after another in a fixed order. It returns
 * a binding only when all of them are found, and otherwise throws with the resource name of the
 * first id that was missing. The references are resolved once and then stay fixed for the life of
 * the instance.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.roughike.bottombar.BottomBar;

import dbx.weltavan.R;

/**
 * All fields are final and filled only by the private constructor, so holding an instance means
 * every listed view was present when bind ran.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. Unlike the other fields, it is
   * obtained by a cast rather than by an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Comes from the com.roughike.bottombar library. If the view inflated under bb_bottom_bar is
   * some other class, the cast in bind throws ClassCastException.
   */
  @NonNull
  public final BottomBar bbBottomBar;

  /**
   * Uses the appcompat ButtonBarLayout class, so the view under bbl_btn_bar_layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final ButtonBarLayout bblBtnBarLayout;

  @NonNull
  public final CoordinatorLayout clCoordinatorContainer;

  /**
   * This container and flFragmentDiscoverContainer are separate FrameLayouts with different ids.
   * Code that swaps content must name the one it means.
   */
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final FrameLayout flFragmentDiscoverContainer;

  @NonNull
  public final ImageView ivToolbarItemCallCar;

  @NonNull
  public final ImageView ivToolbarItemNearby;

  @NonNull
  public final ImageView ivToolbarItemPayCredit;

  @NonNull
  public final ImageView ivToolbarItemSigning;

  @NonNull
  public final ImageView ivTopTabCallCar;

  @NonNull
  public final ImageView ivTopTabNearby;

  @NonNull
  public final ImageView ivTopTabPayCredit;

  @NonNull
  public final ImageView ivTopTabSigning;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final RelativeLayout rlBarItemCallCarFullLayout;

  @NonNull
  public final RelativeLayout rlBarItemCreditCardFullLayout;

  @NonNull
  public final RelativeLayout rlBarItemNearbyFullLayout;

  @NonNull
  public final RelativeLayout rlBarItemSigningFullLayout;

  @NonNull
  public final LinearLayout rlMainItemCallCarFullLayout;

  @NonNull
  public final LinearLayout rlMainItemCreditCardFullLayout;

  @NonNull
  public final LinearLayout rlMainItemNearbyFullLayout;

  @NonNull
  public final LinearLayout rlMainItemSigningFullLayout;

  /**
   * The appcompat Toolbar, not android.widget.Toolbar. R.id.tb_toolbar is one shared constant, and
   * the location picker binding reads the same id as a RelativeLayout, so the class behind it
   * depends on which layout is bound.
   */
  @NonNull
  public final Toolbar tbToolbar;

  /**
   * Typed as the Material CollapsingToolbarLayout. A different class under toolbar_layout fails in
   * bind with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private; bind is the only caller and null-checks every argument before passing it.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomBar bbBottomBar, @NonNull ButtonBarLayout bblBtnBarLayout,
      @NonNull CoordinatorLayout clCoordinatorContainer, @NonNull FrameLayout flFragmentContainer,
      @NonNull FrameLayout flFragmentDiscoverContainer, @NonNull ImageView ivToolbarItemCallCar,
      @NonNull ImageView ivToolbarItemNearby, @NonNull ImageView ivToolbarItemPayCredit,
      @NonNull ImageView ivToolbarItemSigning, @NonNull ImageView ivTopTabCallCar,
      @NonNull ImageView ivTopTabNearby, @NonNull ImageView ivTopTabPayCredit,
      @NonNull ImageView ivTopTabSigning, @NonNull LinearLayout llMainLayout,
      @NonNull RelativeLayout rlBarItemCallCarFullLayout,
      @NonNull RelativeLayout rlBarItemCreditCardFullLayout,
      @NonNull RelativeLayout rlBarItemNearbyFullLayout,
      @NonNull RelativeLayout rlBarItemSigningFullLayout,
      @NonNull LinearLayout rlMainItemCallCarFullLayout,
      @NonNull LinearLayout rlMainItemCreditCardFullLayout,
      @NonNull LinearLayout rlMainItemNearbyFullLayout,
      @NonNull LinearLayout rlMainItemSigningFullLayout, @NonNull Toolbar tbToolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bbBottomBar = bbBottomBar;
    this.bblBtnBarLayout = bblBtnBarLayout;
    this.clCoordinatorContainer = clCoordinatorContainer;
    this.flFragmentContainer = flFragmentContainer;
    this.flFragmentDiscoverContainer = flFragmentDiscoverContainer;
    this.ivToolbarItemCallCar = ivToolbarItemCallCar;
    this.ivToolbarItemNearby = ivToolbarItemNearby;
    this.ivToolbarItemPayCredit = ivToolbarItemPayCredit;
    this.ivToolbarItemSigning = ivToolbarItemSigning;
    this.ivTopTabCallCar = ivTopTabCallCar;
    this.ivTopTabNearby = ivTopTabNearby;
    this.ivTopTabPayCredit = ivTopTabPayCredit;
    this.ivTopTabSigning = ivTopTabSigning;
    this.llMainLayout = llMainLayout;
    this.rlBarItemCallCarFullLayout = rlBarItemCallCarFullLayout;
    this.rlBarItemCreditCardFullLayout = rlBarItemCreditCardFullLayout;
    this.rlBarItemNearbyFullLayout = rlBarItemNearbyFullLayout;
    this.rlBarItemSigningFullLayout = rlBarItemSigningFullLayout;
    this.rlMainItemCallCarFullLayout = rlMainItemCallCarFullLayout;
    this.rlMainItemCreditCardFullLayout = rlMainItemCreditCardFullLayout;
    this.rlMainItemNearbyFullLayout = rlMainItemNearbyFullLayout;
    this.rlMainItemSigningFullLayout = rlMainItemSigningFullLayout;
    this.tbToolbar = tbToolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and has no parent-specific layout
   * params.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching dereferences it.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. With true the inflater would hand back parent instead
    // of the inflated root, and bind would then cast parent to RelativeLayout and search parent's
    // tree. Passing parent still lets the root's layout params be built for it, and the addView
    // below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works through the ids from appBar to toolbar_layout, storing each one in id before its lookup.
   * Example: if fl_fragment_container and tb_toolbar are both absent, the first four lookups
   * succeed, id becomes R.id.fl_fragment_container, that lookup returns null and the message names
   * fl_fragment_container. Views after the first missing one are never looked up.
   */
  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the return inside this block gets out normally. Any break skips it and lands on the
    // throw below.
    missingId: {
      id = R.id.appBar;
      // The search covers the views below rootView. The result is cast to AppBarLayout where it is
      // assigned, so a wrong class throws here rather than giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Every later step repeats the same three parts: record the id, look it up, and break out if
      // the result is null. A new view added here must follow the same pattern so that id stays
      // accurate when the view is missing.
      id = R.id.bb_bottom_bar;
      BottomBar bbBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bbBottomBar == null) {
        break missingId;
      }

      id = R.id.bbl_btn_bar_layout;
      ButtonBarLayout bblBtnBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bblBtnBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_coordinator_container;
      CoordinatorLayout clCoordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCoordinatorContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment_discover_container;
      FrameLayout flFragmentDiscoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentDiscoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_item_call_car;
      ImageView ivToolbarItemCallCar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarItemCallCar == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_item_nearby;
      ImageView ivToolbarItemNearby = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarItemNearby == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_item_pay_credit;
      ImageView ivToolbarItemPayCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarItemPayCredit == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_item_signing;
      ImageView ivToolbarItemSigning = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarItemSigning == null) {
        break missingId;
      }

      id = R.id.iv_top_tab_call_car;
      ImageView ivTopTabCallCar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTabCallCar == null) {
        break missingId;
      }

      id = R.id.iv_top_tab_nearby;
      ImageView ivTopTabNearby = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTabNearby == null) {
        break missingId;
      }

      id = R.id.iv_top_tab_pay_credit;
      ImageView ivTopTabPayCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTabPayCredit == null) {
        break missingId;
      }

      id = R.id.iv_top_tab_signing;
      ImageView ivTopTabSigning = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTabSigning == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_bar_item_call_car_full_layout;
      RelativeLayout rlBarItemCallCarFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBarItemCallCarFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_bar_item_credit_card_full_layout;
      RelativeLayout rlBarItemCreditCardFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBarItemCreditCardFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_bar_item_nearby_full_layout;
      RelativeLayout rlBarItemNearbyFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBarItemNearbyFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_bar_item_signing_full_layout;
      RelativeLayout rlBarItemSigningFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBarItemSigningFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_main_item_call_car_full_layout;
      LinearLayout rlMainItemCallCarFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainItemCallCarFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_main_item_credit_card_full_layout;
      LinearLayout rlMainItemCreditCardFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainItemCreditCardFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_main_item_nearby_full_layout;
      LinearLayout rlMainItemNearbyFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainItemNearbyFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_main_item_signing_full_layout;
      LinearLayout rlMainItemSigningFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainItemSigningFullLayout == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // All 25 lookups returned non-null. The root is cast to RelativeLayout only now, so a root
      // of any other class throws ClassCastException after every child has been found.
      return new ActivityMain2Binding((RelativeLayout) rootView, appBar, bbBottomBar,
          bblBtnBarLayout, clCoordinatorContainer, flFragmentContainer, flFragmentDiscoverContainer,
          ivToolbarItemCallCar, ivToolbarItemNearby, ivToolbarItemPayCredit, ivToolbarItemSigning,
          ivTopTabCallCar, ivTopTabNearby, ivTopTabPayCredit, ivTopTabSigning, llMainLayout,
          rlBarItemCallCarFullLayout, rlBarItemCreditCardFullLayout, rlBarItemNearbyFullLayout,
          rlBarItemSigningFullLayout, rlMainItemCallCarFullLayout, rlMainItemCreditCardFullLayout,
          rlMainItemNearbyFullLayout, rlMainItemSigningFullLayout, tbToolbar, toolbarLayout);
    }
    // Resolves the numeric id of the view that failed into its package:type/entry name. For
    // example, a missing tb_toolbar gives "dbx.weltavan:id/tb_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so bind never hands out a binding whose
    // @NonNull fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
