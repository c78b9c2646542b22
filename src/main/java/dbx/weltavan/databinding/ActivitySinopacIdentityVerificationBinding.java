/*
 * View binding for an identity verification form layout. It holds two TextInputEditText fields
 * with their TextInputLayout wrappers, a close ImageView, a Toolbar with its title TextView, and a
 * nested binding for the popup button view. bind resolves each id in a fixed order and stops at
 * the first one missing, reporting its resource name in a NullPointerException. The popup view is
 * passed to ViewPopupButtonBinding.bind only after it has been found. inflate never attaches
 * during inflation; attaching happens only through parent.addView.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivitySinopacIdentityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputEditText etID;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputLayout tilBirthday;

  @NonNull
  public final TextInputLayout tilID;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Not a view but a binding built from the view with id view_popup_button, so its child views are
   * reached through this object.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  private ActivitySinopacIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etBirthday, @NonNull TextInputEditText etID,
      @NonNull ImageView ivClose, @NonNull TextInputLayout tilBirthday,
      @NonNull TextInputLayout tilID, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.etBirthday = etBirthday;
    this.etID = etID;
    this.ivClose = ivClose;
    this.tilBirthday = tilBirthday;
    this.tilID = tilID;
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
  public static ActivitySinopacIdentityVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so here the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_sinopac_identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinopacIdentityVerificationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names exactly the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.etBirthday;
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.etID;
      TextInputEditText etID = ViewBindings.findChildViewById(rootView, id);
      if (etID == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tilBirthday;
      TextInputLayout tilBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthday == null) {
        break missingId;
      }

      id = R.id.tilID;
      TextInputLayout tilID = ViewBindings.findChildViewById(rootView, id);
      if (tilID == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The title id here is toolbar_title, unlike the toolbarTitle id that the main screen's
      // binding looks up.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View view_popup_button = ViewBindings.findChildViewById(rootView, id);
      if (view_popup_button == null) {
        break missingId;
      }
      // Only the popup's root view is null-checked here; checks on its inner views are left to
      // ViewPopupButtonBinding.bind.
      ViewPopupButtonBinding viewPopupButton = ViewPopupButtonBinding.bind(view_popup_button);

      return new ActivitySinopacIdentityVerificationBinding((ConstraintLayout) rootView, etBirthday,
          etID, ivClose, tilBirthday, tilID, toolbar, toolbarTitle, viewPopupButton);
    }
    // getResourceName gives the full package:type/entry name, for example dbx.weltavan:id/etID
    // when etID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
