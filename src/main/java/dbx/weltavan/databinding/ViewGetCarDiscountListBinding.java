package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * A view binding for the layout file {@code R.layout.view_get_car_discount_list}. The instance of this class
 * provides access to the views of the layout through its public fields. An instance of this class
 * can be obtained by calling one of the {@code inflate(...)} methods or {@link #bind(View)}.
 * The {@link #getRoot()} method returns the root view of the layout.
 */
public final class ViewGetCarDiscountListBinding implements ViewBinding {
  /**
   * The root type matches the layout's top-level element. bind casts rootView to it, so a layout
   * with a different root type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView getCarClose;

  public final TextView getCarDiscountHint;

  public final TextView getCarDiscountHint1;

  public final RecyclerView getCarDiscountList;

  public final LinearLayout getCarDiscountNoItem;

  public final ImageView getCarMore;

  public final TextView getCarTitle;

  /**
   * Private so that only bind creates instances, and only after every view was found. No public
   * field is ever null.
   */
  private ViewGetCarDiscountListBinding(LinearLayout rootView, ImageView getCarClose,
      TextView getCarDiscountHint, TextView getCarDiscountHint1, RecyclerView getCarDiscountList,
      LinearLayout getCarDiscountNoItem, ImageView getCarMore, TextView getCarTitle) {
    this.rootView = rootView;
    this.getCarClose = getCarClose;
    this.getCarDiscountHint = getCarDiscountHint;
    this.getCarDiscountHint1 = getCarDiscountHint1;
    this.getCarDiscountList = getCarDiscountList;
    this.getCarDiscountNoItem = getCarDiscountNoItem;
    this.getCarMore = getCarMore;
    this.getCarTitle = getCarTitle;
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
  public static ViewGetCarDiscountListBinding inflate(LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element have no parent to take effect
    // against; the caller's container supplies layout params when the view is added.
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
  public static ViewGetCarDiscountListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build the root's layout params.
    // The view is added separately so bind always receives the inflated root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_get_car_discount_list, parent, false);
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
  public static ViewGetCarDiscountListBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Falling out of this block by break means a lookup returned null, and id still holds that
    // lookup's id. Only the first missing view in this order is reported; later ones are not
    // checked.
    missingId: {
      id = R.id.get_car_close;
      ImageView getCarClose = ViewBindings.findChildViewById(rootView, id);
      if (getCarClose == null) {
        break missingId;
      }

      id = R.id.get_car_discount_hint;
      TextView getCarDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (getCarDiscountHint == null) {
        break missingId;
      }

      id = R.id.get_car_discount_hint1;
      TextView getCarDiscountHint1 = ViewBindings.findChildViewById(rootView, id);
      if (getCarDiscountHint1 == null) {
        break missingId;
      }

      id = R.id.get_car_discount_list;
      RecyclerView getCarDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (getCarDiscountList == null) {
        break missingId;
      }

      id = R.id.get_car_discount_no_item;
      LinearLayout getCarDiscountNoItem = ViewBindings.findChildViewById(rootView, id);
      if (getCarDiscountNoItem == null) {
        break missingId;
      }

      id = R.id.get_car_more;
      ImageView getCarMore = ViewBindings.findChildViewById(rootView, id);
      if (getCarMore == null) {
        break missingId;
      }

      id = R.id.get_car_title;
      TextView getCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (getCarTitle == null) {
        break missingId;
      }

      return new ViewGetCarDiscountListBinding((LinearLayout) rootView, getCarClose,
          getCarDiscountHint, getCarDiscountHint1, getCarDiscountList, getCarDiscountNoItem,
          getCarMore, getCarTitle);
    }
    // The name has the form package:type/entry, ending in id/get_car_close for the first lookup,
    // so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
