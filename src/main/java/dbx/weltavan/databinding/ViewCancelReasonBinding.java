/*
 * Gives typed access to the cancel-reason dialog: title and context texts, a RecyclerView for the
 * reasons, and cancel and confirm text views. Inflation loads the layout and passes the root to
 * bind. bind finds the six children in order and throws, naming the first one missing. Nothing
 * here sets the RecyclerView's adapter or layout manager.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewCancelReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelContextTv;

  @NonNull
  public final TextView cancelTitleTv;

  /**
   * Found by id like the text views; an empty list of reasons does not affect binding, since only
   * the view's presence is checked.
   */
  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ViewCancelReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelContextTv, @NonNull TextView cancelTitleTv,
      @NonNull RecyclerView rvReason, @NonNull TextView textView57, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cancelContextTv = cancelContextTv;
    this.cancelTitleTv = cancelTitleTv;
    this.rvReason = rvReason;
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
  public static ViewCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCancelReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_context_tv;
      TextView cancelContextTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelContextTv == null) {
        break missingId;
      }

      id = R.id.cancel_title_tv;
      TextView cancelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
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

      // Casting requires the layout's root to be a LinearLayout.
      return new ViewCancelReasonBinding((LinearLayout) rootView, cancelContextTv, cancelTitleTv,
          rvReason, textView57, tvCancel, tvConfirm);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
