/*
 * Wraps the activity_point_binding layout, a ConstraintLayout root whose nineteen required
 * children become typed final fields. They include Material TextInputLayout and TextInputEditText
 * views, a Barrier, and a CtbcBankBindingView from the app's own point binding package. The
 * inflate overloads build the tree and call bind, which looks up each child in a fixed order and
 * throws with the first missing ID. The private constructor only stores what bind found, so
 * callers must go through inflate or bind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.point.binding.CtbcBankBindingView;

public final class ActivityPointBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationErrorMessage;

  /**
   * A constraint helper rather than a visible widget, yet bind still requires it to exist under
   * this ID.
   */
  @NonNull
  public final Barrier bindingBarrier;

  /**
   * The edit text and its layout are separate fields found by separate IDs; bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final ImageView closeActivation;

  /**
   * Its class must be CtbcBankBindingView or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CtbcBankBindingView ctbcbankBindingView;

  @NonNull
  public final LinearLayout explainLinkLayout;

  @NonNull
  public final TextView explainLinkTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputEditText otp;

  @NonNull
  public final TextInputLayout otpLayout;

  @NonNull
  public final TextInputEditText personalId;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final TextInputLayout pointPersonalIdLayout;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final TextView resendOtp;

  /**
   * Typed as plain View, so any view class under ID view2 passes the lookup.
   */
  @NonNull
  public final View view2;

  /**
   * Only bind calls this, after all nineteen lookups have returned non-null views.
   */
  private ActivityPointBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationErrorMessage, @NonNull Barrier bindingBarrier,
      @NonNull TextInputEditText cardNumber, @NonNull TextInputLayout cardNumberLayout,
      @NonNull ImageView closeActivation, @NonNull CtbcBankBindingView ctbcbankBindingView,
      @NonNull LinearLayout explainLinkLayout, @NonNull TextView explainLinkTextView,
      @NonNull ImageView imageView, @NonNull TextInputEditText otp,
      @NonNull TextInputLayout otpLayout, @NonNull TextInputEditText personalId,
      @NonNull TextInputEditText phoneNumber, @NonNull TextInputLayout phoneNumberLayout,
      @NonNull TextView pointName, @NonNull TextInputLayout pointPersonalIdLayout,
      @NonNull Button proceedButton, @NonNull TextView resendOtp, @NonNull View view2) {
    this.rootView = rootView;
    this.activationErrorMessage = activationErrorMessage;
    this.bindingBarrier = bindingBarrier;
    this.cardNumber = cardNumber;
    this.cardNumberLayout = cardNumberLayout;
    this.closeActivation = closeActivation;
    this.ctbcbankBindingView = ctbcbankBindingView;
    this.explainLinkLayout = explainLinkLayout;
    this.explainLinkTextView = explainLinkTextView;
    this.imageView = imageView;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.personalId = personalId;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
    this.pointName = pointName;
    this.pointPersonalIdLayout = pointPersonalIdLayout;
    this.proceedButton = proceedButton;
    this.resendOtp = resendOtp;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root for bind rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_point_binding, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointBindingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the alphabetical order of the fields, so a layout missing both otp and view2
    // reports only otp.
    missingId: {
      id = R.id.activationErrorMessage;
      TextView activationErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (activationErrorMessage == null) {
        break missingId;
      }

      id = R.id.bindingBarrier;
      Barrier bindingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bindingBarrier == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberLayout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.closeActivation;
      ImageView closeActivation = ViewBindings.findChildViewById(rootView, id);
      if (closeActivation == null) {
        break missingId;
      }

      id = R.id.ctbcbankBindingView;
      // The custom view is constructed during inflation, before this lookup; bind only checks that
      // it exists and has the right type.
      CtbcBankBindingView ctbcbankBindingView = ViewBindings.findChildViewById(rootView, id);
      if (ctbcbankBindingView == null) {
        break missingId;
      }

      id = R.id.explainLinkLayout;
      LinearLayout explainLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLinkLayout == null) {
        break missingId;
      }

      id = R.id.explainLinkTextView;
      TextView explainLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (explainLinkTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.otp;
      TextInputEditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      TextInputLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.personalId;
      TextInputEditText personalId = ViewBindings.findChildViewById(rootView, id);
      if (personalId == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // pointName is an ordinary TextView; nothing in bind links it to pointPersonalIdLayout,
      // which is found separately below.
      id = R.id.pointName;
      TextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      id = R.id.pointPersonalIdLayout;
      TextInputLayout pointPersonalIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointPersonalIdLayout == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityPointBindingBinding((ConstraintLayout) rootView, activationErrorMessage,
          bindingBarrier, cardNumber, cardNumberLayout, closeActivation, ctbcbankBindingView,
          explainLinkLayout, explainLinkTextView, imageView, otp, otpLayout, personalId, phoneNumber,
          phoneNumberLayout, pointName, pointPersonalIdLayout, proceedButton, resendOtp, view2);
    }
    // id still holds the ID of the lookup that broke out, so for a missing resendOtp the message
    // ends in id/resendOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
