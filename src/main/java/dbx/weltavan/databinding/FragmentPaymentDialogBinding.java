/*
 * Binds fragment_payment_dialog. bind looks up the add-payment MaterialButton, the RecyclerView of
 * payment options and the title bar under the LinearLayout root, and returns a binding holding
 * them. If one is missing it throws, naming that id, so a returned binding never holds a null
 * view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Holds the views of fragment_payment_dialog. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbAddPaymentButton;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or layout manager, so callers
   * must attach them.
   */
  @NonNull
  public final RecyclerView rvPaymentOption;

  @NonNull
  public final TitleBarSubView titleBar;

  private FragmentPaymentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbAddPaymentButton,
      @NonNull RecyclerView rvPaymentOption,
      @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.mbAddPaymentButton = mbAddPaymentButton;
    this.rvPaymentOption = rvPaymentOption;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes layout params only. addView below does the attaching, so inflate
    // always passes the new root, not the parent, to bind.
    View root = inflater.inflate(R.layout.fragment_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Lookups run in the order mb_add_payment_button, rv_payment_option, titleBar, so a layout
      // lacking both the RecyclerView and the title bar reports rv_payment_option.
      id = R.id.mb_add_payment_button;
      MaterialButton mbAddPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (mbAddPaymentButton == null) {
        break missingId;
      }

      id = R.id.rv_payment_option;
      RecyclerView rvPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentOption == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentPaymentDialogBinding((LinearLayout) rootView, mbAddPaymentButton, rvPaymentOption, titleBar);
    }
    // Converts the int id to its resource name, so the message reads as a layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
