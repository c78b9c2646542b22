package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * A view binding for the layout file {@code R.layout.view_landmark_info_block}. The instance of this class
 * provides access to the views of the layout through its public fields. An instance of this class
 * can be obtained by calling one of the {@code inflate(...)} methods or {@link #bind(View)}.
 * The {@link #getRoot()} method returns the root view of the layout.
 */
public final class ViewLandmarkInfoBlockBinding implements ViewBinding {
  /**
   * bind casts rootView to LinearLayout, so the layout's root element must stay that type.
   */
  private final LinearLayout rootView;

  public final Button btnAction;

  public final Button btnCallCar;

  public final ImageView ivMarkIcon;

  public final LinearLayout llBtnLayout;

  public final LinearLayout llHeader;

  public final TextView tvMarkAddress;

  public final TextView tvMarkArea;

  public final TextView tvMarkName;

  public final TextView tvMarkStoreBriefMsg;

  public final TextView tvMarkStoreMsg;

  public final TextView tvMarkSubname;

  /**
   * Private so every instance comes from bind with all eleven views present. The fields are final
   * and never null.
   */
  private ViewLandmarkInfoBlockBinding(LinearLayout rootView, Button btnAction, Button btnCallCar,
      ImageView ivMarkIcon, LinearLayout llBtnLayout, LinearLayout llHeader,
      TextView tvMarkAddress, TextView tvMarkArea, TextView tvMarkName,
      TextView tvMarkStoreBriefMsg, TextView tvMarkStoreMsg, TextView tvMarkSubname) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCallCar = btnCallCar;
    this.ivMarkIcon = ivMarkIcon;
    this.llBtnLayout = llBtnLayout;
    this.llHeader = llHeader;
    this.tvMarkAddress = tvMarkAddress;
    this.tvMarkArea = tvMarkArea;
    this.tvMarkName = tvMarkName;
    this.tvMarkStoreBriefMsg = tvMarkStoreBriefMsg;
    this.tvMarkStoreMsg = tvMarkStoreMsg;
    this.tvMarkSubname = tvMarkSubname;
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
  public static ViewLandmarkInfoBlockBinding inflate(LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not applied until a container
    // adds the view.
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
  public static ViewLandmarkInfoBlockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. It is attached by addView
    // afterwards, so bind always gets the inflated root and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_landmark_info_block, parent, false);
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
  public static ViewLandmarkInfoBlockBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null ends the block. With both btn_action and
    // tv_mark_name absent, only btn_action is reported.
    missingId: {
      id = R.id.btn_action;
      // The generic lookup is cast to the declared type here. A view of another class at this id
      // throws ClassCastException instead of taking the break.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_call_car;
      Button btnCallCar = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCar == null) {
        break missingId;
      }

      id = R.id.iv_mark_icon;
      ImageView ivMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_mark_address;
      TextView tvMarkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAddress == null) {
        break missingId;
      }

      id = R.id.tv_mark_area;
      TextView tvMarkArea = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkArea == null) {
        break missingId;
      }

      id = R.id.tv_mark_name;
      TextView tvMarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkName == null) {
        break missingId;
      }

      id = R.id.tv_mark_store_brief_msg;
      TextView tvMarkStoreBriefMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkStoreBriefMsg == null) {
        break missingId;
      }

      id = R.id.tv_mark_store_msg;
      TextView tvMarkStoreMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkStoreMsg == null) {
        break missingId;
      }

      id = R.id.tv_mark_subname;
      TextView tvMarkSubname = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkSubname == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new ViewLandmarkInfoBlockBinding((LinearLayout) rootView, btnAction, btnCallCar,
          ivMarkIcon, llBtnLayout, llHeader, tvMarkAddress, tvMarkArea, tvMarkName,
          tvMarkStoreBriefMsg, tvMarkStoreMsg, tvMarkSubname);
    }
    // id holds the failed lookup. Its name, in the form package:id/entry, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
