/*
 * Binds the fragment_attention_dialog layout: a close Button, the ConstraintLayout around it, a
 * divider View, a TextView and a TitleBarView. Creation goes through inflate or bind, and inflate
 * always ends in bind. bind looks up the five children by ID in a fixed order, throws
 * NullPointerException naming the first missing one, and otherwise wraps the root. Unlike the
 * alert and airport dialogs in this package, the title here is a TitleBarView widget referenced
 * directly rather than a nested binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentAttentionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * A child ConstraintLayout distinct from rootView; both are kept.
   */
  @NonNull
  public final ConstraintLayout clCloseBtn;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentAttentionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ConstraintLayout clCloseBtn, @NonNull View divider,
      @NonNull TextView text, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clCloseBtn = clCloseBtn;
    this.divider = divider;
    this.text = text;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup sets id first, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_close_btn;
      ConstraintLayout clCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (clCloseBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This ID is R.id.viewPopupTitle in camel case, not view_popup_title as in the alert and
      // airport dialogs; the layout must use this exact ID or bind throws.
      id = R.id.viewPopupTitle;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      return new FragmentAttentionDialogBinding((ConstraintLayout) rootView, btnClose, clCloseBtn,
          divider, text, viewPopupTitle);
    }
    // The resource name of the failing ID makes the exception message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
