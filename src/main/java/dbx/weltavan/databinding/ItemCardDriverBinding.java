/*
 * Collects the views of the item_card_driver layout into typed fields: a title row, a booking time
 * row, an avatar of the CircleImageView library type, and text views for car, passenger and rating
 * details. The inflate overloads build the tree and pass its root to bind. bind searches for
 * nineteen required children in a fixed order and stops at the first one it cannot find, throwing
 * an exception that names that id. When all are present, the private constructor stores each view
 * in a final field, and getRoot returns the LinearLayout at the top of the tree.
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

public final class ItemCardDriverBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; the
   * narrower LinearLayout return type lets callers use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvImmediatePayment;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPassengerPhone;

  @NonNull
  public final TextView tvRating;

  /**
   * The constructor does no checks of its own; bind makes sure each argument was found before
   * calling it, which is why it is private.
   */
  private ItemCardDriverBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull TextView bookingDetailCarType,
      @NonNull TextView bookingDetailMissionType, @NonNull TextView bookingDetailTime,
      @NonNull TextView bookingDetailTimeHint, @NonNull TextView bookingDetailTitle,
      @NonNull LinearLayout bookingTimeLayout, @NonNull CircleImageView dispatchCarAvatar,
      @NonNull ImageView imageView10, @NonNull TextView textView53,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvCarInfo,
      @NonNull TextView tvCarName, @NonNull TextView tvCarNumTitle,
      @NonNull TextView tvCarNumTitle2, @NonNull TextView tvImmediatePayment,
      @NonNull TextView tvPassengerName, @NonNull TextView tvPassengerPhone,
      @NonNull TextView tvRating) {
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
    this.tvImmediatePayment = tvImmediatePayment;
    this.tvPassengerName = tvPassengerName;
    this.tvPassengerPhone = tvPassengerPhone;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container-derived layout params, since no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root pick up layout params for that
    // parent. The addView that follows attaches it only on request, and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_card_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root and only performs lookups; it inflates nothing, so it suits
   * views created elsewhere.
   */
  @NonNull
  public static ItemCardDriverBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id still holds the failing one; if tv_car_name and
    // tv_rating were both missing, the block exits at tv_car_name and never searches for
    // tv_rating, so only the first is reported.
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
      // The generic lookup result is cast to CircleImageView on assignment, so a view of another
      // class with this id throws instead of breaking out.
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

      // The resource id is title_Layout, with a capital L, though the field is titleLayout.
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

      id = R.id.tv_immediate_payment;
      TextView tvImmediatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediatePayment == null) {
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

      // The nineteen found children and the root reach the constructor in field order; the root
      // cast expects the layout's top element to be a LinearLayout.
      return new ItemCardDriverBinding((LinearLayout) rootView, avatarLayout, bookingDetailCarType,
          bookingDetailMissionType, bookingDetailTime, bookingDetailTimeHint, bookingDetailTitle,
          bookingTimeLayout, dispatchCarAvatar, imageView10, textView53, titleLayout, tvCarInfo,
          tvCarName, tvCarNumTitle, tvCarNumTitle2, tvImmediatePayment, tvPassengerName,
          tvPassengerPhone, tvRating);
    }
    // getResourceName returns the package:type/entry form, so for the example above the message
    // ends in id/tv_car_name. If the id could not be resolved, that call would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
