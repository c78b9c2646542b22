/*
 * Binds the dialog_select_share layout, whose LinearLayout root holds a custom
 * CusShareSelectFriend view and cancel and confirm buttons. Both inflate overloads end in bind,
 * which checks the three ids in declaration order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first absent id. The fields are public and
 * final, so callers read the views directly and cannot replace them after binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.CusShareSelectFriend;

public final class DialogSelectShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom view class, so the assignment in bind throws ClassCastException if the
   * view under cusShareSelect is a different class.
   */
  @NonNull
  public final CusShareSelectFriend cusShareSelect;

  @NonNull
  public final Button shareCancel;

  @NonNull
  public final Button shareConfirm;

  private DialogSelectShareBinding(@NonNull LinearLayout rootView,
      @NonNull CusShareSelectFriend cusShareSelect, @NonNull Button shareCancel,
      @NonNull Button shareConfirm) {
    this.rootView = rootView;
    this.cusShareSelect = cusShareSelect;
    this.shareCancel = shareCancel;
    this.shareConfirm = shareConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach true would return the parent, so the root is inflated detached and added
    // here. This keeps the value passed to bind the inflated root.
    View root = inflater.inflate(R.layout.dialog_select_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which id is reported. With cusShareSelect present and share_cancel
      // missing, the message names share_cancel and share_confirm is never searched.
      id = R.id.cusShareSelect;
      CusShareSelectFriend cusShareSelect = ViewBindings.findChildViewById(rootView, id);
      if (cusShareSelect == null) {
        break missingId;
      }

      id = R.id.share_cancel;
      Button shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_confirm;
      Button shareConfirm = ViewBindings.findChildViewById(rootView, id);
      if (shareConfirm == null) {
        break missingId;
      }

      return new DialogSelectShareBinding((LinearLayout) rootView, cusShareSelect, shareCancel,
          shareConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
