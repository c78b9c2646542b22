/*
 * Gives the login layout typed references to its fifteen child views, failing fast if any is
 * absent. inflate builds the layout and hands the root to bind. bind looks up each view by id in a
 * fixed order, then either constructs the binding or throws an error naming the first id it could
 * not find. After construction the fields are final, so callers read views directly; getRoot
 * exposes the top RelativeLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityLoginBinding
    implements
      ViewBinding {
  /**
   * Top of the inflated hierarchy. bind casts the given view to RelativeLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final CheckBox loginAutoCheck;

  @NonNull
  public final Button loginConfirm;

  @NonNull
  public final TextView loginForget;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final LinearLayout lyEdit;

  /**
   * These two views are named by number because their layout ids are textView49 and textView50;
   * bind requires them like any other child.
   */
  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView tvLoginAccountError;

  @NonNull
  public final TextView tvLoginPasswordError;

  @NonNull
  public final TextView tvSelectedCountry;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivFlag, @NonNull LinearLayout llCountryCode,
      @NonNull EditText loginAccount, @NonNull CheckBox loginAutoCheck,
      @NonNull Button loginConfirm, @NonNull TextView loginForget, @NonNull EditText loginPassword,
      @NonNull TextView loginRegister, @NonNull LinearLayout lyEdit, @NonNull TextView textView49,
      @NonNull TextView textView50, @NonNull TextView tvLoginAccountError,
      @NonNull TextView tvLoginPasswordError, @NonNull TextView tvSelectedCountry) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivFlag = ivFlag;
    this.llCountryCode = llCountryCode;
    this.loginAccount = loginAccount;
    this.loginAutoCheck = loginAutoCheck;
    this.loginConfirm = loginConfirm;
    this.loginForget = loginForget;
    this.loginPassword = loginPassword;
    this.loginRegister = loginRegister;
    this.lyEdit = lyEdit;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.tvLoginAccountError = tvLoginAccountError;
    this.tvLoginPasswordError = tvLoginPasswordError;
    this.tvSelectedCountry = tvSelectedCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not applied until it
    // is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, while parent still supplies
    // layout params. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block with the id of the first missing one.
    int id;
    // id is updated before each lookup, so a break still holds the failing id. For example, if
    // login_password is absent, the seven lookups before it succeed and the exception names
    // login_password.
    missingId: {
      id = R.id.iv_arrow_down;
      // findChildViewById searches rootView's children and their descendants for the id and
      // returns null when nothing matches.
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

      id = R.id.login_account;
      EditText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_auto_check;
      CheckBox loginAutoCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginAutoCheck == null) {
        break missingId;
      }

      id = R.id.login_confirm;
      Button loginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.login_forget;
      TextView loginForget = ViewBindings.findChildViewById(rootView, id);
      if (loginForget == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.tv_login_account_error;
      TextView tvLoginAccountError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccountError == null) {
        break missingId;
      }

      id = R.id.tv_login_password_error;
      TextView tvLoginPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_selected_country;
      TextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCountry == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; this is also the only place
      // rootView is cast.
      return new ActivityLoginBinding((RelativeLayout) rootView, ivArrowDown, ivFlag, llCountryCode,
          loginAccount, loginAutoCheck, loginConfirm, loginForget, loginPassword, loginRegister,
          lyEdit, textView49, textView50, tvLoginAccountError, tvLoginPasswordError,
          tvSelectedCountry);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, thrown before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
