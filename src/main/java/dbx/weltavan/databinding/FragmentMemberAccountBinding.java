/*
 * Binds the member-account layout, which has the same three children as the delete-account
 * binding: a TitleBarSubView, an action button include wrapped by ViewPopupButtonBinding and a
 * password verification include. bind resolves them in that order, delegating each include to its
 * own binding. It returns an instance whose getRoot is the ConstraintLayout passed in. Both
 * inflate overloads only prepare that root before calling bind.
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

public final class FragmentMemberAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  /**
   * Nested binding for the verification include, whose inner views are reached through this object
   * rather than looked up here.
   */
  @NonNull
  public final ViewPasswordVerificationBinding viewPwdVerification;

  private FragmentMemberAccountBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMemberAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout as the return value, and the parent only lends layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.fragment_member_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberAccountBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewActionButton;
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton);

      // If this include is absent, the break leaves id at R.id.viewPwdVerification. The message
      // names it even though titleBar and viewActionButton were found.
      id = R.id.viewPwdVerification;
      View viewPwdVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdVerification == null) {
        break missingId;
      }
      ViewPasswordVerificationBinding binding_viewPwdVerification = ViewPasswordVerificationBinding.bind(viewPwdVerification);

      // All three references are non-null by now, matching the constructor's @NonNull parameters.
      return new FragmentMemberAccountBinding((ConstraintLayout) rootView, titleBar,
          binding_viewActionButton, binding_viewPwdVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
