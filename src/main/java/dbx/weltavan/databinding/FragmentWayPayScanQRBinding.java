/*
 * Holds the three views of the scan-QR payment layout under a NestedScrollView root: an NFC view,
 * a payment button and a fragment container. inflate builds the tree from
 * fragment_way_pay_scan_q_r and hands it to bind. bind finds the three views by id in order and
 * either returns a binding with all of them or throws, naming the first one absent. getRoot
 * returns the scroll view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.NFCView;
import dbx.weltavan.v9.payment.views.PaymentButton;

public final class FragmentWayPayScanQRBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NFCView nfcView;

  @NonNull
  public final PaymentButton paymentButton;

  @NonNull
  public final FragmentContainerView qrCodeFramentContainerView;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private FragmentWayPayScanQRBinding(@NonNull NestedScrollView rootView,
      @NonNull NFCView nfcView, @NonNull PaymentButton paymentButton,
      @NonNull FragmentContainerView qrCodeFramentContainerView) {
    this.rootView = rootView;
    this.nfcView = nfcView;
    this.paymentButton = paymentButton;
    this.qrCodeFramentContainerView = qrCodeFramentContainerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWayPayScanQRBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWayPayScanQRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_way_pay_scan_q_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWayPayScanQRBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it names the missing view: a layout without
    // paymentButton exits the block with id set to R.id.paymentButton, and the container lookup
    // never runs.
    int id;
    missingId: {
      id = R.id.nfcView;
      NFCView nfcView = ViewBindings.findChildViewById(rootView, id);
      if (nfcView == null) {
        break missingId;
      }

      id = R.id.paymentButton;
      PaymentButton paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.qrCodeFramentContainerView;
      FragmentContainerView qrCodeFramentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFramentContainerView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new FragmentWayPayScanQRBinding((NestedScrollView) rootView, nfcView, paymentButton,
          qrCodeFramentContainerView);
    }
    // Reports the first missing view by resource name, such as "dbx.weltavan:id/paymentButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
