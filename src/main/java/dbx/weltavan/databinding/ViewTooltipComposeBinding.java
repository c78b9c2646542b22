/*
 * Gives typed access to the view_tooltip_compose layout: a FrameLayout root holding one
 * ComposeView. inflate builds the tree and passes the root to bind, which finds innerComposeView
 * by id and builds the binding, or throws a NullPointerException naming that id when it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewTooltipComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView innerComposeView;

  private ViewTooltipComposeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView innerComposeView) {
    this.rootView = rootView;
    this.innerComposeView = innerComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTooltipComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then added only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tooltip_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTooltipComposeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The only lookup, so on failure the message always names innerComposeView.
      id = R.id.innerComposeView;
      ComposeView innerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (innerComposeView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ViewTooltipComposeBinding((FrameLayout) rootView, innerComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
