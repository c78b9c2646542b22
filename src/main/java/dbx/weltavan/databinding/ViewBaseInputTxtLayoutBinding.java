/*
 * Binds the view_base_input_txt_layout view tree to typed fields for a BaseTextInputEditText, a
 * BaseTextInputLayout, an inner ConstraintLayout and a title TextView, with the root
 * ConstraintLayout returned by getRoot(). The inflate overloads build the tree and hand its root
 * to bind, which finds each child by id exactly once. If a required child is missing, bind throws
 * instead of returning a partly filled binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputLayout;

public final class ViewBaseInputTxtLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTextInputEditText etRemark;

  /**
   * Found by its own id among the root's descendants, so this is a different view from the one
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout paymentSettingItemCreditView;

  @NonNull
  public final BaseTextInputLayout tilRemark;

  @NonNull
  public final TextView tvPayTitle;

  private ViewBaseInputTxtLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextInputEditText etRemark,
      @NonNull ConstraintLayout paymentSettingItemCreditView,
      @NonNull BaseTextInputLayout tilRemark, @NonNull TextView tvPayTitle) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.paymentSettingItemCreditView = paymentSettingItemCreditView;
    this.tilRemark = tilRemark;
    this.tvPayTitle = tvPayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseInputTxtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root gets no layout params from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseInputTxtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_base_input_txt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run et_remark, paymentSettingItemCreditView, til_remark, tvPayTitle. Because id
   * always holds the id of the latest lookup, a break reports exactly the view that came back
   * null.
   */
  @NonNull
  public static ViewBaseInputTxtLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_remark;
      BaseTextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.paymentSettingItemCreditView;
      ConstraintLayout paymentSettingItemCreditView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSettingItemCreditView == null) {
        break missingId;
      }

      id = R.id.til_remark;
      BaseTextInputLayout tilRemark = ViewBindings.findChildViewById(rootView, id);
      if (tilRemark == null) {
        break missingId;
      }

      id = R.id.tvPayTitle;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      return new ViewBaseInputTxtLayoutBinding((ConstraintLayout) rootView, etRemark,
          paymentSettingItemCreditView, tilRemark, tvPayTitle);
    }
    // For a missing edit text this yields "dbx.weltavan:id/et_remark", which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
