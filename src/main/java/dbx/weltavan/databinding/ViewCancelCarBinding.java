/*
 * Gives typed access to the cancel-car dialog layout: its titles, image, and cancel and confirm
 * text views. The inflate overloads load the layout and delegate to bind. bind resolves each child
 * id in turn, stops at the first missing one, and otherwise builds the binding around the
 * LinearLayout root.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewCancelCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dispatchCancelTitle;

  /**
   * A LinearLayout found by id beneath the root, so it is never the same object as the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout getcarCancelTitle;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ViewCancelCarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dispatchCancelTitle, @NonNull LinearLayout getcarCancelTitle,
      @NonNull ImageView imageView18, @NonNull TextView textView57, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.dispatchCancelTitle = dispatchCancelTitle;
    this.getcarCancelTitle = getcarCancelTitle;
    this.imageView18 = imageView18;
    this.textView57 = textView57;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCancelCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCancelCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cancel_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCancelCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dispatch_cancel_title;
      TextView dispatchCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCancelTitle == null) {
        break missingId;
      }

      id = R.id.getcar_cancel_title;
      LinearLayout getcarCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (getcarCancelTitle == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewCancelCarBinding((LinearLayout) rootView, dispatchCancelTitle,
          getcarCancelTitle, imageView18, textView57, tvCancel, tvConfirm);
    }
    // Resolves the last attempted id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
