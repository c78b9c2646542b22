/*
 * View binding for the main identity verification layout, holding a card-info ImageView, a
 * Toolbar, its title TextView and a nested popup-button binding over a ConstraintLayout root. bind
 * looks up the four ids in order and wraps the found popup view with ViewPopupButtonBinding.bind.
 * If an id is missing, bind throws a NullPointerException naming the first missing one.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivitySinopacIdentityVerificationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  private ActivitySinopacIdentityVerificationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardInfo, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.ivCardInfo = ivCardInfo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPopupButton = viewPopupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if any, only supplies layout params during inflation; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sinopac_identity_verification_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationMainBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set; for example, a missing toolbar leaves id at
    // R.id.toolbar, and the message names that entry.
    missingId: {
      id = R.id.ivCardInfo;
      ImageView ivCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This layout uses the id toolbarTitle, not toolbar_title as in the form and OTP layouts.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View view_popup_button = ViewBindings.findChildViewById(rootView, id);
      if (view_popup_button == null) {
        break missingId;
      }
      ViewPopupButtonBinding viewPopupButton = ViewPopupButtonBinding.bind(view_popup_button);

      // The cast assumes a ConstraintLayout root; any other root throws ClassCastException before
      // the binding is built.
      return new ActivitySinopacIdentityVerificationMainBinding((ConstraintLayout) rootView,
          ivCardInfo, toolbar, toolbarTitle, viewPopupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
