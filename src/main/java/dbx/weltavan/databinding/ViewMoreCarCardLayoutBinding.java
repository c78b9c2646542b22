/*
 * Binds the view_more_car_card_layout layout, whose RelativeLayout root holds a title, a
 * booking-information text, a call-car container and four numbered slots. Each slot n from 1 to 4
 * has a container lyMoreCarN, an image imageMoreCarN, a number text tvMoreCarNumN and a status
 * text tvMoreCarStatusN, so callers address slot 2 through the four fields ending in 2. inflate
 * loads the layout and calls bind, which requires all nineteen child views and throws on the first
 * one missing. Only when every lookup succeeds does bind build the binding through the private
 * constructor. Instances hold nothing but these final view references.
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

public final class ViewMoreCarCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of four parallel slot images; index 1 matches lyMoreCar1, tvMoreCarNum1 and
   * tvMoreCarStatus1, and the same pattern holds for indexes 2 to 4.
   */
  @NonNull
  public final ImageView imageMoreCar1;

  @NonNull
  public final ImageView imageMoreCar2;

  @NonNull
  public final ImageView imageMoreCar3;

  @NonNull
  public final ImageView imageMoreCar4;

  @NonNull
  public final TextView itemBookingInformation;

  @NonNull
  public final LinearLayout lyCallCarView;

  /**
   * Per-slot containers. bind checks them after the four images, the booking text and the call-car
   * container, and that order decides which missing ID is reported.
   */
  @NonNull
  public final LinearLayout lyMoreCar1;

  @NonNull
  public final LinearLayout lyMoreCar2;

  @NonNull
  public final LinearLayout lyMoreCar3;

  @NonNull
  public final LinearLayout lyMoreCar4;

  @NonNull
  public final TextView moreCarTitle;

  @NonNull
  public final TextView tvMoreCarNum1;

  @NonNull
  public final TextView tvMoreCarNum2;

  @NonNull
  public final TextView tvMoreCarNum3;

  @NonNull
  public final TextView tvMoreCarNum4;

  @NonNull
  public final TextView tvMoreCarStatus1;

  @NonNull
  public final TextView tvMoreCarStatus2;

  @NonNull
  public final TextView tvMoreCarStatus3;

  @NonNull
  public final TextView tvMoreCarStatus4;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * arguments share the type TextView or LinearLayout, so the order in the call inside bind must
   * match this parameter order, or views would be silently assigned to the wrong fields.
   */
  private ViewMoreCarCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMoreCar1, @NonNull ImageView imageMoreCar2,
      @NonNull ImageView imageMoreCar3, @NonNull ImageView imageMoreCar4,
      @NonNull TextView itemBookingInformation, @NonNull LinearLayout lyCallCarView,
      @NonNull LinearLayout lyMoreCar1, @NonNull LinearLayout lyMoreCar2,
      @NonNull LinearLayout lyMoreCar3, @NonNull LinearLayout lyMoreCar4,
      @NonNull TextView moreCarTitle, @NonNull TextView tvMoreCarNum1,
      @NonNull TextView tvMoreCarNum2, @NonNull TextView tvMoreCarNum3,
      @NonNull TextView tvMoreCarNum4, @NonNull TextView tvMoreCarStatus1,
      @NonNull TextView tvMoreCarStatus2, @NonNull TextView tvMoreCarStatus3,
      @NonNull TextView tvMoreCarStatus4) {
    this.rootView = rootView;
    this.imageMoreCar1 = imageMoreCar1;
    this.imageMoreCar2 = imageMoreCar2;
    this.imageMoreCar3 = imageMoreCar3;
    this.imageMoreCar4 = imageMoreCar4;
    this.itemBookingInformation = itemBookingInformation;
    this.lyCallCarView = lyCallCarView;
    this.lyMoreCar1 = lyMoreCar1;
    this.lyMoreCar2 = lyMoreCar2;
    this.lyMoreCar3 = lyMoreCar3;
    this.lyMoreCar4 = lyMoreCar4;
    this.moreCarTitle = moreCarTitle;
    this.tvMoreCarNum1 = tvMoreCarNum1;
    this.tvMoreCarNum2 = tvMoreCarNum2;
    this.tvMoreCarNum3 = tvMoreCarNum3;
    this.tvMoreCarNum4 = tvMoreCarNum4;
    this.tvMoreCarStatus1 = tvMoreCarStatus1;
    this.tvMoreCarStatus2 = tvMoreCarStatus2;
    this.tvMoreCarStatus3 = tvMoreCarStatus3;
    this.tvMoreCarStatus4 = tvMoreCarStatus4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreCarCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root stays detached until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreCarCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false, so the inflater only derives layout params. When attachToParent is
    // true, addView attaches the root, and a null parent would then throw.
    View root = inflater.inflate(R.layout.view_more_car_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreCarCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: images, booking text, call-car container, slot containers,
    // title, numbers, then statuses. The first null result jumps past the return to the throw,
    // with id still set to that lookup.
    missingId: {
      id = R.id.image_more_car_1;
      ImageView imageMoreCar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreCar1 == null) {
        break missingId;
      }

      id = R.id.image_more_car_2;
      ImageView imageMoreCar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreCar2 == null) {
        break missingId;
      }

      id = R.id.image_more_car_3;
      ImageView imageMoreCar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreCar3 == null) {
        break missingId;
      }

      id = R.id.image_more_car_4;
      ImageView imageMoreCar4 = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreCar4 == null) {
        break missingId;
      }

      id = R.id.item_booking_information;
      TextView itemBookingInformation = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingInformation == null) {
        break missingId;
      }

      id = R.id.ly_call_car_view;
      LinearLayout lyCallCarView = ViewBindings.findChildViewById(rootView, id);
      if (lyCallCarView == null) {
        break missingId;
      }

      id = R.id.ly_more_car_1;
      LinearLayout lyMoreCar1 = ViewBindings.findChildViewById(rootView, id);
      if (lyMoreCar1 == null) {
        break missingId;
      }

      id = R.id.ly_more_car_2;
      LinearLayout lyMoreCar2 = ViewBindings.findChildViewById(rootView, id);
      if (lyMoreCar2 == null) {
        break missingId;
      }

      id = R.id.ly_more_car_3;
      LinearLayout lyMoreCar3 = ViewBindings.findChildViewById(rootView, id);
      if (lyMoreCar3 == null) {
        break missingId;
      }

      id = R.id.ly_more_car_4;
      LinearLayout lyMoreCar4 = ViewBindings.findChildViewById(rootView, id);
      if (lyMoreCar4 == null) {
        break missingId;
      }

      id = R.id.more_car_title;
      TextView moreCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreCarTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_car_num_1;
      TextView tvMoreCarNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarNum1 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_num_2;
      TextView tvMoreCarNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarNum2 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_num_3;
      TextView tvMoreCarNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarNum3 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_num_4;
      TextView tvMoreCarNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarNum4 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_status_1;
      TextView tvMoreCarStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_status_2;
      TextView tvMoreCarStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_status_3;
      TextView tvMoreCarStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarStatus3 == null) {
        break missingId;
      }

      id = R.id.tv_more_car_status_4;
      TextView tvMoreCarStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCarStatus4 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. It runs only after all nineteen lookups
      // succeed, so a missing child is reported before a wrong root type.
      return new ViewMoreCarCardLayoutBinding((RelativeLayout) rootView, imageMoreCar1, imageMoreCar2,
          imageMoreCar3, imageMoreCar4, itemBookingInformation, lyCallCarView, lyMoreCar1,
          lyMoreCar2, lyMoreCar3, lyMoreCar4, moreCarTitle, tvMoreCarNum1, tvMoreCarNum2,
          tvMoreCarNum3, tvMoreCarNum4, tvMoreCarStatus1, tvMoreCarStatus2, tvMoreCarStatus3,
          tvMoreCarStatus4);
    }
    // Example: if only tv_more_car_status_3 is absent, eighteen lookups pass, id holds that ID,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
