/*
 * Binds the delete-account layout to a TitleBarSubView and two included layouts: an action button
 * that reuses ViewPopupButtonBinding and a password verification section. Both inflate overloads
 * end in bind. bind finds each view in order, wraps the two includes in their own bindings and
 * builds the instance through the private constructor. The instance keeps only final references,
 * so it reflects whatever view tree it was bound to.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * The include id is viewActionButton, yet it is bound with ViewPopupButtonBinding, so the
   * included layout must match what that binding expects.
   */
  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  @NonNull
  public final ViewPasswordVerificationBinding viewPwdVerification;

  private FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarSubView titleBar, @NonNull ViewPopupButtonBinding viewActionButton,
      @NonNull ViewPasswordVerificationBinding viewPwdVerification) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewActionButton = viewActionButton;
    this.viewPwdVerification = viewPwdVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // If titleBar is found but this include is missing, id already points here. viewActionButton
      // is then named in the message, and viewPwdVerification is not searched.
      id = R.id.viewActionButton;
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton);

      id = R.id.viewPwdVerification;
      View viewPwdVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdVerification == null) {
        break missingId;
      }
      ViewPasswordVerificationBinding binding_viewPwdVerification = ViewPasswordVerificationBinding.bind(viewPwdVerification);

      // Throws ClassCastException here if the layout root is not a ConstraintLayout.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, titleBar,
          binding_viewActionButton, binding_viewPwdVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
