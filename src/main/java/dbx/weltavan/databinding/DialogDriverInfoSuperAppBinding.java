/*
 * Binds nine child views of the dialog_driver_info_super_app layout to final fields, among them a
 * RecyclerView, a CircleImageView and the app's TitleBarView and BelowPrimaryButton. inflate
 * builds the layout and passes its root to bind. bind looks the views up in a fixed order and
 * either returns a fully populated binding or throws naming the first id it could not find. The
 * root view must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogDriverInfoSuperAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final ImageView ivLicenseImage;

  @NonNull
  public final CircleImageView ivProfileAvatar;

  @NonNull
  public final ImageView ivStarImage;

  @NonNull
  public final RecyclerView rvDriverInfo;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverScore;

  @NonNull
  public final TextView tvMemberNumber;

  /**
   * Private, so every instance comes from bind after all nine views were found.
   */
  private DialogDriverInfoSuperAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull ImageView ivLicenseImage,
      @NonNull CircleImageView ivProfileAvatar, @NonNull ImageView ivStarImage,
      @NonNull RecyclerView rvDriverInfo, @NonNull TitleBarView titleBar,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverScore,
      @NonNull TextView tvMemberNumber) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.ivLicenseImage = ivLicenseImage;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivStarImage = ivStarImage;
    this.rvDriverInfo = rvDriverInfo;
    this.titleBar = titleBar;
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
  public static DialogDriverInfoSuperAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and the caller must add it to a container or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverInfoSuperAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_driver_info_super_app, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverInfoSuperAppBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, so the constructor call is skipped and the code
    // below reports the id left in id.
    missingId: {
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.iv_license_image;
      ImageView ivLicenseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseImage == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      // The assignment checks the found view against CircleImageView, so a view of another class
      // with this id throws ClassCastException rather than breaking out.
      CircleImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv_star_image;
      ImageView ivStarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStarImage == null) {
        break missingId;
      }

      id = R.id.rv_driver_info;
      RecyclerView rvDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDriverInfo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDriverInfoSuperAppBinding((ConstraintLayout) rootView, belowPrimaryButton,
          ivLicenseImage, ivProfileAvatar, ivStarImage, rvDriverInfo, titleBar, tvDriverName,
          tvDriverScore, tvMemberNumber);
    }
    // For example, if rv_driver_info is missing, the four lookups from titleBar onward never run,
    // and the message names R.id.rv_driver_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
