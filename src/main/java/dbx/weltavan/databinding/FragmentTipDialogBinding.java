/*
 * Binds the views of the fragment_tip_dialog layout into one object: a title bar, a RecyclerView
 * and a bottom button. inflate loads the layout and hands its root to bind. bind finds the three
 * required children in order and returns the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final RecyclerView rvTip;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull RecyclerView rvTip,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.rvTip = rvTip;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays unattached and its root layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the layout itself rather than the parent. Adding it by
    // hand afterwards keeps that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // If no view has the id below_primary_button, this first check fails and the message names
      // that id, even when rv_tip is missing too.
      id = R.id.below_primary_button;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.rv_tip;
      RecyclerView rvTip = ViewBindings.findChildViewById(rootView, id);
      if (rvTip == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // This is reached only after all three lookups returned non-null views. rootView must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentTipDialogBinding((ConstraintLayout) rootView, belowPrimaryButton, rvTip,
          viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
