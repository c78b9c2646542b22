/*
 * Exposes the FrameLayout root of dialog_hint_pop_message both through getRoot and as
 * dialogLayout, along with the dialog_message text view. inflate creates the tree detached,
 * attaches it to parent when asked, and then calls bind. bind looks up only the text view by id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogHintPopMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final FrameLayout dialogLayout;

  @NonNull
  public final TextView dialogMessage;

  private DialogHintPopMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogLayout, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintPopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintPopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hint_pop_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintPopMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Taken from the root rather than by lookup, so it never triggers the missing-view path. A
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout dialogLayout = (FrameLayout) rootView;

      id = R.id.dialog_message;
      // A null result here is the only way to reach the throw, which then names dialog_message.
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      return new DialogHintPopMessageBinding((FrameLayout) rootView, dialogLayout, dialogMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
