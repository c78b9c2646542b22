/*
 * Holds typed references to the views of the activity_profile layout so that callers need not look
 * each one up by ID. Either inflate overload inflates that layout and hands the resulting root to
 * bind. bind looks up every required child in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its resource. When all are present, bind
 * passes them to the private constructor, whose final fields then never change. getRoot returns
 * the inflated top-level LinearLayout, which is also exposed as containLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, directly or through inflate, so every public field is non-null
 * once an instance exists.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the root it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appBar;

  /**
   * Not found by ID like the other fields: bind sets it to the root view, so it and getRoot refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout containLayout;

  @NonNull
  public final LinearLayout containLiean;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivProfileAvatarEdit;

  @NonNull
  public final TextInputEditText profileAccountEditText;

  @NonNull
  public final TextInputLayout profileAccountTextInput;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final RelativeLayout profileAvatarSet;

  @NonNull
  public final TextInputEditText profileBirthdayEditText;

  @NonNull
  public final TextInputLayout profileBirthdayTextInput;

  @NonNull
  public final TextInputEditText profileCheckPasswordEditText;

  @NonNull
  public final TextInputLayout profileCheckPasswordTextInput;

  @NonNull
  public final Button profileConfirm;

  @NonNull
  public final TextInputEditText profileEmailEditText;

  @NonNull
  public final TextInputLayout profileEmailTextInput;

  @NonNull
  public final RadioButton profileFemale;

  @NonNull
  public final RadioButton profileMale;

  @NonNull
  public final EditText profileName;

  @NonNull
  public final TextInputEditText profileNewPasswordEditText;

  @NonNull
  public final TextInputLayout profileNewPasswordTextInput;

  @NonNull
  public final TextView profileS;

  @NonNull
  public final RadioGroup profileSexRadioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that only bind can create a binding, after every lookup has succeeded; it only
   * stores the arguments and checks none of them.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar appBar,
      @NonNull LinearLayout containLayout, @NonNull LinearLayout containLiean,
      @NonNull View divider, @NonNull ImageView ivProfileAvatarEdit,
      @NonNull TextInputEditText profileAccountEditText,
      @NonNull TextInputLayout profileAccountTextInput, @NonNull CircleImageView profileAvatar,
      @NonNull RelativeLayout profileAvatarSet,
      @NonNull TextInputEditText profileBirthdayEditText,
      @NonNull TextInputLayout profileBirthdayTextInput,
      @NonNull TextInputEditText profileCheckPasswordEditText,
      @NonNull TextInputLayout profileCheckPasswordTextInput, @NonNull Button profileConfirm,
      @NonNull TextInputEditText profileEmailEditText,
      @NonNull TextInputLayout profileEmailTextInput, @NonNull RadioButton profileFemale,
      @NonNull RadioButton profileMale, @NonNull EditText profileName,
      @NonNull TextInputEditText profileNewPasswordEditText,
      @NonNull TextInputLayout profileNewPasswordTextInput, @NonNull TextView profileS,
      @NonNull RadioGroup profileSexRadioGroup, @NonNull ScrollView scrollView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containLayout = containLayout;
    this.containLiean = containLiean;
    this.divider = divider;
    this.ivProfileAvatarEdit = ivProfileAvatarEdit;
    this.profileAccountEditText = profileAccountEditText;
    this.profileAccountTextInput = profileAccountTextInput;
    this.profileAvatar = profileAvatar;
    this.profileAvatarSet = profileAvatarSet;
    this.profileBirthdayEditText = profileBirthdayEditText;
    this.profileBirthdayTextInput = profileBirthdayTextInput;
    this.profileCheckPasswordEditText = profileCheckPasswordEditText;
    this.profileCheckPasswordTextInput = profileCheckPasswordTextInput;
    this.profileConfirm = profileConfirm;
    this.profileEmailEditText = profileEmailEditText;
    this.profileEmailTextInput = profileEmailTextInput;
    this.profileFemale = profileFemale;
    this.profileMale = profileMale;
    this.profileName = profileName;
    this.profileNewPasswordEditText = profileNewPasswordEditText;
    this.profileNewPasswordTextInput = profileNewPasswordTextInput;
    this.profileS = profileS;
    this.profileSexRadioGroup = profileSexRadioGroup;
    this.scrollView = scrollView;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type bind cast the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no parent supplies
    // layout parameters for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs. Passing parent still lets the inflater build layout parameters for that
    // root. When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a view is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so its result is cast to Toolbar on assignment. A view with
      // this ID but of another class throws ClassCastException here instead of reaching the null
      // check.
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the root's descendants,
      // skipping the root itself. The cast comes after the app_bar check, so a missing app_bar is
      // reported before a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout containLayout = (LinearLayout) rootView;

      id = R.id.contain_liean;
      LinearLayout containLiean = ViewBindings.findChildViewById(rootView, id);
      if (containLiean == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar_edit;
      ImageView ivProfileAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatarEdit == null) {
        break missingId;
      }

      id = R.id.profile_account_edit_text;
      TextInputEditText profileAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountEditText == null) {
        break missingId;
      }

      id = R.id.profile_account_text_input;
      TextInputLayout profileAccountTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountTextInput == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      CircleImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_avatar_set;
      RelativeLayout profileAvatarSet = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarSet == null) {
        break missingId;
      }

      id = R.id.profile_birthday_edit_text;
      TextInputEditText profileBirthdayEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayEditText == null) {
        break missingId;
      }

      id = R.id.profile_birthday_text_input;
      TextInputLayout profileBirthdayTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayTextInput == null) {
        break missingId;
      }

      id = R.id.profile_check_password_edit_text;
      TextInputEditText profileCheckPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckPasswordEditText == null) {
        break missingId;
      }

      id = R.id.profile_check_password_text_input;
      TextInputLayout profileCheckPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.profile_confirm;
      Button profileConfirm = ViewBindings.findChildViewById(rootView, id);
      if (profileConfirm == null) {
        break missingId;
      }

      id = R.id.profile_email_edit_text;
      TextInputEditText profileEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailEditText == null) {
        break missingId;
      }

      id = R.id.profile_email_text_input;
      TextInputLayout profileEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTextInput == null) {
        break missingId;
      }

      id = R.id.profile_female;
      RadioButton profileFemale = ViewBindings.findChildViewById(rootView, id);
      if (profileFemale == null) {
        break missingId;
      }

      id = R.id.profile_male;
      RadioButton profileMale = ViewBindings.findChildViewById(rootView, id);
      if (profileMale == null) {
        break missingId;
      }

      id = R.id.profile_name;
      EditText profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_new_password_edit_text;
      TextInputEditText profileNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.profile_new_password_text_input;
      TextInputLayout profileNewPasswordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (profileNewPasswordTextInput == null) {
        break missingId;
      }

      id = R.id.profile_s;
      TextView profileS = ViewBindings.findChildViewById(rootView, id);
      if (profileS == null) {
        break missingId;
      }

      id = R.id.profile_sex_radioGroup;
      RadioGroup profileSexRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileSexRadioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. This cast of rootView cannot fail,
      // because the same cast already succeeded when containLayout was set.
      return new ActivityProfileBinding((LinearLayout) rootView, appBar, containLayout,
          containLiean, divider, ivProfileAvatarEdit, profileAccountEditText,
          profileAccountTextInput, profileAvatar, profileAvatarSet, profileBirthdayEditText,
          profileBirthdayTextInput, profileCheckPasswordEditText, profileCheckPasswordTextInput,
          profileConfirm, profileEmailEditText, profileEmailTextInput, profileFemale, profileMale,
          profileName, profileNewPasswordEditText, profileNewPasswordTextInput, profileS,
          profileSexRadioGroup, scrollView, toolbarTitle);
    }
    // Resolves the ID saved before the break into its full resource name, such as one ending in
    // id/divider when divider was the first view not found, and puts it in the exception message.
    // The lookup order above decides which ID appears when several views are missing: with both
    // profile_confirm and toolbar_title absent, only profile_confirm is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
