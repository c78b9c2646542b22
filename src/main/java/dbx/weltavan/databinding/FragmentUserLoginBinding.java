/*
 * Wraps the login screen layout so callers reach its 24 child views through typed final fields
 * instead of repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or hands an already inflated root to bind directly. bind
 * resolves each required child by id in a fixed order. It then either builds the instance through
 * the private constructor or throws, naming the first id it could not find. getRoot returns the
 * top ConstraintLayout under which every field was found.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

/**
 * Instances come only from bind, so every public field is non-null in any returned binding, and
 * holding a binding keeps the whole view tree reachable.
 */
public final class FragmentUserLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding contract's return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CheckBox cbAutoLogin;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clOtherSignIn;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final TextInputEditText editTextAccount;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextInputLayout tlPassword;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountError;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvOtherSignIn;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final View vAccountLine;

  @NonNull
  public final View vPasswordLine;

  @NonNull
  public final View viewDivider;

  /**
   * Private so that bind, after its null checks, is the only way to construct an instance; the
   * constructor only stores references and checks nothing itself.
   */
  private FragmentUserLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull CheckBox cbAutoLogin, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clOtherSignIn, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull TextInputEditText editTextAccount,
      @NonNull TextInputEditText editTextPassword, @NonNull ImageView ivDropDown,
      @NonNull ImageView ivFlag, @NonNull ImageView ivGoogle, @NonNull ImageView ivMainLogo,
      @NonNull LinearLayout llCountry, @NonNull TextInputLayout tlPassword,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountError,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvOtherSignIn,
      @NonNull TextView tvPasswordError, @NonNull TextView tvPhoneCode, @NonNull TextView tvRegister,
      @NonNull View vAccountLine, @NonNull View vPasswordLine, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.cbAutoLogin = cbAutoLogin;
    this.clButton = clButton;
    this.clOtherSignIn = clOtherSignIn;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.editTextAccount = editTextAccount;
    this.editTextPassword = editTextPassword;
    this.ivDropDown = ivDropDown;
    this.ivFlag = ivFlag;
    this.ivGoogle = ivGoogle;
    this.ivMainLogo = ivMainLogo;
    this.llCountry = llCountry;
    this.tlPassword = tlPassword;
    this.tvAccount = tvAccount;
    this.tvAccountError = tvAccountError;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOtherSignIn = tvOtherSignIn;
    this.tvPasswordError = tvPasswordError;
    this.tvPhoneCode = tvPhoneCode;
    this.tvRegister = tvRegister;
    this.vAccountLine = vAccountLine;
    this.vPasswordLine = vPasswordLine;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same root instance that bind received, so adding it to a container or changing it
   * affects the live layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the root gets no layout params from a container, and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when attachToParent is true;
   * passing parent still lets the inflater build layout params for that container type.
   */
  @NonNull
  public static FragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_login, parent, false);
    // Requires a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 24 ids, including a root inflated elsewhere; the root
   * itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentUserLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried,
    // skipping the return and reaching the throw below. For example, if button_login is found but
    // cb_auto_login is not, the message names cb_auto_login and no later id is checked, so lookup
    // order decides which id is reported when several are missing.
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.cb_auto_login;
      CheckBox cbAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoLogin == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clOtherSignIn;
      ConstraintLayout clOtherSignIn = ViewBindings.findChildViewById(rootView, id);
      if (clOtherSignIn == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.edit_text_account;
      TextInputEditText editTextAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAccount == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_main_logo;
      ImageView ivMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLogo == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tl_password;
      TextInputLayout tlPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlPassword == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_error;
      TextView tvAccountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountError == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvOtherSignIn;
      TextView tvOtherSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSignIn == null) {
        break missingId;
      }

      id = R.id.tv_password_error;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.v_account_line;
      View vAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLine == null) {
        break missingId;
      }

      id = R.id.v_password_line;
      View vPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordLine == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentUserLoginBinding((ConstraintLayout) rootView, buttonLogin, cbAutoLogin,
          clButton, clOtherSignIn, dividerLeft, dividerRight, editTextAccount, editTextPassword,
          ivDropDown, ivFlag, ivGoogle, ivMainLogo, llCountry, tlPassword, tvAccount, tvAccountError,
          tvForgetPassword, tvOtherSignIn, tvPasswordError, tvPhoneCode, tvRegister, vAccountLine,
          vPasswordLine, viewDivider);
    }
    // A String variable may reuse the label's name because labels and variables live in separate
    // namespaces; getResourceName turns the numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
