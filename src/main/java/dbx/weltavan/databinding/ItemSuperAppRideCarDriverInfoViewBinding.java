/*
 * Binds the item_super_app_ride_car_driver_info_view layout: an ImageView, a CircleImageView and
 * four text views. Callers inflate through either overload, both of which finish in bind, or pass
 * an existing root to bind. bind resolves the six children in a fixed order and builds the binding
 * only when all are found; otherwise it throws, naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSuperAppRideCarDriverInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLicenseImage1;

  /**
   * Typed as CircleImageView; because the generic lookup result is assigned to this type, a
   * different view class at iv_profile_avatar makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfileAvatar;

  @NonNull
  public final TextView tvDriverMemberNumber;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverScore;

  @NonNull
  public final TextView tvMemberNumber;

  /**
   * Called only from bind after every lookup returned non-null, so it stores references without
   * checks.
   */
  private ItemSuperAppRideCarDriverInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLicenseImage1, @NonNull CircleImageView ivProfileAvatar,
      @NonNull TextView tvDriverMemberNumber, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverScore, @NonNull TextView tvMemberNumber) {
    this.rootView = rootView;
    this.ivLicenseImage1 = ivLicenseImage1;
    this.ivProfileAvatar = ivProfileAvatar;
    this.tvDriverMemberNumber = tvDriverMemberNumber;
    this.tvDriverName = tvDriverName;
    this.tvDriverScore = tvDriverScore;
    this.tvMemberNumber = tvMemberNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarDriverInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; the root is
   * attached before bind runs, so a bind failure leaves the root inside parent.
   */
  @NonNull
  public static ItemSuperAppRideCarDriverInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_super_app_ride_car_driver_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarDriverInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks here with id unchanged, so the throw reports exactly the lookup that
    // failed. For example, if iv_license_image1 is missing, no later id is checked.
    missingId: {
      id = R.id.iv_license_image1;
      ImageView ivLicenseImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseImage1 == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      CircleImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.tv_driver_member_number;
      TextView tvDriverMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_score;
      TextView tvDriverScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverScore == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      return new ItemSuperAppRideCarDriverInfoViewBinding((ConstraintLayout) rootView,
          ivLicenseImage1, ivProfileAvatar, tvDriverMemberNumber, tvDriverName, tvDriverScore,
          tvMemberNumber);
    }
    // getResourceName converts the numeric id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
