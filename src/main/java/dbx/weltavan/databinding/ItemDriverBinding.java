/*
 * Holds typed references to the views of one inflated item_driver layout, so callers reach each
 * child through a final field instead of looking it up. Either inflate overload inflates the
 * layout and passes its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind fetches the eighteen required children in a fixed order and builds the instance through the
 * private constructor only when all are present. Otherwise it throws, naming the first absent id.
 * An instance keeps no state besides these references, which are set once and never changed.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDriverBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, which gives it back as its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down is a descendant of the root that bind found under the
   * matching R.id and checked for null before construction.
   */
  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView bookingDetailCarType;

  @NonNull
  public final TextView bookingDetailMissionType;

  @NonNull
  public final TextView bookingDetailTime;

  @NonNull
  public final TextView bookingDetailTimeHint;

  @NonNull
  public final TextView bookingDetailTitle;

  @NonNull
  public final LinearLayout bookingTimeLayout;

  @NonNull
  public final CircleImageView dispatchCarAvatar;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarNumTitle;

  @NonNull
  public final TextView tvCarNumTitle2;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPassengerPhone;

  @NonNull
  public final TextView tvRating;

  /**
   * Private, so bind is the only caller. Many parameters share the TextView type, so the argument
   * order in bind must match this list exactly; a swap would still compile but bind the wrong
   * views.
   */
  private ItemDriverBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout avatarLayout,
      @NonNull TextView bookingDetailCarType, @NonNull TextView bookingDetailMissionType,
      @NonNull TextView bookingDetailTime, @NonNull TextView bookingDetailTimeHint,
      @NonNull TextView bookingDetailTitle, @NonNull LinearLayout bookingTimeLayout,
      @NonNull CircleImageView dispatchCarAvatar, @NonNull ImageView imageView10,
      @NonNull TextView textView53, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvCarInfo, @NonNull TextView tvCarName, @NonNull TextView tvCarNumTitle,
      @NonNull TextView tvCarNumTitle2, @NonNull TextView tvPassengerName,
      @NonNull TextView tvPassengerPhone, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.bookingDetailCarType = bookingDetailCarType;
    this.bookingDetailMissionType = bookingDetailMissionType;
    this.bookingDetailTime = bookingDetailTime;
    this.bookingDetailTimeHint = bookingDetailTimeHint;
    this.bookingDetailTitle = bookingDetailTitle;
    this.bookingTimeLayout = bookingTimeLayout;
    this.dispatchCarAvatar = dispatchCarAvatar;
    this.imageView10 = imageView10;
    this.textView53 = textView53;
    this.titleLayout = titleLayout;
    this.tvCarInfo = tvCarInfo;
    this.tvCarName = tvCarName;
    this.tvCarNumTitle = tvCarNumTitle;
    this.tvCarNumTitle2 = tvCarNumTitle2;
    this.tvPassengerName = tvPassengerName;
    this.tvPassengerPhone = tvPassengerPhone;
    this.tvRating = tvRating;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it; a
   * parent given with false only lets the inflater build layout params for the root.
   */
  @NonNull
  public static ItemDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent and bind needs the layout's own root. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so a null result breaks out of the labelled block with id
   * still naming the view that failed. The first absent view ends the walk and later ones are not
   * checked. findChildViewById searches the descendants of rootView.
   */
  @NonNull
  public static ItemDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.booking_detail_car_type;
      TextView bookingDetailCarType = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailCarType == null) {
        break missingId;
      }

      id = R.id.booking_detail_mission_type;
      TextView bookingDetailMissionType = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailMissionType == null) {
        break missingId;
      }

      id = R.id.booking_detail_time;
      TextView bookingDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTime == null) {
        break missingId;
      }

      id = R.id.booking_detail_time_hint;
      TextView bookingDetailTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTimeHint == null) {
        break missingId;
      }

      id = R.id.booking_detail_title;
      TextView bookingDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailTitle == null) {
        break missingId;
      }

      id = R.id.booking_time_layout;
      LinearLayout bookingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingTimeLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_car_avatar;
      CircleImageView dispatchCarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCarAvatar == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.title_Layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_num_title;
      TextView tvCarNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_num_title2;
      TextView tvCarNumTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_passenger_name;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tv_passenger_phone;
      TextView tvPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerPhone == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires rootView to be a
      // LinearLayout; any other root type throws ClassCastException here even if every id was
      // found.
      return new ItemDriverBinding((LinearLayout) rootView, avatarLayout, bookingDetailCarType,
          bookingDetailMissionType, bookingDetailTime, bookingDetailTimeHint, bookingDetailTitle,
          bookingTimeLayout, dispatchCarAvatar, imageView10, textView53, titleLayout, tvCarInfo,
          tvCarName, tvCarNumTitle, tvCarNumTitle2, tvPassengerName, tvPassengerPhone, tvRating);
    }
    // Example: if every lookup through tv_passenger_phone succeeds but tv_rating is absent, id
    // holds R.id.tv_rating and the message ends with its full resource name of the form
    // package:id/tv_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
