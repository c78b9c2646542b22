/*
 * Gives typed access to the layout_driver_toolbar_info layout: its ConstraintLayout root, a
 * circular image view and two text views. inflate() creates the view tree and hands it to bind().
 * bind() looks up the three children in order and returns an instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutDriverToolbarInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the hdodenhof library. The field is non-null in any built instance
   * because bind() rejects a layout that lacks it.
   */
  public final CircleImageView iconDriver;

  public final TextView tvBrand;

  public final TextView tvDriverName;

  private LayoutDriverToolbarInfoBinding(ConstraintLayout rootView, CircleImageView iconDriver,
      TextView tvBrand, TextView tvDriverName) {
    this.rootView = rootView;
    this.iconDriver = iconDriver;
    this.tvBrand = tvBrand;
    this.tvDriverName = tvDriverName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutDriverToolbarInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the view is added to parent, which then must not be null. If it is
   * false, a non-null parent only supplies layout params.
   */
  public static LayoutDriverToolbarInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_driver_toolbar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDriverToolbarInfoBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first lookup that returns null breaks out with id still set to that view. For example, a
    // missing tv_brand leaves id at R.id.tv_brand and skips tv_driver_name.
    missingId: {
      id = R.id.iconDriver;
      CircleImageView iconDriver = ViewBindings.findChildViewById(rootView, id);
      if (iconDriver == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      return new LayoutDriverToolbarInfoBinding((ConstraintLayout) rootView, iconDriver, tvBrand,
          tvDriverName);
    }
    // Turns the numeric id into its full resource name in package:id/name form, such as one ending
    // in id/tv_brand, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
