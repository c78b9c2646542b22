/*
 * Holds typed references to the nine card views under the RelativeLayout root of
 * item_real_time_info, two of which are wrapped in their own nested bindings. Callers either
 * inflate the layout or pass an existing root to bind. bind looks each view up in a fixed order
 * and binds the two nested layouts as it reaches them. It then returns a complete binding or
 * throws a NullPointerException naming the first id it could not find. The fields are public,
 * final and set only by the private constructor, so none of them is null after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.ActiveServiceGridCardLayout;
import dbx.weltavan.views.CallCarInfoCardLayout;
import dbx.weltavan.views.NearbyShopOfferCardLayout;
import dbx.weltavan.views.card.MoreCarCardLayout;
import dbx.weltavan.views.card.NotificationCardLayout;
import dbx.weltavan.views.card.QuickCallCarCardLayout;
import dbx.weltavan.views.card.YamatoInfoCardLayout;

public final class ItemRealTimeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CallCarInfoCardLayout biclBookingInfoCardLayout;

  @NonNull
  public final MoreCarCardLayout moreCarCardLayout;

  @NonNull
  public final NotificationCardLayout notificationCardLayout;

  @NonNull
  public final NearbyShopOfferCardLayout nsoclNearbyShopOfferCardLayout;

  @NonNull
  public final QuickCallCarCardLayout qccclQuickCallCarCardLayout;

  /**
   * Holds the binding built from the view found under rl_notification_real_time_info_full_layout,
   * not that view itself; the binding's own fields reach the children of that layout.
   */
  @NonNull
  public final ViewNotificationRealTimeInfoLayoutBinding rlNotificationRealTimeInfoFullLayout;

  @NonNull
  public final ViewPhotoText1RealTimeInfoLayoutBinding rlPhotoText1FullLayout;

  @NonNull
  public final ActiveServiceGridCardLayout sccclServiceCellCollectionCardLayout;

  @NonNull
  public final YamatoInfoCardLayout yamatoCallCarCardLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemRealTimeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CallCarInfoCardLayout biclBookingInfoCardLayout,
      @NonNull MoreCarCardLayout moreCarCardLayout,
      @NonNull NotificationCardLayout notificationCardLayout,
      @NonNull NearbyShopOfferCardLayout nsoclNearbyShopOfferCardLayout,
      @NonNull QuickCallCarCardLayout qccclQuickCallCarCardLayout,
      @NonNull ViewNotificationRealTimeInfoLayoutBinding rlNotificationRealTimeInfoFullLayout,
      @NonNull ViewPhotoText1RealTimeInfoLayoutBinding rlPhotoText1FullLayout,
      @NonNull ActiveServiceGridCardLayout sccclServiceCellCollectionCardLayout,
      @NonNull YamatoInfoCardLayout yamatoCallCarCardLayout) {
    this.rootView = rootView;
    this.biclBookingInfoCardLayout = biclBookingInfoCardLayout;
    this.moreCarCardLayout = moreCarCardLayout;
    this.notificationCardLayout = notificationCardLayout;
    this.nsoclNearbyShopOfferCardLayout = nsoclNearbyShopOfferCardLayout;
    this.qccclQuickCallCarCardLayout = qccclQuickCallCarCardLayout;
    this.rlNotificationRealTimeInfoFullLayout = rlNotificationRealTimeInfoFullLayout;
    this.rlPhotoText1FullLayout = rlPhotoText1FullLayout;
    this.sccclServiceCellCollectionCardLayout = sccclServiceCellCollectionCardLayout;
    this.yamatoCallCarCardLayout = yamatoCallCarCardLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's RelativeLayout rather than the
    // parent, and a non-null parent still supplies the layout params. addView below does the
    // attaching, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_real_time_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealTimeInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bicl_booking_info_card_layout;
      // The generic lookup casts to the declared type at this assignment. A view with this id but
      // of another class therefore throws ClassCastException here instead of reaching the
      // missing-view report.
      CallCarInfoCardLayout biclBookingInfoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (biclBookingInfoCardLayout == null) {
        break missingId;
      }

      id = R.id.more_car_card_layout;
      MoreCarCardLayout moreCarCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarCardLayout == null) {
        break missingId;
      }

      id = R.id.notification_card_layout;
      NotificationCardLayout notificationCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationCardLayout == null) {
        break missingId;
      }

      id = R.id.nsocl_nearby_shop_offer_card_layout;
      NearbyShopOfferCardLayout nsoclNearbyShopOfferCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsoclNearbyShopOfferCardLayout == null) {
        break missingId;
      }

      id = R.id.qcccl_quick_call_car_card_layout;
      QuickCallCarCardLayout qccclQuickCallCarCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (qccclQuickCallCarCardLayout == null) {
        break missingId;
      }

      id = R.id.rl_notification_real_time_info_full_layout;
      View rlNotificationRealTimeInfoFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationRealTimeInfoFullLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If a child inside that layout is missing,
      // the exception comes from the nested bind and names that child's id, and the remaining
      // cards are never checked.
      ViewNotificationRealTimeInfoLayoutBinding binding_rlNotificationRealTimeInfoFullLayout = ViewNotificationRealTimeInfoLayoutBinding.bind(rlNotificationRealTimeInfoFullLayout);

      id = R.id.rl_photo_text_1_full_layout;
      View rlPhotoText1FullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoText1FullLayout == null) {
        break missingId;
      }
      ViewPhotoText1RealTimeInfoLayoutBinding binding_rlPhotoText1FullLayout = ViewPhotoText1RealTimeInfoLayoutBinding.bind(rlPhotoText1FullLayout);

      id = R.id.scccl_service_cell_collection_card_layout;
      ActiveServiceGridCardLayout sccclServiceCellCollectionCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (sccclServiceCellCollectionCardLayout == null) {
        break missingId;
      }

      id = R.id.yamato_call_car_card_layout;
      YamatoInfoCardLayout yamatoCallCarCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (yamatoCallCarCardLayout == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null; the cast requires the top
      // element of the layout to be a RelativeLayout.
      return new ItemRealTimeInfoBinding((RelativeLayout) rootView, biclBookingInfoCardLayout,
          moreCarCardLayout, notificationCardLayout, nsoclNearbyShopOfferCardLayout,
          qccclQuickCallCarCardLayout, binding_rlNotificationRealTimeInfoFullLayout,
          binding_rlPhotoText1FullLayout, sccclServiceCellCollectionCardLayout,
          yamatoCallCarCardLayout);
    }
    // Reached only through a break, so id still holds the first lookup that failed. For example,
    // if more_car_card_layout is absent, the message ends with its resource name in
    // package:type/entry form, ending id/more_car_card_layout, and the card lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
