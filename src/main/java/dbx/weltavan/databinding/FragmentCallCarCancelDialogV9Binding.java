/*
 * Connects the cancel dialog layout to typed references for its bottom button, reason list, title
 * bar and message text. Inflating builds the tree from the layout resource and hands it to bind.
 * Bind finds the four children by ID in a fixed order and either returns a binding around the
 * ConstraintLayout root or throws, naming the first ID it could not find. The fields are final and
 * set once, so a binding stays tied to the views it was built from.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentCallCarCancelDialogV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final RecyclerView rvCancelReason;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvMessage;

  private FragmentCallCarCancelDialogV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull RecyclerView rvCancelReason,
      @NonNull TitleBarView titleBar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.rvCancelReason = rvCancelReason;
    this.titleBar = titleBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallCarCancelDialogV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallCarCancelDialogV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters on the root and leaves it
    // to the caller's flag whether addView runs. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_car_cancel_dialog_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallCarCancelDialogV9Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out reports exactly the view
    // that was absent. When several are missing, the order of lookups below decides which one is
    // named.
    missingId: {
      id = R.id.below_primary_button;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.rv_cancel_reason;
      RecyclerView rvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelReason == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new FragmentCallCarCancelDialogV9Binding((ConstraintLayout) rootView,
          belowPrimaryButton, rvCancelReason, titleBar, tvMessage);
    }
    // The resource name is looked up only on failure, turning the numeric ID into a readable name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
