/*
 * View binding for the payment failure layout on a ConstraintLayout root. It holds a nested
 * popup-button binding under id close_button, three ImageViews, two TextViews and a plain View
 * with id view_status_bar. bind resolves the ids in order, building the nested binding right after
 * its view is found. If an id is missing, bind throws a NullPointerException naming the first
 * missing one. The inflate overloads inflate unattached and add the root to the parent only when
 * asked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivitySuperAppPaymentFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other screens, here the popup-button binding is built from the view with id
   * close_button.
   */
  @NonNull
  public final ViewPopupButtonBinding closeButton;

  @NonNull
  public final ImageView ivPaymentBackground;

  @NonNull
  public final ImageView ivPaymentClose;

  @NonNull
  public final ImageView ivPaymentImage;

  @NonNull
  public final TextView tvPaymentBind;

  @NonNull
  public final TextView tvPaymentFail;

  /**
   * Typed as a plain View, so any view class with id view_status_bar satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivitySuperAppPaymentFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPopupButtonBinding closeButton, @NonNull ImageView ivPaymentBackground,
      @NonNull ImageView ivPaymentClose, @NonNull ImageView ivPaymentImage,
      @NonNull TextView tvPaymentBind, @NonNull TextView tvPaymentFail,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivPaymentBackground = ivPaymentBackground;
    this.ivPaymentClose = ivPaymentClose;
    this.ivPaymentImage = ivPaymentImage;
    this.tvPaymentBind = tvPaymentBind;
    this.tvPaymentFail = tvPaymentFail;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperAppPaymentFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperAppPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_super_app_payment_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperAppPaymentFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      View close_button = ViewBindings.findChildViewById(rootView, id);
      if (close_button == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so if
      // ViewPopupButtonBinding.bind throws, the later ids are never checked.
      ViewPopupButtonBinding closeButton = ViewPopupButtonBinding.bind(close_button);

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

      id = R.id.tv_payment_fail;
      TextView tvPaymentFail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentFail == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the ConstraintLayout cast fails with
      // ClassCastException for any other root type.
      return new ActivitySuperAppPaymentFailBinding((ConstraintLayout) rootView, closeButton,
          ivPaymentBackground, ivPaymentClose, ivPaymentImage, tvPaymentBind, tvPaymentFail,
          viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name, e.g.
    // "dbx.weltavan:id/tv_payment_fail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
