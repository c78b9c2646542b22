/*
 * Binds the screen shown when binding a payment method fails. It exposes a title bar, a close
 * icon, an image, a title, two text views, two guidelines and a nested popup-button binding. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent, reporting
 * that id by name. The container field is the root itself, not a looked-up child. The popup button
 * is wrapped in its own binding object before the holder is built.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPaymentMethodBindingFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindFailDataUrl;

  @NonNull
  public final TextView bindFailResultMsg;

  /**
   * Refers to the same object as rootView, so clContainer and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPaymentImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding object, not a View; the popup button's own children are reached through
   * it.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  private ActivityPaymentMethodBindingFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindFailDataUrl, @NonNull TextView bindFailResultMsg,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTitleBar,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull ImageView ivClose,
      @NonNull ImageView ivPaymentImage, @NonNull TextView tvTitle,
      @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.bindFailDataUrl = bindFailDataUrl;
    this.bindFailResultMsg = bindFailResultMsg;
    this.clContainer = clContainer;
    this.clTitleBar = clTitleBar;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivClose = ivClose;
    this.ivPaymentImage = ivPaymentImage;
    this.tvTitle = tvTitle;
    this.viewPopupButton = viewPopupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBindingFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; getRoot() must be added to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBindingFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_method_binding_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBindingFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. For example, if both ivClose and
      // tvTitle are absent, the block is left at ivClose and only ivClose appears in the message.
      id = R.id.bind_fail_data_url;
      TextView bindFailDataUrl = ViewBindings.findChildViewById(rootView, id);
      if (bindFailDataUrl == null) {
        break missingId;
      }

      id = R.id.bind_fail_result_msg;
      TextView bindFailResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (bindFailResultMsg == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so it needs no id check and can never
      // be the reported missing view. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPaymentImage;
      ImageView ivPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      // Found as a plain View because the nested binding's bind, not this method, works with its
      // contents.
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method; it does not go
      // through the missing-id message below.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      // rootView is cast again here, so the root field and clContainer both point to the same
      // ConstraintLayout.
      return new ActivityPaymentMethodBindingFailedBinding((ConstraintLayout) rootView,
          bindFailDataUrl, bindFailResultMsg, clContainer, clTitleBar, guideline, guideline1,
          ivClose, ivPaymentImage, tvTitle, binding_viewPopupButton);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
