/*
 * Binds the phone OTP sending layout. Its ConstraintLayout root holds a divider, an account
 * EditText, flag and drop-down icons, a country container, text views for the country code, hint,
 * title and account error, plus an included action button. inflate always routes through bind,
 * which checks ten child ids in a fixed order and throws, naming the first one missing. The
 * included button is bound through ViewPopupButtonBinding.bind, so callers reach its inner views
 * via viewActionButton rather than through a raw View. ViewPhoneVerificationBinding.bind also
 * calls this bind on its viewSendOTP child.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewPhoneSendOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class carrying the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llCountryContainer;

  @NonNull
  public final TextView tvAccountError;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a binding rather than a view: the included layout's root is found by id here, and
   * ViewPopupButtonBinding resolves that layout's own children.
   */
  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  private ViewPhoneSendOtpBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText etAccount, @NonNull ImageView ivDropDown, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llCountryContainer, @NonNull TextView tvAccountError,
      @NonNull TextView tvCountryCode, @NonNull TextView tvHint, @NonNull TextView tvTitle,
      @NonNull ViewPopupButtonBinding viewActionButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.etAccount = etAccount;
    this.ivDropDown = ivDropDown;
    this.ivFlag = ivFlag;
    this.llCountryContainer = llCountryContainer;
    this.tvAccountError = tvAccountError;
    this.tvCountryCode = tvCountryCode;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewActionButton = viewActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneSendOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneSendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_send_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneSendOtpBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the earliest is reported,
      // divider before etAccount and so on.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.llCountryContainer;
      LinearLayout llCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCountryContainer == null) {
        break missingId;
      }

      id = R.id.tvAccountError;
      TextView tvAccountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountError == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewActionButton;
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      // Runs only after all nine plain children were found. An exception thrown inside this nested
      // bind propagates as is and does not pass through the missingId path below.
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton);

      return new ViewPhoneSendOtpBinding((ConstraintLayout) rootView, divider, etAccount,
          ivDropDown, ivFlag, llCountryContainer, tvAccountError, tvCountryCode, tvHint, tvTitle,
          binding_viewActionButton);
    }
    // id still holds the last id tried. For example, if the seven lookups before tvHint succeeded
    // and tvHint was absent, id is R.id.tvHint and the message names tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
