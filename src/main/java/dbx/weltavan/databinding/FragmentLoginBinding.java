/*
 * Binds fragment_login with eleven required views: the account and password inputs, their error
 * texts, the ll_country row with ivFlag and tv_phone_code, and the login, forget-password and
 * register controls. Each inflate overload ends in bind, which resolves the ids in field order. It
 * either constructs the binding with all eleven views or throws, naming the first one absent.
 * Nothing is looked up again later; the public final fields are the only way callers reach these
 * views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import dbx.weltavan.R;

/**
 * Holds the views of fragment_login. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final TextInputEditText editTextAccount;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final ImageView ivFlag;

  /**
   * llCountry is typed as LinearLayout, so the layout must declare ll_country as that class or a
   * subclass for the assignment at lookup to succeed.
   */
  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextInputLayout tlPassword;

  @NonNull
  public final TextView tvAccountError;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvRegister;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLogin,
      @NonNull TextInputEditText editTextAccount,
      @NonNull TextInputEditText editTextPassword,
      @NonNull ImageView ivFlag,
      @NonNull LinearLayout llCountry,
      @NonNull TextInputLayout tlPassword,
      @NonNull TextView tvAccountError,
      @NonNull TextView tvForgetPassword,
      @NonNull TextView tvPasswordError,
      @NonNull TextView tvPhoneCode,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.editTextAccount = editTextAccount;
    this.editTextPassword = editTextPassword;
    this.ivFlag = ivFlag;
    this.llCountry = llCountry;
    this.tlPassword = tlPassword;
    this.tvAccountError = tvAccountError;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPasswordError = tvPasswordError;
    this.tvPhoneCode = tvPhoneCode;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root gets default layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply to the root's
    // layout attributes without adding the root yet.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // The ids mix naming styles (button_login, ivFlag, tvAccountError), but the lookups follow
      // the field names alphabetically. For example, a layout missing both ivFlag and tv_register
      // reports ivFlag.
      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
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

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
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

      // tvAccountError and tv_password_error use different id styles. Each constant must match the
      // layout exactly, or its lookup breaks out.
      id = R.id.tvAccountError;
      TextView tvAccountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountError == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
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

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two TextViews here would still compile but bind the wrong view to a field.
      return new FragmentLoginBinding((LinearLayout) rootView, buttonLogin, editTextAccount, editTextPassword, ivFlag, llCountry, tlPassword, tvAccountError, tvForgetPassword, tvPasswordError, tvPhoneCode, tvRegister);
    }
    // Only reached by a break, so id is the first id in the sequence that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
