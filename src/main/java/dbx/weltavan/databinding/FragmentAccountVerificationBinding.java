/*
 * Binds fragment_account_verification: a LinearLayout root, a TitleBarSubView, and two included
 * layouts, each wrapped in its own binding class. bind checks the three ids in order (titleBar,
 * viewOTPVerification, viewSendOTP) and stops at the first one missing. For an included layout, it
 * hands the found view to that layout's own bind, so the inner binding is complete before this one
 * is built. The result holds only references, with no state of its own.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Holds the views of fragment_account_verification. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentAccountVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * Holds the binding of an included layout rather than a view; that layout's views are reached
   * through this field.
   */
  @NonNull
  public final ViewPhoneOtpVerificationBinding viewOTPVerification;

  @NonNull
  public final ViewPhoneSendOtpBinding viewSendOTP;

  private FragmentAccountVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarSubView titleBar,
      @NonNull ViewPhoneOtpVerificationBinding viewOTPVerification,
      @NonNull ViewPhoneSendOtpBinding viewSendOTP) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewOTPVerification = viewOTPVerification;
    this.viewSendOTP = viewSendOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives this layout's LinearLayout root even when
    // a parent is given; addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewOTPVerification;
      // Typed as a plain View because the included layout decides its own root class; the typed
      // wrapper comes from the next step.
      View viewOTPVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewOTPVerification == null) {
        break missingId;
      }
      // Runs before viewSendOTP is looked up, so if this inner bind throws, viewSendOTP is never
      // checked.
      ViewPhoneOtpVerificationBinding binding_viewOTPVerification = ViewPhoneOtpVerificationBinding.bind(viewOTPVerification);

      id = R.id.viewSendOTP;
      // For example, with titleBar and viewOTPVerification present but viewSendOTP absent, id is
      // R.id.viewSendOTP at the break and the message ends in id/viewSendOTP.
      View viewSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (viewSendOTP == null) {
        break missingId;
      }
      ViewPhoneSendOtpBinding binding_viewSendOTP = ViewPhoneSendOtpBinding.bind(viewSendOTP);

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new FragmentAccountVerificationBinding((LinearLayout) rootView, titleBar, binding_viewOTPVerification, binding_viewSendOTP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
