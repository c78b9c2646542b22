/*
 * Binds the booking cancellation layout, a RelativeLayout root with nine required children, among
 * them a toolbar, a back image, title texts, and cancel and confirm texts. inflate builds the tree
 * and passes the root to bind. bind finds each child by id and either constructs the binding or
 * throws an exception naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityBookingCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind looks this field and textView57 up by the ids R.id.imageView19 and R.id.textView57,
   * exactly as written.
   */
  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout lyBtn;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelHintTitle;

  @NonNull
  public final TextView tvCancelTitle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; only bind calls it, after checking every argument for null, so the public fields are
   * never null.
   */
  private ActivityBookingCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView19, @NonNull LinearLayout lyBtn, @NonNull ImageView pageBack,
      @NonNull TextView textView57, @NonNull RelativeLayout toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelHintTitle, @NonNull TextView tvCancelTitle,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.imageView19 = imageView19;
    this.lyBtn = lyBtn;
    this.pageBack = pageBack;
    this.textView57 = textView57;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvCancelHintTitle = tvCancelHintTitle;
    this.tvCancelTitle = tvCancelTitle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment, so the root comes back detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps its return value the layout root;
    // attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_booking_cancel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingCancelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it holding the missing child's id. For
      // example, if tv_cancel is absent, the five lookups before it have passed and the error
      // names tv_cancel.
      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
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

      id = R.id.tv_cancel_hint_title;
      TextView tvCancelHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_title;
      TextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All nine children are present here; the cast requires the root to be a RelativeLayout or
      // throws ClassCastException.
      return new ActivityBookingCancelBinding((RelativeLayout) rootView, imageView19, lyBtn,
          pageBack, textView57, toolbar, tvCancel, tvCancelHintTitle, tvCancelTitle, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName rather than the raw integer, so a
    // crash log shows which child is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
