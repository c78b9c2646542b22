/*
 * View binding for the OTP step layout. Its ConstraintLayout root holds a Barrier, an OTP
 * TextInputEditText inside its TextInputLayout, a close ImageView, a Toolbar and its title, two
 * TextViews for title and description, and a nested popup-button binding. Both inflate overloads
 * end in bind, which finds the nine ids in a fixed order. bind throws a NullPointerException
 * naming the first id that is missing. The nested binding is built from the found view only after
 * its null check.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivitySinopacIdentityVerificationOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet it is bound like any other view and must exist for
   * bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputEditText etOTP;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputLayout tilOTP;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvOTPDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  private ActivitySinopacIdentityVerificationOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextInputEditText etOTP, @NonNull ImageView ivClose,
      @NonNull TextInputLayout tilOTP, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvOTPDescription, @NonNull TextView tvTitle,
      @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.etOTP = etOTP;
    this.ivClose = ivClose;
    this.tilOTP = tilOTP;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvOTPDescription = tvOTPDescription;
    this.tvTitle = tvTitle;
    this.viewPopupButton = viewPopupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationOtpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationOtpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout params be resolved against the parent
    // without adding the root to it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sinopac_identity_verification_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both barrier and etOTP are missing, the
      // message names barrier, because the first break wins.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.etOTP;
      TextInputEditText etOTP = ViewBindings.findChildViewById(rootView, id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tilOTP;
      TextInputLayout tilOTP = ViewBindings.findChildViewById(rootView, id);
      if (tilOTP == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvOTPDescription;
      TextView tvOTPDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOTPDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View view_popup_button = ViewBindings.findChildViewById(rootView, id);
      if (view_popup_button == null) {
        break missingId;
      }
      // The popup view has passed its null check, so bind receives a found view; problems inside
      // it are left to ViewPopupButtonBinding.
      ViewPopupButtonBinding viewPopupButton = ViewPopupButtonBinding.bind(view_popup_button);

      return new ActivitySinopacIdentityVerificationOtpBinding((ConstraintLayout) rootView, barrier,
          etOTP, ivClose, tilOTP, toolbar, toolbarTitle, tvOTPDescription, tvTitle,
          viewPopupButton);
    }
    // Reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
