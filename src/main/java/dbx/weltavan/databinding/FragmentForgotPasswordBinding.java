/*
 * Binds fragment_forgot_password: two password fields with their TextInputLayout wrappers, a title
 * bar and an included button layout. inflate creates the tree and defers to bind, which checks the
 * six ids one after another and builds the binding only if all are present. The include is wrapped
 * by ViewPopupButtonBinding. The instance is immutable after construction, and getRoot returns the
 * LinearLayout root.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Holds the views of fragment_forgot_password. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etCheckNewPwd and etNewPwd are separate fields. Nothing here compares them, so any matching of
   * the two entries is left to callers.
   */
  @NonNull
  public final TextInputEditText etCheckNewPwd;

  @NonNull
  public final TextInputEditText etNewPwd;

  /**
   * Each TextInputLayout is found by its own id and held separately from the edit text inside it.
   */
  @NonNull
  public final TextInputLayout tilCheckNewPwd;

  @NonNull
  public final TextInputLayout tilNewPwd;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * Holds the binding of the included button layout rather than its root view.
   */
  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCheckNewPwd,
      @NonNull TextInputEditText etNewPwd,
      @NonNull TextInputLayout tilCheckNewPwd,
      @NonNull TextInputLayout tilNewPwd,
      @NonNull TitleBarSubView titleBar,
      @NonNull ViewPopupButtonBinding viewActionButton) {
    this.rootView = rootView;
    this.etCheckNewPwd = etCheckNewPwd;
    this.etNewPwd = etNewPwd;
    this.tilCheckNewPwd = tilCheckNewPwd;
    this.tilNewPwd = tilNewPwd;
    this.titleBar = titleBar;
    this.viewActionButton = viewActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step. The tree is attached by addView so that
    // bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Edit texts are checked before their layouts, so if tilNewPwd and etNewPwd were both
      // missing, the message would name etNewPwd.
      id = R.id.etCheckNewPwd;
      TextInputEditText etCheckNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCheckNewPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      TextInputEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.tilCheckNewPwd;
      TextInputLayout tilCheckNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilCheckNewPwd == null) {
        break missingId;
      }

      id = R.id.tilNewPwd;
      TextInputLayout tilNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPwd == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewActionButton;
      // Kept as a plain View here; the concrete root type of the include matters only to
      // ViewPopupButtonBinding.
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton);

      return new FragmentForgotPasswordBinding((LinearLayout) rootView, etCheckNewPwd, etNewPwd, tilCheckNewPwd, tilNewPwd, titleBar, binding_viewActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
