/*
 * Wires the seven child views of the activity_ticket_bind_otp layout to typed, non-null fields.
 * Either inflate overload inflates the layout and passes its root to bind, which may also be
 * called directly on an existing root. bind searches for each view in a fixed order, throws a
 * NullPointerException naming the first one it cannot find, and otherwise builds the object
 * through the private constructor. Afterwards the object only holds these references.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Created only by bind, so each field refers to a view that was found under the root.
 */
public final class ActivityTicketBindOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bindOtpBack;

  @NonNull
  public final Toolbar bindOtpToolbar;

  @NonNull
  public final TextView codeConfirm;

  /**
   * edOtpCode is the only EditText; the remaining text fields are TextView.
   */
  @NonNull
  public final EditText edOtpCode;

  @NonNull
  public final TextView tvEditPhone;

  @NonNull
  public final TextView tvOtpErrorMsg;

  @NonNull
  public final TextView tvOtpResend;

  /**
   * Private; only bind calls it, and only after all seven lookups have succeeded.
   */
  private ActivityTicketBindOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bindOtpBack, @NonNull Toolbar bindOtpToolbar,
      @NonNull TextView codeConfirm, @NonNull EditText edOtpCode, @NonNull TextView tvEditPhone,
      @NonNull TextView tvOtpErrorMsg, @NonNull TextView tvOtpResend) {
    this.rootView = rootView;
    this.bindOtpBack = bindOtpBack;
    this.bindOtpToolbar = bindOtpToolbar;
    this.codeConfirm = codeConfirm;
    this.edOtpCode = edOtpCode;
    this.tvEditPhone = tvEditPhone;
    this.tvOtpErrorMsg = tvOtpErrorMsg;
    this.tvOtpResend = tvOtpResend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout returned here is the view a caller must display for the fields to be
    // visible.
    return rootView;
  }

  @NonNull
  public static ActivityTicketBindOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent to resolve its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBindOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; a non-null parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_bind_otp, parent, false);
    // Attachment happens here, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a RelativeLayout, because it is cast once all lookups succeed; other types
   * fail there with ClassCastException.
   */
  @NonNull
  public static ActivityTicketBindOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a search returns null and the block is left, id
    // identifies the view that was missing.
    missingId: {
      id = R.id.bind_otp_back;
      ImageView bindOtpBack = ViewBindings.findChildViewById(rootView, id);
      if (bindOtpBack == null) {
        break missingId;
      }

      id = R.id.bind_otp_toolbar;
      Toolbar bindOtpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bindOtpToolbar == null) {
        break missingId;
      }

      id = R.id.code_confirm;
      TextView codeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirm == null) {
        break missingId;
      }

      id = R.id.ed_otp_code;
      EditText edOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (edOtpCode == null) {
        break missingId;
      }

      id = R.id.tv_edit_phone;
      TextView tvEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPhone == null) {
        break missingId;
      }

      id = R.id.tv_otp_error_msg;
      TextView tvOtpErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_otp_resend;
      TextView tvOtpResend = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpResend == null) {
        break missingId;
      }

      return new ActivityTicketBindOtpBinding((RelativeLayout) rootView, bindOtpBack,
          bindOtpToolbar, codeConfirm, edOtpCode, tvEditPhone, tvOtpErrorMsg, tvOtpResend);
    }
    // Maps the id to its resource name; for example, with the first three views found and
    // ed_otp_code absent, the message names id/ed_otp_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
