/*
 * Holds typed references to the views of the activity_forget_pw layout, so callers can reach each
 * one without their own ID lookups. Control runs from either inflate overload, which builds the
 * view tree, into bind, which finds each required child by ID and only then calls the private
 * constructor. An instance therefore exists only once all 17 child fields have been found. getRoot
 * hands back the same root that bind received. A layout lacking any required ID makes bind throw
 * instead of returning a partial binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityForgetPwBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument straight to LinearLayout, so this is the
   * very view that was passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so a caller can keep it for
   * the binding's lifetime; its declared class means the layout must hold a view of that class or
   * a subclass under the matching ID.
   */
  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final TextView forgetAccountError;

  @NonNull
  public final Button forgetGetVerifyCode;

  @NonNull
  public final EditText forgetPwAccount;

  @NonNull
  public final Button forgetPwDone;

  @NonNull
  public final TextView forgetServerVerifyCode;

  @NonNull
  public final LinearLayout forgetServerVerifyCodeContainer;

  @NonNull
  public final EditText forgetSmsVerifyCode;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final EditText resetPassword;

  @NonNull
  public final EditText resetPasswordCheck;

  @NonNull
  public final TextView resetPasswordCheckError;

  @NonNull
  public final TextView resetPasswordError;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvSelectedCountry;

  /**
   * Private so bind is the only creator; it stores its arguments as given and checks none of them,
   * relying on bind to have rejected every null first.
   */
  private ActivityForgetPwBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appBar,
      @NonNull TextView forgetAccountError, @NonNull Button forgetGetVerifyCode,
      @NonNull EditText forgetPwAccount, @NonNull Button forgetPwDone,
      @NonNull TextView forgetServerVerifyCode,
      @NonNull LinearLayout forgetServerVerifyCodeContainer,
      @NonNull EditText forgetSmsVerifyCode, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivFlag, @NonNull LinearLayout llCountryCode,
      @NonNull EditText resetPassword, @NonNull EditText resetPasswordCheck,
      @NonNull TextView resetPasswordCheckError, @NonNull TextView resetPasswordError,
      @NonNull TextView toolbarTitle, @NonNull TextView tvSelectedCountry) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.forgetAccountError = forgetAccountError;
    this.forgetGetVerifyCode = forgetGetVerifyCode;
    this.forgetPwAccount = forgetPwAccount;
    this.forgetPwDone = forgetPwDone;
    this.forgetServerVerifyCode = forgetServerVerifyCode;
    this.forgetServerVerifyCodeContainer = forgetServerVerifyCodeContainer;
    this.forgetSmsVerifyCode = forgetSmsVerifyCode;
    this.ivArrowDown = ivArrowDown;
    this.ivFlag = ivFlag;
    this.llCountryCode = llCountryCode;
    this.resetPassword = resetPassword;
    this.resetPasswordCheck = resetPasswordCheck;
    this.resetPasswordCheckError = resetPasswordCheckError;
    this.resetPasswordError = resetPasswordError;
    this.toolbarTitle = toolbarTitle;
    this.tvSelectedCountry = tvSelectedCountry;
  }

  /**
   * Overrides ViewBinding's View return type with LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become layout params for that
    // container, but attachToRoot stays false, so the inflater returns the layout root itself and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_forget_pw, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout with a missing view still throws even though its root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still holding the ID that was just tried.
    missingId: {
      id = R.id.appBar;
      // The generic result is cast to Toolbar on assignment, so a view of another class under this
      // ID throws ClassCastException here rather than producing the missing-view message.
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.forget_account_error;
      TextView forgetAccountError = ViewBindings.findChildViewById(rootView, id);
      if (forgetAccountError == null) {
        break missingId;
      }

      id = R.id.forget_get_verify_code;
      Button forgetGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetGetVerifyCode == null) {
        break missingId;
      }

      // Lookups run in field order, so if both forget_pw_account and reset_password are absent,
      // the exception names forget_pw_account because it is checked first.
      id = R.id.forget_pw_account;
      EditText forgetPwAccount = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwAccount == null) {
        break missingId;
      }

      id = R.id.forget_pw_done;
      Button forgetPwDone = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwDone == null) {
        break missingId;
      }

      id = R.id.forget_server_verify_code;
      TextView forgetServerVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetServerVerifyCode == null) {
        break missingId;
      }

      id = R.id.forget_server_verify_code_container;
      LinearLayout forgetServerVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (forgetServerVerifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.forget_sms_verify_code;
      EditText forgetSmsVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetSmsVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.reset_password;
      EditText resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.reset_password_check;
      EditText resetPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordCheck == null) {
        break missingId;
      }

      id = R.id.reset_password_check_error;
      TextView resetPasswordCheckError = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordCheckError == null) {
        break missingId;
      }

      id = R.id.reset_password_error;
      TextView resetPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordError == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_country;
      TextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountry == null) {
        break missingId;
      }

      // The root cast happens only after all 17 lookups succeed, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view message.
      return new ActivityForgetPwBinding((LinearLayout) rootView, appBar, forgetAccountError,
          forgetGetVerifyCode, forgetPwAccount, forgetPwDone, forgetServerVerifyCode,
          forgetServerVerifyCodeContainer, forgetSmsVerifyCode, ivArrowDown, ivFlag, llCountryCode,
          resetPassword, resetPasswordCheck, resetPasswordCheckError, resetPasswordError,
          toolbarTitle, tvSelectedCountry);
    }
    // The name comes back in package:type/entry form, so a missing toolbar reads
    // "dbx.weltavan:id/appBar".
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so code that guards against a broken layout must
    // catch that type, not an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
