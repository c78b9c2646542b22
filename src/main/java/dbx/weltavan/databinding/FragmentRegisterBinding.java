/*
 * Binds the registration form in R.layout.fragment_register: eighteen child references plus the
 * root ConstraintLayout. The form has five TextInputEditText fields, each with its own
 * TextInputLayout, a RadioGroup with two RadioButtons, a CheckBox, two TextViews, a
 * TitleBarSubView, and a nested ViewPopupButtonBinding for an included layout. inflate creates the
 * tree and calls bind. bind checks the direct views one by one, binds the included layout last,
 * and then calls the private constructor. Callers use the public final fields, and getRoot returns
 * the view to put on screen.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputEditText etCheckPwd;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPwd;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextInputLayout tilBirthday;

  @NonNull
  public final TextInputLayout tilCheckPwd;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPwd;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final TextView tvAgreeError;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Holds the binding of the included layout rather than a view; the include's inner views are
   * reached through this object.
   */
  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  /**
   * Private; the only caller is bind, after every lookup and the nested bind have succeeded.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull TextInputEditText etBirthday, @NonNull TextInputEditText etCheckPwd,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPwd, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioGroup rgSex,
      @NonNull TextInputLayout tilBirthday, @NonNull TextInputLayout tilCheckPwd,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPwd, @NonNull TitleBarSubView titleBar,
      @NonNull TextView tvAgreeError, @NonNull TextView tvPrivacyPolicy,
      @NonNull ViewPopupButtonBinding viewActionButton) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etBirthday = etBirthday;
    this.etCheckPwd = etCheckPwd;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPwd = etPwd;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.tilBirthday = tilBirthday;
    this.tilCheckPwd = tilCheckPwd;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPwd = tilPwd;
    this.titleBar = titleBar;
    this.tvAgreeError = tvAgreeError;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.viewActionButton = viewActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; parent only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break reports exactly the view that
    // was not found.
    missingId: {
      id = R.id.cbAgree;
      // Lookups run in the order written here, so when several views are missing only the first in
      // this order appears in the exception.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etBirthday;
      // Each TextInputEditText is found by its own id, apart from its TextInputLayout, so both
      // views need ids in the layout.
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.etCheckPwd;
      TextInputEditText etCheckPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCheckPwd == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPwd;
      TextInputEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      // The radio buttons are searched from rootView like every other view, so they are found by
      // id wherever they sit in the tree.
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rgSex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tilBirthday;
      TextInputLayout tilBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthday == null) {
        break missingId;
      }

      id = R.id.tilCheckPwd;
      TextInputLayout tilCheckPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilCheckPwd == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPwd;
      TextInputLayout tilPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilPwd == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAgreeError;
      TextView tvAgreeError = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeError == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.viewActionButton;
      // Looked up as a plain View because this id sits on an included layout; the check only
      // proves that the include's root exists.
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      // Views inside the include are resolved by ViewPopupButtonBinding.bind, which runs only
      // after every direct lookup above has succeeded.
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton
          );

      // A root of any class other than ConstraintLayout fails with ClassCastException here, after
      // all other work is done.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, cbAgree, etBirthday,
          etCheckPwd, etEmail, etName, etPwd, rbFemale, rbMale, rgSex, tilBirthday, tilCheckPwd,
          tilEmail, tilName, tilPwd, titleBar, tvAgreeError, tvPrivacyPolicy,
          binding_viewActionButton);
    }
    // The message carries the full resource name of the first missing id, for example the entry
    // for tvPrivacyPolicy if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
