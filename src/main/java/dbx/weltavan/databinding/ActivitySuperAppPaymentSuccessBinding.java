/*
 * Binds the payment-success screen layout. inflate builds the view tree from
 * R.layout.activity_super_app_payment_success and hands it to bind. bind looks up eight required
 * child views by id and stores them, with the root, in final public fields. Callers use getRoot()
 * as the content view and reach the children through those fields. The lookups run in a fixed
 * order and stop at the first id that is not found, so a layout lacking several of these views
 * reports only the first one.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivitySuperAppPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSetDefault;

  /**
   * Holds the same object as rootView. bind takes it from the root itself rather than searching
   * for it, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout fragmentPaymentSettingContainer;

  @NonNull
  public final ImageButton ivEdit;

  @NonNull
  public final ImageView ivPaymentBackground;

  @NonNull
  public final ImageView ivPaymentClose;

  @NonNull
  public final ImageView ivPaymentImage;

  @NonNull
  public final TextView tvPaymentBind;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final View viewStatusBar;

  private ActivitySuperAppPaymentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSetDefault, @NonNull ConstraintLayout fragmentPaymentSettingContainer,
      @NonNull ImageButton ivEdit, @NonNull ImageView ivPaymentBackground,
      @NonNull ImageView ivPaymentClose, @NonNull ImageView ivPaymentImage,
      @NonNull TextView tvPaymentBind, @NonNull TextView tvPaymentName, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.cbSetDefault = cbSetDefault;
    this.fragmentPaymentSettingContainer = fragmentPaymentSettingContainer;
    this.ivEdit = ivEdit;
    this.ivPaymentBackground = ivPaymentBackground;
    this.ivPaymentClose = ivPaymentClose;
    this.ivPaymentImage = ivPaymentImage;
    this.tvPaymentBind = tvPaymentBind;
    this.tvPaymentName = tvPaymentName;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperAppPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperAppPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // attachToRoot is false so the root can be returned here and attached just below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_super_app_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperAppPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past this labeled block with id still set to the view that was not
    // found, so the code after the block can name that view in the error.
    missingId: {
      id = R.id.cb_set_default;
      CheckBox cbSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbSetDefault == null) {
        break missingId;
      }

      // The root also serves as the container field. This cast, like the one on the return below,
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout fragmentPaymentSettingContainer = (ConstraintLayout) rootView;

      id = R.id.iv_edit;
      ImageButton ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_payment_background;
      ImageView ivPaymentBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentBackground == null) {
        break missingId;
      }

      id = R.id.iv_payment_close;
      ImageView ivPaymentClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentClose == null) {
        break missingId;
      }

      id = R.id.iv_payment_image;
      ImageView ivPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentImage == null) {
        break missingId;
      }

      id = R.id.tv_payment_bind;
      TextView tvPaymentBind = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBind == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ActivitySuperAppPaymentSuccessBinding((ConstraintLayout) rootView, cbSetDefault,
          fragmentPaymentSettingContainer, ivEdit, ivPaymentBackground, ivPaymentClose,
          ivPaymentImage, tvPaymentBind, tvPaymentName, viewStatusBar);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. For
    // example, a layout without tv_payment_name gets through the first six lookups and then fails
    // on that name. The method throws instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
