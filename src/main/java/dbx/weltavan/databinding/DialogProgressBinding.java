/*
 * Binds the progress dialog layout to typed references to its title, message, progress bar and
 * containers. Inflation and binding follow the same path as the other bindings here: inflate
 * builds the tree, and bind checks the four looked-up views in a fixed order before building an
 * immutable holder.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout dialogConstraintLayoutLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dialogConstraintLayoutLayout,
      @NonNull RelativeLayout dialogLayout, @NonNull AppCompatTextView dialogMessage,
      @NonNull ProgressBar dialogProgressBar, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogConstraintLayoutLayout = dialogConstraintLayoutLayout;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens separately below.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order written, and each sets id first, so the exception reports the
    // earliest missing view even if several are absent.
    missingId: {
      id = R.id.dialog_constraintLayout_layout;
      ConstraintLayout dialogConstraintLayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogConstraintLayoutLayout == null) {
        break missingId;
      }

      // dialogLayout is the root cast to RelativeLayout, not a child lookup, so it is never
      // reported as missing and is the same object getRoot returns.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      id = R.id.dialog_message;
      AppCompatTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The progress bar is a descendant, so a ProgressBar placed as the root would not be found
      // here.
      id = R.id.dialog_progressBar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogProgressBinding((RelativeLayout) rootView, dialogConstraintLayoutLayout,
          dialogLayout, dialogMessage, dialogProgressBar, dialogTitle);
    }
    // Reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
