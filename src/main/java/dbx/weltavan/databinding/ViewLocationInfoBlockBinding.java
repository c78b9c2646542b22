/*
 * Turns an inflated view_location_info_block layout into one object that holds typed references to
 * its RelativeLayout root and twenty-two child views. Both inflate overloads lead to the
 * three-argument one, which inflates the layout and passes the result to bind. bind looks up every
 * child by id in a fixed order, and builds the object only when all of them are found; otherwise
 * it throws and names the first absent id. An instance holds nothing beyond the final references
 * set once in the private constructor, so callers reach the views directly through the public
 * fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import me.grantland.widget.AutofitTextView;

/**
 * A view binding for the layout file {@code R.layout.view_location_info_block}. The instance of this class
 * provides access to the views of the layout through its public fields. An instance of this class
 * can be obtained by calling one of the {@code inflate(...)} methods or {@link #bind(View)}.
 * The {@link #getRoot()} method returns the root view of the layout.
 */
public final class ViewLocationInfoBlockBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException, and only after every child lookup has succeeded.
   */
  private final RelativeLayout rootView;

  /**
   * The constructor assigns each public field exactly once. bind returns only after every lookup
   * is non-null, so no field is null on a returned instance.
   */
  public final AutofitTextView atvRecommendAddress;

  public final ImageView civHeaderIcon;

  public final ImageView ivVoiceInput;

  public final RelativeLayout rlHeaderLayout;

  public final RelativeLayout rlLocationInfoContentLayout;

  public final RelativeLayout rlLocationLayout;

  public final RelativeLayout rlMainTitleLayout;

  public final RelativeLayout rlNonRecommendLocationInfoContainerLayout;

  public final RelativeLayout rlNonRecommendLocationInfoFullLayout;

  public final RelativeLayout rlPromotionMsg;

  public final RelativeLayout rlRecommendLocationInfoFullLayout;

  public final RelativeLayout rlShopFuncBtns;

  public final RelativeLayout rlTitleLayout;

  public final TextView tvAddress;

  public final TextView tvArea;

  public final TextView tvCallCarByLocationInfoBtn;

  public final TextView tvEditAddress;

  public final TextView tvMainTitle;

  public final TextView tvPmmsg;

  public final TextView tvShopOfferBtn;

  public final TextView tvShortPmMsg;

  public final TextView tvSubTitle;

  /**
   * Private, so instances come only from bind, which guarantees non-null arguments. The argument
   * order must match the call at the end of bind, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private ViewLocationInfoBlockBinding(RelativeLayout rootView,
      AutofitTextView atvRecommendAddress, ImageView civHeaderIcon, ImageView ivVoiceInput,
      RelativeLayout rlHeaderLayout, RelativeLayout rlLocationInfoContentLayout,
      RelativeLayout rlLocationLayout, RelativeLayout rlMainTitleLayout,
      RelativeLayout rlNonRecommendLocationInfoContainerLayout,
      RelativeLayout rlNonRecommendLocationInfoFullLayout, RelativeLayout rlPromotionMsg,
      RelativeLayout rlRecommendLocationInfoFullLayout, RelativeLayout rlShopFuncBtns,
      RelativeLayout rlTitleLayout, TextView tvAddress, TextView tvArea,
      TextView tvCallCarByLocationInfoBtn, TextView tvEditAddress, TextView tvMainTitle,
      TextView tvPmmsg, TextView tvShopOfferBtn, TextView tvShortPmMsg, TextView tvSubTitle) {
    this.rootView = rootView;
    this.atvRecommendAddress = atvRecommendAddress;
    this.civHeaderIcon = civHeaderIcon;
    this.ivVoiceInput = ivVoiceInput;
    this.rlHeaderLayout = rlHeaderLayout;
    this.rlLocationInfoContentLayout = rlLocationInfoContentLayout;
    this.rlLocationLayout = rlLocationLayout;
    this.rlMainTitleLayout = rlMainTitleLayout;
    this.rlNonRecommendLocationInfoContainerLayout = rlNonRecommendLocationInfoContainerLayout;
    this.rlNonRecommendLocationInfoFullLayout = rlNonRecommendLocationInfoFullLayout;
    this.rlPromotionMsg = rlPromotionMsg;
    this.rlRecommendLocationInfoFullLayout = rlRecommendLocationInfoFullLayout;
    this.rlShopFuncBtns = rlShopFuncBtns;
    this.rlTitleLayout = rlTitleLayout;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCallCarByLocationInfoBtn = tvCallCarByLocationInfoBtn;
    this.tvEditAddress = tvEditAddress;
    this.tvMainTitle = tvMainTitle;
    this.tvPmmsg = tvPmmsg;
    this.tvShopOfferBtn = tvShopOfferBtn;
    this.tvShortPmMsg = tvShortPmMsg;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout; this is the view a
   * caller adds to a hierarchy or sets as content.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding class from the given {@code inflater}.
   *
   * @param inflater the layout inflater.
   * @return a new created binding instance with the inflated layout.
   */
  public static ViewLocationInfoBlockBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflater ignores the layout parameters declared on the layout root
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding class from the given {@code inflater}.
   *
   * @param inflater the layout inflater.
   * @param parent the parent {@link ViewGroup} to attach the view.
   * @param attachToParent whether the view should be attached to the parent layout.
   * @return a new created binding instance with the inflated layout.
   */
  public static ViewLocationInfoBlockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // and bind needs that root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.view_location_info_block, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the view stays attached to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Binds the given {@code rootView}.
   *
   * @param rootView the view to bind the binding class to.
   * @return a new created binding instance.
   */
  public static ViewLocationInfoBlockBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that failed.
    missingId: {
      // findChildViewById returns a generic View type that is assigned to the declared class. A
      // view of the wrong class under this id therefore fails with ClassCastException here, not
      // through the missing-view path.
      id = R.id.atv_recommend_address;
      // The layout must declare atv_recommend_address as AutofitTextView or a subclass of it, for
      // the reason given above.
      AutofitTextView atvRecommendAddress = ViewBindings.findChildViewById(rootView, id);
      if (atvRecommendAddress == null) {
        break missingId;
      }

      id = R.id.civ_header_icon;
      ImageView civHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (civHeaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice_input;
      ImageView ivVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceInput == null) {
        break missingId;
      }

      id = R.id.rl_header_layout;
      RelativeLayout rlHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rl_location_info_content_layout;
      RelativeLayout rlLocationInfoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.rl_location_layout;
      RelativeLayout rlLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationLayout == null) {
        break missingId;
      }

      id = R.id.rl_main_title_layout;
      RelativeLayout rlMainTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTitleLayout == null) {
        break missingId;
      }

      // The container and full layouts for the non-recommend block are bound as separate fields,
      // and both ids must exist in the layout.
      id = R.id.rl_non_recommend_location_info_container_layout;
      RelativeLayout rlNonRecommendLocationInfoContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNonRecommendLocationInfoContainerLayout == null) {
        break missingId;
      }

      id = R.id.rl_non_recommend_location_info_full_layout;
      RelativeLayout rlNonRecommendLocationInfoFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNonRecommendLocationInfoFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_promotion_msg;
      RelativeLayout rlPromotionMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlPromotionMsg == null) {
        break missingId;
      }

      id = R.id.rl_recommend_location_info_full_layout;
      RelativeLayout rlRecommendLocationInfoFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendLocationInfoFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_shop_func_btns;
      RelativeLayout rlShopFuncBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlShopFuncBtns == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure, so only one id is ever reported.
      // For example, if both tv_address and tv_area are absent, the message names tv_address
      // alone.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_call_car_by_location_info_btn;
      TextView tvCallCarByLocationInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCarByLocationInfoBtn == null) {
        break missingId;
      }

      id = R.id.tv_edit_address;
      TextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_pmmsg;
      TextView tvPmmsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPmmsg == null) {
        break missingId;
      }

      id = R.id.tv_shop_offer_btn;
      TextView tvShopOfferBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvShopOfferBtn == null) {
        break missingId;
      }

      id = R.id.tv_short_pm_msg;
      TextView tvShortPmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvShortPmMsg == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast of rootView happens
      // here, after every lookup.
      return new ViewLocationInfoBlockBinding((RelativeLayout) rootView, atvRecommendAddress,
          civHeaderIcon, ivVoiceInput, rlHeaderLayout, rlLocationInfoContentLayout,
          rlLocationLayout, rlMainTitleLayout, rlNonRecommendLocationInfoContainerLayout,
          rlNonRecommendLocationInfoFullLayout, rlPromotionMsg, rlRecommendLocationInfoFullLayout,
          rlShopFuncBtns, rlTitleLayout, tvAddress, tvArea, tvCallCarByLocationInfoBtn,
          tvEditAddress, tvMainTitle, tvPmmsg, tvShopOfferBtn, tvShortPmMsg, tvSubTitle);
    }
    // Turns the numeric id of the failed lookup into its full resource name in package:id/entry
    // form, for example ending in id/tv_sub_title, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. It reaches any
    // caller of either inflate overload unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
