/*
 * Wraps the toolbar_main layout, whose root is an appcompat Toolbar, and exposes no other views.
 * inflate creates the view and delegates to bind, which rejects a null root and casts it to
 * Toolbar.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarMainBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an androidx Toolbar, for
    // example if it is a platform android.widget.Toolbar.
    return new ToolbarMainBinding((Toolbar) rootView);
  }
}
