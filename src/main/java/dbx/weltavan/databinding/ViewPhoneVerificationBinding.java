/*
 * Binds a ConstraintLayout holding two included sections, an OTP verification view and the
 * send-OTP view, and exposes each one as its own binding rather than as a raw view. bind finds
 * each section by id and binds it immediately, so a missing inner view in either section fails the
 * whole bind.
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

public final class ViewPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPhoneOtpVerificationBinding viewOTPVerification;

  @NonNull
  public final ViewPhoneSendOtpBinding viewSendOTP;

  private ViewPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPhoneOtpVerificationBinding viewOTPVerification,
      @NonNull ViewPhoneSendOtpBinding viewSendOTP) {
    this.rootView = rootView;
    this.viewOTPVerification = viewOTPVerification;
    this.viewSendOTP = viewSendOTP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneVerificationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.viewOTPVerification;
      View viewOTPVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewOTPVerification == null) {
        break missingId;
      }
      // The OTP section is bound before viewSendOTP is even looked up, so an exception from this
      // nested bind appears first, even when viewSendOTP is also missing.
      ViewPhoneOtpVerificationBinding binding_viewOTPVerification = ViewPhoneOtpVerificationBinding.bind(viewOTPVerification);

      id = R.id.viewSendOTP;
      View viewSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (viewSendOTP == null) {
        break missingId;
      }
      // This is the ViewPhoneSendOtpBinding.bind shown above. If, say, etAccount is missing inside
      // that section, the call throws naming etAccount, and this method never reaches its own
      // error path.
      ViewPhoneSendOtpBinding binding_viewSendOTP = ViewPhoneSendOtpBinding.bind(viewSendOTP);

      return new ViewPhoneVerificationBinding((ConstraintLayout) rootView,
          binding_viewOTPVerification, binding_viewSendOTP);
    }
    // Reached only when one of the two section ids is itself absent from rootView's children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
