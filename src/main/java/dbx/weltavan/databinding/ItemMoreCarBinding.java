/*
 * Binds the item_more_car layout, a FrameLayout root with twenty-one required children: layouts,
 * text views, an avatar from the CircleImageView library, a rating bar and a progress bar. inflate
 * creates the view tree and hands it to bind; bind looks up every child by id in a fixed order and
 * either builds the object or throws for the first id it cannot find. The fields are final and
 * public, so callers read the views directly and cannot swap them after binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMoreCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageDefault;

  @NonNull
  public final CircleImageView moreCarAvatar;

  @NonNull
  public final LinearLayout moreCarBtnLayout;

  @NonNull
  public final TextView moreCarCallPhone;

  @NonNull
  public final LinearLayout moreCarCancelNoData;

  @NonNull
  public final TextView moreCarCancelTv;

  @NonNull
  public final LinearLayout moreCarDriver;

  @NonNull
  public final LinearLayout moreCarInfoLayout;

  @NonNull
  public final TextView moreCarName;

  @NonNull
  public final LinearLayout moreCarNoCarLayout;

  @NonNull
  public final TextView moreCarNumber;

  @NonNull
  public final LinearLayout moreCarRating;

  @NonNull
  public final RatingBar moreCarRatingBar;

  @NonNull
  public final LinearLayout moreCarSearchLayout;

  @NonNull
  public final ProgressBar moreCarSearchProgress;

  @NonNull
  public final TextView moreCarStatus;

  @NonNull
  public final TextView moreCarTime;

  @NonNull
  public final TextView moreCarWatchTv;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView44;

  /**
   * Takes the root followed by the twenty-one children in the order bind passes them; several
   * parameters share a type, so a reordering on either side would still compile but wire the wrong
   * views.
   */
  private ItemMoreCarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageDefault,
      @NonNull CircleImageView moreCarAvatar, @NonNull LinearLayout moreCarBtnLayout,
      @NonNull TextView moreCarCallPhone, @NonNull LinearLayout moreCarCancelNoData,
      @NonNull TextView moreCarCancelTv, @NonNull LinearLayout moreCarDriver,
      @NonNull LinearLayout moreCarInfoLayout, @NonNull TextView moreCarName,
      @NonNull LinearLayout moreCarNoCarLayout, @NonNull TextView moreCarNumber,
      @NonNull LinearLayout moreCarRating, @NonNull RatingBar moreCarRatingBar,
      @NonNull LinearLayout moreCarSearchLayout, @NonNull ProgressBar moreCarSearchProgress,
      @NonNull TextView moreCarStatus, @NonNull TextView moreCarTime,
      @NonNull TextView moreCarWatchTv, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView44) {
    this.rootView = rootView;
    this.imageDefault = imageDefault;
    this.moreCarAvatar = moreCarAvatar;
    this.moreCarBtnLayout = moreCarBtnLayout;
    this.moreCarCallPhone = moreCarCallPhone;
    this.moreCarCancelNoData = moreCarCancelNoData;
    this.moreCarCancelTv = moreCarCancelTv;
    this.moreCarDriver = moreCarDriver;
    this.moreCarInfoLayout = moreCarInfoLayout;
    this.moreCarName = moreCarName;
    this.moreCarNoCarLayout = moreCarNoCarLayout;
    this.moreCarNumber = moreCarNumber;
    this.moreCarRating = moreCarRating;
    this.moreCarRatingBar = moreCarRatingBar;
    this.moreCarSearchLayout = moreCarSearchLayout;
    this.moreCarSearchProgress = moreCarSearchProgress;
    this.moreCarStatus = moreCarStatus;
    this.moreCarTime = moreCarTime;
    this.moreCarWatchTv = moreCarWatchTv;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView44 = textView44;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params; addView
    // runs only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_more_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups form a chain inside this labeled block: each assigns id, searches the views
    // under rootView, and on null breaks out to the throw at the end, skipping every later lookup.
    missingId: {
      id = R.id.image_default;
      ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault == null) {
        break missingId;
      }

      id = R.id.more_car_avatar;
      // The lookup returns whatever view carries this id cast to the requested type, so a layout
      // that declares another class here fails with ClassCastException instead of the missing-view
      // error.
      CircleImageView moreCarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moreCarAvatar == null) {
        break missingId;
      }

      id = R.id.more_car_btn_layout;
      LinearLayout moreCarBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarBtnLayout == null) {
        break missingId;
      }

      // This resource name has a capital C, unlike its neighbors, while the field is
      // moreCarCallPhone; renaming the id in the layout means editing this reference too.
      id = R.id.more_Car_call_phone;
      TextView moreCarCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (moreCarCallPhone == null) {
        break missingId;
      }

      id = R.id.more_car_cancel_no_data;
      LinearLayout moreCarCancelNoData = ViewBindings.findChildViewById(rootView, id);
      if (moreCarCancelNoData == null) {
        break missingId;
      }

      id = R.id.more_car_cancel_tv;
      TextView moreCarCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (moreCarCancelTv == null) {
        break missingId;
      }

      id = R.id.more_car_driver;
      LinearLayout moreCarDriver = ViewBindings.findChildViewById(rootView, id);
      if (moreCarDriver == null) {
        break missingId;
      }

      id = R.id.more_car_info_layout;
      LinearLayout moreCarInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarInfoLayout == null) {
        break missingId;
      }

      id = R.id.more_car_name;
      TextView moreCarName = ViewBindings.findChildViewById(rootView, id);
      if (moreCarName == null) {
        break missingId;
      }

      id = R.id.more_car_no_car_layout;
      LinearLayout moreCarNoCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarNoCarLayout == null) {
        break missingId;
      }

      id = R.id.more_car_number;
      TextView moreCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (moreCarNumber == null) {
        break missingId;
      }

      id = R.id.more_car_rating;
      LinearLayout moreCarRating = ViewBindings.findChildViewById(rootView, id);
      if (moreCarRating == null) {
        break missingId;
      }

      // Distinct from more_car_rating above, which is a LinearLayout; the two ids must stay
      // different for each lookup to find its own view.
      id = R.id.more_car_ratingBar;
      RatingBar moreCarRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (moreCarRatingBar == null) {
        break missingId;
      }

      id = R.id.more_car_search_layout;
      LinearLayout moreCarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarSearchLayout == null) {
        break missingId;
      }

      id = R.id.more_car_search_progress;
      ProgressBar moreCarSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (moreCarSearchProgress == null) {
        break missingId;
      }

      id = R.id.more_car_status;
      TextView moreCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (moreCarStatus == null) {
        break missingId;
      }

      id = R.id.more_car_time;
      TextView moreCarTime = ViewBindings.findChildViewById(rootView, id);
      if (moreCarTime == null) {
        break missingId;
      }

      id = R.id.more_car_watch_tv;
      TextView moreCarWatchTv = ViewBindings.findChildViewById(rootView, id);
      if (moreCarWatchTv == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      // All lookups passed; the cast requires the layout's root element to be a FrameLayout.
      return new ItemMoreCarBinding((FrameLayout) rootView, imageDefault, moreCarAvatar,
          moreCarBtnLayout, moreCarCallPhone, moreCarCancelNoData, moreCarCancelTv, moreCarDriver,
          moreCarInfoLayout, moreCarName, moreCarNoCarLayout, moreCarNumber, moreCarRating,
          moreCarRatingBar, moreCarSearchLayout, moreCarSearchProgress, moreCarStatus, moreCarTime,
          moreCarWatchTv, textView23, textView24, textView44);
    }
    // getResourceName returns the full package:type/entry form, so a missing more_car_time would
    // produce a message ending in dbx.weltavan:id/more_car_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
