/*
 * Binds the point list layout's views to typed fields. inflate builds the layout and passes its
 * root to bind, which looks up nine required descendants by id in a fixed order. bind then either
 * constructs the binding or throws, naming the first absent view. The fields are final and set
 * only by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class ActivityPointListBinding implements ViewBinding {
  /**
   * getRoot returns this view. It comes from casting the view passed to bind, which throws
   * ClassCastException for a non-ConstraintLayout root after the lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableHeader;

  @NonNull
  public final RecyclerView availableList;

  @NonNull
  public final TextView bondedHeader;

  @NonNull
  public final RecyclerView bondedList;

  @NonNull
  public final ConstraintLayout clPointRuleLink;

  @NonNull
  public final FrameLayout flShadowAvailable;

  @NonNull
  public final FrameLayout flShadowBonded;

  @NonNull
  public final TextView pointRuleLink;

  @NonNull
  public final TitleBarSubView titleBar;

  private ActivityPointListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableHeader, @NonNull RecyclerView availableList,
      @NonNull TextView bondedHeader, @NonNull RecyclerView bondedList,
      @NonNull ConstraintLayout clPointRuleLink, @NonNull FrameLayout flShadowAvailable,
      @NonNull FrameLayout flShadowBonded, @NonNull TextView pointRuleLink,
      @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.availableHeader = availableHeader;
    this.availableList = availableList;
    this.bondedHeader = bondedHeader;
    this.bondedList = bondedList;
    this.clPointRuleLink = clPointRuleLink;
    this.flShadowAvailable = flShadowAvailable;
    this.flShadowBonded = flShadowBonded;
    this.pointRuleLink = pointRuleLink;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since addView is called on it
   * otherwise. Inflating against parent first still gives the root layout params suited to that
   * parent.
   */
  @NonNull
  public static ActivityPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the two headers and two lists exist but cl_point_rule_link is absent, the
    // block exits with id at R.id.cl_point_rule_link. The shadow frames, rule link text and title
    // bar are then never looked up.
    missingId: {
      id = R.id.availableHeader;
      TextView availableHeader = ViewBindings.findChildViewById(rootView, id);
      if (availableHeader == null) {
        break missingId;
      }

      id = R.id.availableList;
      RecyclerView availableList = ViewBindings.findChildViewById(rootView, id);
      if (availableList == null) {
        break missingId;
      }

      id = R.id.bondedHeader;
      TextView bondedHeader = ViewBindings.findChildViewById(rootView, id);
      if (bondedHeader == null) {
        break missingId;
      }

      id = R.id.bondedList;
      RecyclerView bondedList = ViewBindings.findChildViewById(rootView, id);
      if (bondedList == null) {
        break missingId;
      }

      // The layout id is cl_point_rule_link while the field is clPointRuleLink, so an error
      // message shows the underscored name.
      id = R.id.cl_point_rule_link;
      ConstraintLayout clPointRuleLink = ViewBindings.findChildViewById(rootView, id);
      if (clPointRuleLink == null) {
        break missingId;
      }

      id = R.id.flShadowAvailable;
      FrameLayout flShadowAvailable = ViewBindings.findChildViewById(rootView, id);
      if (flShadowAvailable == null) {
        break missingId;
      }

      id = R.id.flShadowBonded;
      FrameLayout flShadowBonded = ViewBindings.findChildViewById(rootView, id);
      if (flShadowBonded == null) {
        break missingId;
      }

      id = R.id.pointRuleLink;
      TextView pointRuleLink = ViewBindings.findChildViewById(rootView, id);
      if (pointRuleLink == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned a view, so every field of the new binding is
      // non-null.
      return new ActivityPointListBinding((ConstraintLayout) rootView, availableHeader,
          availableList, bondedHeader, bondedList, clPointRuleLink, flShadowAvailable,
          flShadowBonded, pointRuleLink, titleBar);
    }
    // id holds the first missing view's id here; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
