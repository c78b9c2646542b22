/*
 * Binds the account inquiry layout's views to typed fields. inflate creates the layout and hands
 * its root to bind, which treats the root itself as clContainer. bind then looks up thirteen
 * required descendants by id in a fixed order, throwing with the first absent one's name or
 * passing everything to the private constructor. Toolbar here is the AndroidX appcompat widget and
 * the tab bar comes from the Material components library.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;

public final class ActivityTPointsAccountInquiryBinding implements ViewBinding {
  /**
   * rootView and clContainer end up as the same object, since bind passes the cast root for both;
   * changes made through either affect the same layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: it is the root view itself, so it has no lookup and cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTPointsInfo;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivTPoints;

  @NonNull
  public final ImageView ivTPointsInfoBg;

  @NonNull
  public final LinearLayout llEmptyHint;

  @NonNull
  public final LinearLayout llNoticeBlock;

  @NonNull
  public final RecyclerView rvPointsList;

  @NonNull
  public final TabLayout tabBalance;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPoints;

  private ActivityTPointsAccountInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTPointsInfo,
      @NonNull ImageView ivNotice, @NonNull ImageView ivTPoints,
      @NonNull ImageView ivTPointsInfoBg, @NonNull LinearLayout llEmptyHint,
      @NonNull LinearLayout llNoticeBlock, @NonNull RecyclerView rvPointsList,
      @NonNull TabLayout tabBalance, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvNotice, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTPointsInfo = clTPointsInfo;
    this.ivNotice = ivNotice;
    this.ivTPoints = ivTPoints;
    this.ivTPointsInfoBg = ivTPointsInfoBg;
    this.llEmptyHint = llEmptyHint;
    this.llNoticeBlock = llNoticeBlock;
    this.rvPointsList = rvPointsList;
    this.tabBalance = tabBalance;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvExpiryDate = tvExpiryDate;
    this.tvNotice = tvNotice;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTPointsAccountInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it. Inflating with
   * parent but attach false lets the root get layout params for that parent while inflate still
   * returns the root rather than parent.
   */
  @NonNull
  public static ActivityTPointsAccountInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_t_points_account_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTPointsAccountInquiryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, before id is ever assigned. The later cast in the return
      // cannot fail after this one succeeds.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // From here the order matters only for which id is reported. If clTPointsInfo and ivNotice
      // are found but ivTPoints is not, id stays R.id.ivTPoints and the remaining ten lookups are
      // skipped.
      id = R.id.clTPointsInfo;
      ConstraintLayout clTPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTPointsInfo == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivTPoints;
      ImageView ivTPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivTPoints == null) {
        break missingId;
      }

      id = R.id.ivTPointsInfoBg;
      ImageView ivTPointsInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTPointsInfoBg == null) {
        break missingId;
      }

      id = R.id.llEmptyHint;
      LinearLayout llEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyHint == null) {
        break missingId;
      }

      id = R.id.llNoticeBlock;
      LinearLayout llNoticeBlock = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeBlock == null) {
        break missingId;
      }

      id = R.id.rvPointsList;
      RecyclerView rvPointsList = ViewBindings.findChildViewById(rootView, id);
      if (rvPointsList == null) {
        break missingId;
      }

      id = R.id.tabBalance;
      TabLayout tabBalance = ViewBindings.findChildViewById(rootView, id);
      if (tabBalance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view, so no field of the new binding is
      // null.
      return new ActivityTPointsAccountInquiryBinding((ConstraintLayout) rootView, clContainer,
          clTPointsInfo, ivNotice, ivTPoints, ivTPointsInfoBg, llEmptyHint, llNoticeBlock,
          rvPointsList, tabBalance, toolbar, toolbarTitle, tvExpiryDate, tvNotice, tvPoints);
    }
    // Runs only after a break, with id holding the first absent view's id. getResourceName expands
    // it to a package:type/entry name, so the message points straight at the layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
