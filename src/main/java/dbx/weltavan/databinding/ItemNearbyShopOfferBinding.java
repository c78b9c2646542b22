/*
 * Binds the item_nearby_shop_offer layout, whose root is a RelativeLayout, to eight typed child
 * views: a pin icon, two nested RelativeLayouts, four text views and a bottom line. inflate
 * creates the root detached from any parent, optionally adds it, then calls bind. bind finds each
 * child by id in declaration order and constructs the binding only once all eight are present. A
 * failed lookup aborts with a NullPointerException carrying the resource name of that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemNearbyShopOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocPinIcon;

  @NonNull
  public final RelativeLayout rlShopInfoFullLayout;

  @NonNull
  public final RelativeLayout rlShopStoreNameLayout;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNearbyShopOfferText;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final View vBottomLine;

  private ItemNearbyShopOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLocPinIcon, @NonNull RelativeLayout rlShopInfoFullLayout,
      @NonNull RelativeLayout rlShopStoreNameLayout, @NonNull TextView tvDistance,
      @NonNull TextView tvNearbyShopOfferText, @NonNull TextView tvShopName,
      @NonNull TextView tvStoreName, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.ivLocPinIcon = ivLocPinIcon;
    this.rlShopInfoFullLayout = rlShopInfoFullLayout;
    this.rlShopStoreNameLayout = rlShopStoreNameLayout;
    this.tvDistance = tvDistance;
    this.tvNearbyShopOfferText = tvNearbyShopOfferText;
    this.tvShopName = tvShopName;
    this.tvStoreName = tvStoreName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyShopOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyShopOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root instead of parent. parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_nearby_shop_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyShopOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each of the eight lookups overwrites id before searching, so at any break id names exactly
      // the view that was not found.
      id = R.id.iv_loc_pin_icon;
      ImageView ivLocPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocPinIcon == null) {
        break missingId;
      }

      id = R.id.rl_shop_info_full_layout;
      RelativeLayout rlShopInfoFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlShopInfoFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_shop_store_name_layout;
      RelativeLayout rlShopStoreNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlShopStoreNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_nearby_shop_offer_text;
      TextView tvNearbyShopOfferText = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyShopOfferText == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast assumes the layout root
      // type and throws ClassCastException for any other.
      return new ItemNearbyShopOfferBinding((RelativeLayout) rootView, ivLocPinIcon,
          rlShopInfoFullLayout, rlShopStoreNameLayout, tvDistance, tvNearbyShopOfferText,
          tvShopName, tvStoreName, vBottomLine);
    }
    // For example, a missing tv_distance leaves id at R.id.tv_distance, and the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
