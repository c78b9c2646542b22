/*
 * Binds the QR code scanning layout: a barcode scanner view, a scan-area frame, a RoundView, and a
 * line block with a text label between two plain View dividers. inflate creates the tree from
 * R.layout.fragment_q_r_code and passes it to bind. bind resolves seven required children in a
 * fixed order and throws on the first one that is absent. The resulting holder exposes each view
 * as a final field, so callers reach the scanner and the dividers without repeated lookups.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.RoundView;

public final class FragmentQRCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLineBlock;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  @NonNull
  public final RoundView roundView;

  @NonNull
  public final FrameLayout scanArea;

  @NonNull
  public final TextView tvOr;

  /**
   * Held as a plain View, so the lookup accepts a view of any class under vline_left, and callers
   * get only generic View methods.
   */
  @NonNull
  public final View vlineLeft;

  @NonNull
  public final View vlineRight;

  private FragmentQRCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLineBlock, @NonNull DecoratedBarcodeView decoratedBarcodeView,
      @NonNull RoundView roundView, @NonNull FrameLayout scanArea, @NonNull TextView tvOr,
      @NonNull View vlineLeft, @NonNull View vlineRight) {
    this.rootView = rootView;
    this.clLineBlock = clLineBlock;
    this.decoratedBarcodeView = decoratedBarcodeView;
    this.roundView = roundView;
    this.scanArea = scanArea;
    this.tvOr = tvOr;
    this.vlineLeft = vlineLeft;
    this.vlineRight = vlineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attachment happens after inflation. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQRCodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A layout lacking both roundView and tvOr reports roundView. The break happens at the first
    // null, and id still holds that ID when the throw below runs.
    missingId: {
      id = R.id.clLineBlock;
      ConstraintLayout clLineBlock = ViewBindings.findChildViewById(rootView, id);
      if (clLineBlock == null) {
        break missingId;
      }

      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView decoratedBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      id = R.id.roundView;
      RoundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.scan_area;
      FrameLayout scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.vline_left;
      View vlineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vlineLeft == null) {
        break missingId;
      }

      id = R.id.vline_right;
      View vlineRight = ViewBindings.findChildViewById(rootView, id);
      if (vlineRight == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast needs the inflated
      // root to be a ConstraintLayout, or ClassCastException is thrown.
      return new FragmentQRCodeBinding((ConstraintLayout) rootView, clLineBlock,
          decoratedBarcodeView, roundView, scanArea, tvOr, vlineLeft, vlineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
