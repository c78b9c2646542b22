/*
 * Gives typed access to the views of the view_super_app_popup_button layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree from the layout and hand its root to
 * bind. bind looks up nine child views by id in a fixed order and only then calls the private
 * constructor. A binding therefore exists only once all nine lookups have succeeded; the first
 * failed lookup stops the search and ends in a NullPointerException that names the missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewSuperAppPopupButtonBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the cast LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final Button btnNegativeRight;

  @NonNull
  public final LinearLayout btnSub;

  @NonNull
  public final Button btnSubDelete;

  @NonNull
  public final Button btnSubLeft;

  @NonNull
  public final Button btnSubLeftDelete;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvSub;

  /**
   * Private, so bind is the only path to an instance; it stores each reference as given and does
   * no checking of its own.
   */
  private ViewSuperAppPopupButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCta,
      @NonNull Button btnNegativeRight, @NonNull LinearLayout btnSub, @NonNull Button btnSubDelete,
      @NonNull Button btnSubLeft, @NonNull Button btnSubLeftDelete,
      @NonNull ConstraintLayout clButton, @NonNull View divider, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnNegativeRight = btnNegativeRight;
    this.btnSub = btnSub;
    this.btnSubDelete = btnSubDelete;
    this.btnSubLeft = btnSubLeft;
    this.btnSubLeftDelete = btnSubLeftDelete;
    this.clButton = clButton;
    this.divider = divider;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperAppPopupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built against any container and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperAppPopupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are built against it; attaching is left to
    // the next step because attachToRoot is false here.
    View root = inflater.inflate(R.layout.view_super_app_popup_button, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperAppPopupButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup writes its id before searching, and a null result breaks out of this block. The
    // checks run in the listed order, so with several views missing only the first is reported,
    // for example btn_cta before btn_negative_right.
    missingId: {
      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_negative_right;
      Button btnNegativeRight = ViewBindings.findChildViewById(rootView, id);
      if (btnNegativeRight == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      LinearLayout btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.btn_sub_delete;
      Button btnSubDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSubDelete == null) {
        break missingId;
      }

      id = R.id.btn_sub_left;
      Button btnSubLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSubLeft == null) {
        break missingId;
      }

      id = R.id.btn_sub_left_delete;
      Button btnSubLeftDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSubLeftDelete == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast fails with a
      // ClassCastException if the given root is not a LinearLayout.
      return new ViewSuperAppPopupButtonBinding((LinearLayout) rootView, btnCta, btnNegativeRight,
          btnSub, btnSubDelete, btnSubLeft, btnSubLeftDelete, clButton, divider, tvSub);
    }
    // getResourceName gives "package:type/entry", so the message reads for example "Missing
    // required view with ID: dbx.weltavan:id/btn_cta".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of bind and
    // inflate need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
