package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * A view binding for the layout file {@code R.layout.view_gps_near_address_dialog}. The instance of this class
 * provides access to the views of the layout through its public fields. An instance of this class
 * can be obtained by calling one of the {@code inflate(...)} methods or {@link #bind(View)}.
 * The {@link #getRoot()} method returns the root view of the layout.
 */
public final class ViewGpsNearAddressDialogBinding implements ViewBinding {
  /**
   * bind casts rootView to LinearLayout, so a layout whose root is another type fails with
   * ClassCastException, not the missing-view exception.
   */
  private final LinearLayout rootView;

  public final ImageView ivGpsAddrClose;

  public final LinearLayout lyGpsAddress2;

  public final TextView tvGpsAddr1;

  public final TextView tvGpsAddr2;

  public final TextView tvGpsAddrTitle;

  /**
   * Reached only from bind once all five lookups succeed, so none of the fields can be null.
   */
  private ViewGpsNearAddressDialogBinding(LinearLayout rootView, ImageView ivGpsAddrClose,
      LinearLayout lyGpsAddress2, TextView tvGpsAddr1, TextView tvGpsAddr2,
      TextView tvGpsAddrTitle) {
    this.rootView = rootView;
    this.ivGpsAddrClose = ivGpsAddrClose;
    this.lyGpsAddress2 = lyGpsAddress2;
    this.tvGpsAddr1 = tvGpsAddr1;
    this.tvGpsAddr2 = tvGpsAddr2;
    this.tvGpsAddrTitle = tvGpsAddrTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding class from the given {@code inflater}.
   *
   * @param inflater the layout inflater.
   * @return a new created binding instance with the inflated layout.
   */
  public static ViewGpsNearAddressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding class from the given {@code inflater}.
   *
   * @param inflater the layout inflater.
   * @param parent the parent {@link ViewGroup} to attach the view.
   * @param attachToParent whether the view should be attached to the parent layout.
   * @return a new created binding instance with the inflated layout.
   */
  public static ViewGpsNearAddressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done here by hand, so a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_gps_near_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView}.
   *
   * @param rootView the view to bind the binding class to.
   * @return a new created binding instance.
   */
  public static ViewGpsNearAddressDialogBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed. The code below turns it into the reported
    // name; the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_gps_addr_close;
      ImageView ivGpsAddrClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsAddrClose == null) {
        break missingId;
      }

      id = R.id.ly_gps_address2;
      LinearLayout lyGpsAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (lyGpsAddress2 == null) {
        break missingId;
      }

      // A view found with this id but of another class fails at this assignment with
      // ClassCastException rather than taking the break.
      id = R.id.tv_gps_Addr_1;
      TextView tvGpsAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAddr1 == null) {
        break missingId;
      }

      id = R.id.tv_gps_Addr_2;
      TextView tvGpsAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAddr2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_addr_title;
      TextView tvGpsAddrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAddrTitle == null) {
        break missingId;
      }

      return new ViewGpsNearAddressDialogBinding((LinearLayout) rootView, ivGpsAddrClose,
          lyGpsAddress2, tvGpsAddr1, tvGpsAddr2, tvGpsAddrTitle);
    }
    // Reports the first absent view as package:id/entry, for example ending in id/ly_gps_address2
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
