/*
 * Binds the views of the fragment_japan_call_car_data layout to public final fields of this class.
 * bind makes 24 required lookups under the root and checks them in the order written. It builds
 * the binding only after all of them succeed, and it creates the two nested bindings for the
 * included next-step and toolbar layouts along the way. The inflate overloads only create the view
 * tree and hand it to bind. The root is kept in a private field and exposed through getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class FragmentJapanCallCarDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clGetOffAddress;

  @NonNull
  public final ConstraintLayout clGetOnAddress;

  /**
   * Although the name starts like the ConstraintLayout fields, the lookup returns a ScrollView, so
   * any change to the view type in the layout must be made here too.
   */
  @NonNull
  public final ScrollView clPassengerData;

  /**
   * Each text field and its TextInputLayout wrapper (tlEmail, tlName, tlPhoneNumber) are looked up
   * separately by their own ids, and the code does not check that one is nested in the other.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView ivGetOff;

  @NonNull
  public final ImageView ivGetOn;

  @NonNull
  public final RadioButton mRadioButton0;

  @NonNull
  public final RadioButton mRadioButton1;

  /**
   * The two radio buttons and the group are found independently, and the binding does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup mRadioGroup;

  /**
   * A nested binding for an included layout; ViewPopupButtonBinding.bind creates it from the view
   * found by id.
   */
  @NonNull
  public final ViewPopupButtonBinding nextStepLayout;

  @NonNull
  public final ToolbarCommonBinding standardToolbar;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TextInputLayout tlName;

  @NonNull
  public final TextInputLayout tlPhoneNumber;

  @NonNull
  public final TextView tvCaution;

  @NonNull
  public final TextView tvGetOff;

  @NonNull
  public final TextView tvGetOffAddress;

  @NonNull
  public final TextView tvGetOn;

  @NonNull
  public final TextView tvGetOnAddress;

  @NonNull
  public final TextView tvPassengerData;

  private FragmentJapanCallCarDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ConstraintLayout clGetOffAddress,
      @NonNull ConstraintLayout clGetOnAddress, @NonNull ScrollView clPassengerData,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPhoneNumber, @NonNull FrameLayout flShadow,
      @NonNull ImageView ivGetOff, @NonNull ImageView ivGetOn, @NonNull RadioButton mRadioButton0,
      @NonNull RadioButton mRadioButton1, @NonNull RadioGroup mRadioGroup,
      @NonNull ViewPopupButtonBinding nextStepLayout, @NonNull ToolbarCommonBinding standardToolbar,
      @NonNull TextInputLayout tlEmail, @NonNull TextInputLayout tlName,
      @NonNull TextInputLayout tlPhoneNumber, @NonNull TextView tvCaution,
      @NonNull TextView tvGetOff, @NonNull TextView tvGetOffAddress, @NonNull TextView tvGetOn,
      @NonNull TextView tvGetOnAddress, @NonNull TextView tvPassengerData) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clGetOffAddress = clGetOffAddress;
    this.clGetOnAddress = clGetOnAddress;
    this.clPassengerData = clPassengerData;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.flShadow = flShadow;
    this.ivGetOff = ivGetOff;
    this.ivGetOn = ivGetOn;
    this.mRadioButton0 = mRadioButton0;
    this.mRadioButton1 = mRadioButton1;
    this.mRadioGroup = mRadioGroup;
    this.nextStepLayout = nextStepLayout;
    this.standardToolbar = standardToolbar;
    this.tlEmail = tlEmail;
    this.tlName = tlName;
    this.tlPhoneNumber = tlPhoneNumber;
    this.tvCaution = tvCaution;
    this.tvGetOff = tvGetOff;
    this.tvGetOffAddress = tvGetOffAddress;
    this.tvGetOn = tvGetOn;
    this.tvGetOnAddress = tvGetOnAddress;
    this.tvPassengerData = tvPassengerData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJapanCallCarDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false leaves the inflated root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJapanCallCarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when a parent is given, because the parent is used only to
    // create layout parameters and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_japan_call_car_data, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJapanCallCarDataBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception can report which view was missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById is generic, so if a view with this id has another type, the assignment
      // throws ClassCastException rather than breaking out.
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_get_off_address;
      ConstraintLayout clGetOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (clGetOffAddress == null) {
        break missingId;
      }

      id = R.id.cl_get_on_address;
      ConstraintLayout clGetOnAddress = ViewBindings.findChildViewById(rootView, id);
      if (clGetOnAddress == null) {
        break missingId;
      }

      id = R.id.cl_passenger_data;
      ScrollView clPassengerData = ViewBindings.findChildViewById(rootView, id);
      if (clPassengerData == null) {
        break missingId;
      }

      // This id is camel case while its neighbours use underscores, and it must match the layout
      // exactly as written here.
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.iv_get_off;
      ImageView ivGetOff = ViewBindings.findChildViewById(rootView, id);
      if (ivGetOff == null) {
        break missingId;
      }

      id = R.id.iv_get_on;
      ImageView ivGetOn = ViewBindings.findChildViewById(rootView, id);
      if (ivGetOn == null) {
        break missingId;
      }

      id = R.id.mRadioButton0;
      RadioButton mRadioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton0 == null) {
        break missingId;
      }

      id = R.id.mRadioButton1;
      RadioButton mRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (mRadioButton1 == null) {
        break missingId;
      }

      id = R.id.mRadioGroup;
      RadioGroup mRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mRadioGroup == null) {
        break missingId;
      }

      id = R.id.next_step_layout;
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the included layout must be complete
      // before later ids are even checked.
      ViewPopupButtonBinding bindingNextStepLayout = ViewPopupButtonBinding.bind(nextStepLayout);

      id = R.id.standard_toolbar;
      View standardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbar == null) {
        break missingId;
      }
      ToolbarCommonBinding bindingStandardToolbar = ToolbarCommonBinding.bind(standardToolbar);

      id = R.id.tl_email;
      TextInputLayout tlEmail = ViewBindings.findChildViewById(rootView, id);
      if (tlEmail == null) {
        break missingId;
      }

      id = R.id.tl_name;
      TextInputLayout tlName = ViewBindings.findChildViewById(rootView, id);
      if (tlName == null) {
        break missingId;
      }

      id = R.id.tl_phone_number;
      TextInputLayout tlPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tlPhoneNumber == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so if tv_caution is absent after the 18 earlier lookups
      // succeed, the message names tv_caution and the five text views after it are never tried.
      id = R.id.tv_caution;
      TextView tvCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvCaution == null) {
        break missingId;
      }

      id = R.id.tv_get_off;
      TextView tvGetOff = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOff == null) {
        break missingId;
      }

      id = R.id.tv_get_off_address;
      TextView tvGetOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOffAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_on;
      TextView tvGetOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOn == null) {
        break missingId;
      }

      id = R.id.tv_get_on_address;
      TextView tvGetOnAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOnAddress == null) {
        break missingId;
      }

      id = R.id.tv_passenger_data;
      TextView tvPassengerData = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerData == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a wrong root type shows
      // up last, as a ClassCastException.
      return new FragmentJapanCallCarDataBinding((ConstraintLayout) rootView, bottomLayout,
          clGetOffAddress, clGetOnAddress, clPassengerData, etEmail, etName, etPhoneNumber,
          flShadow, ivGetOff, ivGetOn, mRadioButton0, mRadioButton1, mRadioGroup,
          bindingNextStepLayout, bindingStandardToolbar, tlEmail, tlName, tlPhoneNumber, tvCaution,
          tvGetOff, tvGetOffAddress, tvGetOn, tvGetOnAddress, tvPassengerData);
    }
    // This line is reached only through a break, when id holds the first required id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
