/*
 * Gives typed access to the pay_qrcode_barcode_view layout: a FrameLayout root containing a
 * PayQRCodeBarcodePreview and a PayQRCodeViewfinderView from the app's payment views. Either
 * inflate overload ends in bind(). bind() finds the two children in order and throws a
 * NullPointerException naming the first absent id instead of returning a partial binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.PayQRCodeBarcodePreview;
import dbx.weltavan.v9.payment.views.PayQRCodeViewfinderView;

public final class PayQrcodeBarcodeViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so the cast in bind() requires the inflated root to be a FrameLayout and
   * throws ClassCastException for any other type.
   */
  private final FrameLayout rootView;

  public final PayQRCodeBarcodePreview zxingBarcodeSurface;

  public final PayQRCodeViewfinderView zxingViewfinderView;

  private PayQrcodeBarcodeViewBinding(FrameLayout rootView,
      PayQRCodeBarcodePreview zxingBarcodeSurface, PayQRCodeViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PayQrcodeBarcodeViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayQrcodeBarcodeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps root as this layout; when attachToParent is true, parent must not
    // be null for the addView call.
    View root = inflater.inflate(R.layout.pay_qrcode_barcode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayQrcodeBarcodeViewBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If zxing_barcode_surface is missing, id stays at that value and zxing_viewfinder_view is not
    // searched. If only the viewfinder is missing, the message names the viewfinder instead.
    missingId: {
      id = R.id.zxing_barcode_surface;
      PayQRCodeBarcodePreview zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      PayQRCodeViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new PayQrcodeBarcodeViewBinding((FrameLayout) rootView, zxingBarcodeSurface,
          zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
