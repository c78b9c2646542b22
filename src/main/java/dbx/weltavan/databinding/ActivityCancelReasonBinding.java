/*
 * Binds the activity_cancel_reason layout to typed references for ten of its child views. inflate
 * builds the view tree from that layout and hands the root to bind, which looks up each child by
 * id in field order and passes them to the private constructor. bind is the only caller of that
 * constructor, so every field of an existing instance is non-null. A failed lookup stops the scan
 * and throws a NullPointerException that names the first id not found.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityCancelReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final LinearLayout lyHint;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final RecyclerView rvCancelReason;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelContext;

  @NonNull
  public final TextView tvCancelHintTitle;

  @NonNull
  public final TextView tvConfirm;

  private ActivityCancelReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyBtn, @NonNull LinearLayout lyHint, @NonNull ImageView pageBack,
      @NonNull RecyclerView rvCancelReason, @NonNull TextView textView57,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelContext, @NonNull TextView tvCancelHintTitle,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.lyBtn = lyBtn;
    this.lyHint = lyHint;
    this.pageBack = pageBack;
    this.rvCancelReason = rvCancelReason;
    this.textView57 = textView57;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvCancelContext = tvCancelContext;
    this.tvCancelHintTitle = tvCancelHintTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while still returning the root itself. Attaching here would return parent instead, which
    // bind could not use as the layout root.
    View root = inflater.inflate(R.layout.activity_cancel_reason, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelReasonBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block and skips the return. Only when all ten views are
    // found does control leave through the return, so the code after the block runs only for a
    // miss.
    missingId: {
      id = R.id.ly_btn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.ly_hint;
      LinearLayout lyHint = ViewBindings.findChildViewById(rootView, id);
      if (lyHint == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.rv_cancel_reason;
      RecyclerView rvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelReason == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_context;
      TextView tvCancelContext = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelContext == null) {
        break missingId;
      }

      id = R.id.tv_cancel_hint_title;
      TextView tvCancelHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root class fails this cast with
      // a ClassCastException.
      return new ActivityCancelReasonBinding((RelativeLayout) rootView, lyBtn, lyHint, pageBack,
          rvCancelReason, textView57, toolbar, tvCancel, tvCancelContext, tvCancelHintTitle,
          tvConfirm);
    }
    // For example, if ly_btn and ly_hint are found but page_back is not, id still holds
    // R.id.page_back here. getResourceName turns it into the resource's full name for the message,
    // and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
