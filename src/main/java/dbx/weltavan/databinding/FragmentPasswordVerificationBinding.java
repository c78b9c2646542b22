/*
 * Gives typed, final access to the views of the password-verification fragment layout. Both
 * inflate overloads funnel into bind. bind looks up the title bar and two included sub-layouts by
 * id, wraps each include in its own binding, and builds the instance. A missing view stops the
 * lookup and throws.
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

public final class FragmentPasswordVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  @NonNull
  public final ViewPasswordVerificationBinding viewPwdVerification;

  private FragmentPasswordVerificationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps the
    // return value as the layout's own root. Attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordVerificationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so after a break it holds the first id not found. If
    // viewActionButton is absent, the message names it and viewPwdVerification is never searched.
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

      id = R.id.viewPwdVerification;
      View viewPwdVerification = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdVerification == null) {
        break missingId;
      }
      ViewPasswordVerificationBinding binding_viewPwdVerification = ViewPasswordVerificationBinding.bind(viewPwdVerification);

      // The cast expects a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new FragmentPasswordVerificationBinding((ConstraintLayout) rootView, titleBar,
          binding_viewActionButton, binding_viewPwdVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
