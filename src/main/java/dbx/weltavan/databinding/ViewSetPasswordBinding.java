/*
 * Binds the set-password layout: two text input fields and two TextInputLayouts, under a
 * ConstraintLayout root. inflate creates the tree and defers to bind. bind resolves the four ids
 * in order and either builds the holder or throws, naming the first id it could not find. The
 * fields are final, so callers use the input views directly but cannot swap them.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ViewSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this class compares this field's text with etNewPwd.
   */
  @NonNull
  public final TextInputEditText etCheckNewPwd;

  @NonNull
  public final TextInputEditText etNewPwd;

  @NonNull
  public final TextInputLayout tilCheckNewPwd;

  @NonNull
  public final TextInputLayout tilNewPwd;

  private ViewSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etCheckNewPwd, @NonNull TextInputEditText etNewPwd,
      @NonNull TextInputLayout tilCheckNewPwd, @NonNull TextInputLayout tilNewPwd) {
    this.rootView = rootView;
    this.etCheckNewPwd = etCheckNewPwd;
    this.etNewPwd = etNewPwd;
    this.tilCheckNewPwd = tilCheckNewPwd;
    this.tilNewPwd = tilNewPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself. addView below
    // attaches it only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The edit texts are looked up before the layouts. Each lookup is independent, so the order
      // only decides which id the error names: with both etNewPwd and tilNewPwd absent, etNewPwd
      // is reported.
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

      // The ConstraintLayout cast assumes the layout's root type; a different root throws
      // ClassCastException.
      return new ViewSetPasswordBinding((ConstraintLayout) rootView, etCheckNewPwd, etNewPwd,
          tilCheckNewPwd, tilNewPwd);
    }
    // Reached only through break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
