/*
 * Binds the activity_business_signing_record layout: inflate builds the tree and bind resolves its
 * five required children by ID, throwing on the first one missing. The result holds final
 * references to them and the root, and nothing is looked up again after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityBusinessSigningRecordBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout only when it builds the binding, after all five lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv55688Logo;

  @NonNull
  public final ImageView ivRecordBack;

  @NonNull
  public final LinearLayout llSigningRecordNoItem;

  @NonNull
  public final RecyclerView rvSigningRecordList;

  @NonNull
  public final Toolbar signingToolbar;

  /**
   * Called only from bind after every lookup succeeds, so each field is non-null.
   */
  private ActivityBusinessSigningRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv55688Logo, @NonNull ImageView ivRecordBack,
      @NonNull LinearLayout llSigningRecordNoItem, @NonNull RecyclerView rvSigningRecordList,
      @NonNull Toolbar signingToolbar) {
    this.rootView = rootView;
    this.iv55688Logo = iv55688Logo;
    this.ivRecordBack = ivRecordBack;
    this.llSigningRecordNoItem = llSigningRecordNoItem;
    this.rvSigningRecordList = rvSigningRecordList;
    this.signingToolbar = signingToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment to the full inflate method.
   */
  @NonNull
  public static ActivityBusinessSigningRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflate time, so the parent only lends layout params; addView
    // attaches the root when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_business_signing_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from iv_55688_logo to signing_toolbar, and id keeps the last ID tried, so a
    // break leaves it naming the first missing view.
    missingId: {
      id = R.id.iv_55688_logo;
      ImageView iv55688Logo = ViewBindings.findChildViewById(rootView, id);
      if (iv55688Logo == null) {
        break missingId;
      }

      id = R.id.iv_record_back;
      ImageView ivRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBack == null) {
        break missingId;
      }

      id = R.id.ll_signing_record_no_item;
      LinearLayout llSigningRecordNoItem = ViewBindings.findChildViewById(rootView, id);
      if (llSigningRecordNoItem == null) {
        break missingId;
      }

      id = R.id.rv_signing_record_list;
      RecyclerView rvSigningRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvSigningRecordList == null) {
        break missingId;
      }

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      return new ActivityBusinessSigningRecordBinding((RelativeLayout) rootView, iv55688Logo,
          ivRecordBack, llSigningRecordNoItem, rvSigningRecordList, signingToolbar);
    }
    // Turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
