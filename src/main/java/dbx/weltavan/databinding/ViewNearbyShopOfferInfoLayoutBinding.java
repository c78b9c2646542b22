/*
 * Binds the view_nearby_shop_offer_info_layout layout, whose RelativeLayout root holds a header, a
 * content area, a static-map image, a RecyclerView for offers, and three title or hint texts.
 * inflate loads the layout and passes the root to bind. bind finds seven required children by ID
 * and builds the binding only when all of them are present, otherwise it throws naming the first
 * one missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewNearbyShopOfferInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNearbyShopsLocationStaticMap;

  @NonNull
  public final RelativeLayout rlHeaderLayout;

  @NonNull
  public final RelativeLayout rlNearbyShopContentLayout;

  /**
   * Bound as a bare RecyclerView: nothing here sets an adapter or layout manager, and it shows no
   * items until a caller supplies both.
   */
  @NonNull
  public final RecyclerView rvNearbyShopOfferList;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvMoreOfferHint;

  @NonNull
  public final TextView tvTargetTitle;

  /**
   * Private; bind is its only caller and passes views it has already null-checked, in field order.
   */
  private ViewNearbyShopOfferInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNearbyShopsLocationStaticMap, @NonNull RelativeLayout rlHeaderLayout,
      @NonNull RelativeLayout rlNearbyShopContentLayout,
      @NonNull RecyclerView rvNearbyShopOfferList, @NonNull TextView tvMainTitle,
      @NonNull TextView tvMoreOfferHint, @NonNull TextView tvTargetTitle) {
    this.rootView = rootView;
    this.ivNearbyShopsLocationStaticMap = ivNearbyShopsLocationStaticMap;
    this.rlHeaderLayout = rlHeaderLayout;
    this.rlNearbyShopContentLayout = rlNearbyShopContentLayout;
    this.rvNearbyShopOfferList = rvNearbyShopOfferList;
    this.tvMainTitle = tvMainTitle;
    this.tvMoreOfferHint = tvMoreOfferHint;
    this.tvTargetTitle = tvTargetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyShopOfferInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearbyShopOfferInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is left to addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nearby_shop_offer_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyShopOfferInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order, each setting id first. Any null breaks to the throw with id
    // naming that view; for example, a layout lacking rv_nearby_shop_offer_list fails after the
    // first three lookups succeed.
    missingId: {
      id = R.id.iv_nearby_shops_location_static_map;
      ImageView ivNearbyShopsLocationStaticMap = ViewBindings.findChildViewById(rootView, id);
      if (ivNearbyShopsLocationStaticMap == null) {
        break missingId;
      }

      id = R.id.rl_header_layout;
      RelativeLayout rlHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rl_nearby_shop_content_layout;
      RelativeLayout rlNearbyShopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNearbyShopContentLayout == null) {
        break missingId;
      }

      id = R.id.rv_nearby_shop_offer_list;
      RecyclerView rvNearbyShopOfferList = ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyShopOfferList == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_offer_hint;
      TextView tvMoreOfferHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOfferHint == null) {
        break missingId;
      }

      id = R.id.tv_target_title;
      TextView tvTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if a different root type is
      // bound, but only after every child has been found.
      return new ViewNearbyShopOfferInfoLayoutBinding((RelativeLayout) rootView,
          ivNearbyShopsLocationStaticMap, rlHeaderLayout, rlNearbyShopContentLayout,
          rvNearbyShopOfferList, tvMainTitle, tvMoreOfferHint, tvTargetTitle);
    }
    // Reached only by break; getResourceName converts id into the full resource name shown in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
