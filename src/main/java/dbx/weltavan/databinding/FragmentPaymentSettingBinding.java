/*
 * Binds fragment_payment_setting, which holds a progress bar, the rv_payment list, a title bar and
 * an included network-error layout. Inflation goes through bind, which checks ids in a fixed
 * order. bind passes the network-error child to that layout's own binding class, so this binding
 * holds a nested ViewNetworkErrorLayoutBinding rather than a bare View. The error layout's views
 * are reached through viewNetworkError, and the root through getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Holds the views of fragment_payment_setting. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentPaymentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final TitleBarSubView toolbar;

  @NonNull
  public final ViewNetworkErrorLayoutBinding viewNetworkError;

  private FragmentPaymentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPayment,
      @NonNull TitleBarSubView toolbar,
      @NonNull ViewNetworkErrorLayoutBinding viewNetworkError) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvPayment = rvPayment;
    this.toolbar = toolbar;
    this.viewNetworkError = viewNetworkError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done by hand below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_payment_setting, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Lookups run in the order progressBar, rv_payment, toolbar, view_network_error. If several
      // are absent, only the first of them in this order is reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBarSubView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_network_error;
      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // resolved by the nested binding below.
      View viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }
      // This call lies outside the missingId block's reporting path. Any exception it throws
      // leaves this method unchanged and does not produce the message below.
      ViewNetworkErrorLayoutBinding binding_viewNetworkError = ViewNetworkErrorLayoutBinding.bind(viewNetworkError);

      // Every field is now known to be non-null. The cast requires a LinearLayout root.
      return new FragmentPaymentSettingBinding((LinearLayout) rootView, progressBar, rvPayment, toolbar, binding_viewNetworkError);
    }
    // This point is reached only through a break, so id holds the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
