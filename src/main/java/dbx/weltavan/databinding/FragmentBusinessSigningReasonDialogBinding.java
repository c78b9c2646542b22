/*
 * Holds typed references to a ConstraintLayout-rooted dialog with a close image, a title text and
 * a ComposeView. bind finds the three children by id in that order and builds the holder only when
 * all exist; otherwise it throws with the resource name of the first missing one. Both inflate
 * overloads end in bind.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentBusinessSigningReasonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the host view is bound; nothing in this class sets composable content on it.
   */
  @NonNull
  public final ComposeView reasonView;

  @NonNull
  public final TextView tvTitle;

  private FragmentBusinessSigningReasonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ComposeView reasonView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.reasonView = reasonView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessSigningReasonDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessSigningReasonDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the flag decides attachment below, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_business_signing_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSigningReasonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If iv_close is absent, the error names it even when the other two are present, because it
      // is checked first.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.reason_view;
      ComposeView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; another root type throws ClassCastException here.
      return new FragmentBusinessSigningReasonDialogBinding((ConstraintLayout) rootView, ivClose,
          reasonView, tvTitle);
    }
    // Resource names take the package:id/name form, for example ending in id/tv_title when the
    // title text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
