/*
 * Binds the view_phone_otp_verification layout: a ConstraintLayout root with an OTP text field and
 * its input layout, two TextViews, and an action button area bound through ViewPopupButtonBinding.
 * inflate builds the tree and delegates to bind, which resolves the children in order and nests a
 * second binding for the button area. The first child not found is reported by its resource name
 * in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ViewPhoneOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etOTP;

  @NonNull
  public final TextInputLayout tilOTP;

  @NonNull
  public final TextView tvNotReceiveSMS;

  @NonNull
  public final TextView tvResendOTP;

  /**
   * A nested binding rather than a view: the child with ID viewActionButton, passed through
   * ViewPopupButtonBinding.bind.
   */
  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  private ViewPhoneOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etOTP, @NonNull TextInputLayout tilOTP,
      @NonNull TextView tvNotReceiveSMS, @NonNull TextView tvResendOTP,
      @NonNull ViewPopupButtonBinding viewActionButton) {
    this.rootView = rootView;
    this.etOTP = etOTP;
    this.tilOTP = tilOTP;
    this.tvNotReceiveSMS = tvNotReceiveSMS;
    this.tvResendOTP = tvResendOTP;
    this.viewActionButton = viewActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_phone_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneOtpVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      // The OTP edit text is checked first, so if it and later children are all absent, the
      // message names etOTP.
      id = R.id.etOTP;
      TextInputEditText etOTP = ViewBindings.findChildViewById(rootView, id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.tilOTP;
      TextInputLayout tilOTP = ViewBindings.findChildViewById(rootView, id);
      if (tilOTP == null) {
        break missingId;
      }

      id = R.id.tvNotReceiveSMS;
      TextView tvNotReceiveSMS = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceiveSMS == null) {
        break missingId;
      }

      id = R.id.tvResendOTP;
      TextView tvResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOTP == null) {
        break missingId;
      }

      id = R.id.viewActionButton;
      // Looked up as a plain View because here it only needs to exist; its contents are resolved
      // by the nested bind call below.
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      // Runs only after all five IDs were found. Anything the nested bind throws for its own
      // children propagates unchanged, since this method catches nothing.
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton);

      return new ViewPhoneOtpVerificationBinding((ConstraintLayout) rootView, etOTP, tilOTP,
          tvNotReceiveSMS, tvResendOTP, binding_viewActionButton);
    }
    // id holds the last ID assigned before the break; for example, it is R.id.tvResendOTP when
    // tvNotReceiveSMS was found but tvResendOTP was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
