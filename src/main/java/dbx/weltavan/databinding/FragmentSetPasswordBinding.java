/*
 * Gives typed access to the set-password fragment layout: a title bar, an included action-button
 * layout and an included password-entry layout under a ConstraintLayout root. inflate builds the
 * tree and delegates to bind. bind finds each child by id in a fixed order, wraps the two includes
 * in their own bindings, and throws naming the first id it could not find.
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

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  @NonNull
  public final ViewSetPasswordBinding viewSetPassword;

  private FragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarSubView titleBar, @NonNull ViewPopupButtonBinding viewActionButton,
      @NonNull ViewSetPasswordBinding viewSetPassword) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewActionButton = viewActionButton;
    this.viewSetPassword = viewSetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so it returns this layout's root. The root is then
    // added to parent only when asked, and that path fails at addView if parent is null.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run titleBar, viewActionButton, viewSetPassword in that order. id tracks the current
    // one, so the thrown message reports where the search stopped.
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

      id = R.id.viewSetPassword;
      View viewSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewSetPassword == null) {
        break missingId;
      }
      // The included layout is bound only after its container was found, so
      // ViewSetPasswordBinding.bind never receives a null view from this path.
      ViewSetPasswordBinding binding_viewSetPassword = ViewSetPasswordBinding.bind(viewSetPassword);

      return new FragmentSetPasswordBinding((ConstraintLayout) rootView, titleBar,
          binding_viewActionButton, binding_viewSetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
