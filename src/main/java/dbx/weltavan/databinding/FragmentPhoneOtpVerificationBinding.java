/*
 * Holds typed references to the two required child views of a ConstraintLayout-rooted layout, a
 * TitleBarSubView and a PhoneOTPVerificationView. Callers obtain an instance from inflate or bind;
 * inflate inflates the layout detached, adds it to the parent only on request, then defers to
 * bind. bind finds each view by id and throws with the resource name of the first one it cannot
 * find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.phoneVerification.PhoneOTPVerificationView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentPhoneOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final PhoneOTPVerificationView viewPhoneOTPVerification;

  private FragmentPhoneOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarSubView titleBar,
      @NonNull PhoneOTPVerificationView viewPhoneOTPVerification) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPhoneOTPVerification = viewPhoneOTPVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets it supply layout params; attachment is done
    // by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed; the
    // title bar is checked first, so if both views are missing the message names title_bar.
    missingId: {
      id = R.id.title_bar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPhoneOTPVerification;
      PhoneOTPVerificationView viewPhoneOTPVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneOTPVerification == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentPhoneOtpVerificationBinding((ConstraintLayout) rootView, titleBar,
          viewPhoneOTPVerification);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
