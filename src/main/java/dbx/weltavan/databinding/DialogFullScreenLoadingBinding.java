/*
 * Wraps the dialog_full_screen_loading layout, whose root is a FrameLayout, in a binding that
 * exposes only that root. No child views are looked up, so bind cannot fail over a missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class DialogFullScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogFullScreenLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_full_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenLoadingBinding bind(@NonNull View rootView) {
    // This null check is the only validation here. A null root throws at this point rather than
    // yielding a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout or a subclass of it throws ClassCastException here.
    return new DialogFullScreenLoadingBinding((FrameLayout) rootView);
  }
}
