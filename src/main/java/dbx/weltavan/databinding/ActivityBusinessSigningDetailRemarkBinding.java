/*
 * Binds the remark-entry screen layout to typed fields, so callers reach its save button, five
 * text inputs with their TextInputLayouts, back image, toolbar and containers without repeated
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind finds each
 * required child by id, casts the root itself to RelativeLayout and passes everything to the
 * private constructor. A binding therefore exists only when every view was found; the first
 * missing id ends bind with a NullPointerException that names that id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivityBusinessSigningDetailRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemarkSave;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etRemarkDepartment;

  @NonNull
  public final EditText etRemarkDownAddr;

  @NonNull
  public final EditText etRemarkProject;

  @NonNull
  public final EditText etRemarkUpAddr;

  @NonNull
  public final ImageView ivRemarkBack;

  @NonNull
  public final LinearLayout llRemarkContainer;

  /**
   * Not a child lookup: bind fills this with the cast root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRemarkLayout;

  @NonNull
  public final Toolbar signingToolbar;

  @NonNull
  public final ScrollView svRemarkContainer;

  @NonNull
  public final TextInputLayout tilRemark;

  @NonNull
  public final TextInputLayout tilRemarkDepartment;

  @NonNull
  public final TextInputLayout tilRemarkDownAddr;

  @NonNull
  public final TextInputLayout tilRemarkProject;

  @NonNull
  public final TextInputLayout tilRemarkUpAddr;

  private ActivityBusinessSigningDetailRemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemarkSave, @NonNull EditText etRemark,
      @NonNull EditText etRemarkDepartment, @NonNull EditText etRemarkDownAddr,
      @NonNull EditText etRemarkProject, @NonNull EditText etRemarkUpAddr,
      @NonNull ImageView ivRemarkBack, @NonNull LinearLayout llRemarkContainer,
      @NonNull RelativeLayout rlRemarkLayout, @NonNull Toolbar signingToolbar,
      @NonNull ScrollView svRemarkContainer, @NonNull TextInputLayout tilRemark,
      @NonNull TextInputLayout tilRemarkDepartment, @NonNull TextInputLayout tilRemarkDownAddr,
      @NonNull TextInputLayout tilRemarkProject, @NonNull TextInputLayout tilRemarkUpAddr) {
    this.rootView = rootView;
    this.btnRemarkSave = btnRemarkSave;
    this.etRemark = etRemark;
    this.etRemarkDepartment = etRemarkDepartment;
    this.etRemarkDownAddr = etRemarkDownAddr;
    this.etRemarkProject = etRemarkProject;
    this.etRemarkUpAddr = etRemarkUpAddr;
    this.ivRemarkBack = ivRemarkBack;
    this.llRemarkContainer = llRemarkContainer;
    this.rlRemarkLayout = rlRemarkLayout;
    this.signingToolbar = signingToolbar;
    this.svRemarkContainer = svRemarkContainer;
    this.tilRemark = tilRemark;
    this.tilRemarkDepartment = tilRemarkDepartment;
    this.tilRemarkDownAddr = tilRemarkDownAddr;
    this.tilRemarkProject = tilRemarkProject;
    this.tilRemarkUpAddr = tilRemarkUpAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningDetailRemarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningDetailRemarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is asked for. The parent, if given, only supplies layout
    // params here, and the explicit addView below does the attaching. That way root is the
    // layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_business_signing_detail_remark, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a view throws with its root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningDetailRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id and then breaks on null. The lookups run in this fixed
    // order and stop at the first gap, so only that view is reported. Example: if
    // et_remark_project is absent, the four lookups before it succeed, id holds
    // R.id.et_remark_project, and the later lookups never run.
    missingId: {
      id = R.id.btn_remark_save;
      Button btnRemarkSave = ViewBindings.findChildViewById(rootView, id);
      if (btnRemarkSave == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_remark_department;
      EditText etRemarkDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkDepartment == null) {
        break missingId;
      }

      id = R.id.et_remark_down_addr;
      EditText etRemarkDownAddr = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkDownAddr == null) {
        break missingId;
      }

      id = R.id.et_remark_project;
      EditText etRemarkProject = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkProject == null) {
        break missingId;
      }

      id = R.id.et_remark_up_addr;
      EditText etRemarkUpAddr = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkUpAddr == null) {
        break missingId;
      }

      id = R.id.iv_remark_back;
      ImageView ivRemarkBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkBack == null) {
        break missingId;
      }

      id = R.id.ll_remark_container;
      LinearLayout llRemarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRemarkContainer == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches below the root and
      // would not return the root itself. A root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout rlRemarkLayout = (RelativeLayout) rootView;

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      id = R.id.sv_remark_container;
      ScrollView svRemarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (svRemarkContainer == null) {
        break missingId;
      }

      id = R.id.til_remark;
      TextInputLayout tilRemark = ViewBindings.findChildViewById(rootView, id);
      if (tilRemark == null) {
        break missingId;
      }

      id = R.id.til_remark_department;
      TextInputLayout tilRemarkDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tilRemarkDepartment == null) {
        break missingId;
      }

      id = R.id.til_remark_down_addr;
      TextInputLayout tilRemarkDownAddr = ViewBindings.findChildViewById(rootView, id);
      if (tilRemarkDownAddr == null) {
        break missingId;
      }

      id = R.id.til_remark_project;
      TextInputLayout tilRemarkProject = ViewBindings.findChildViewById(rootView, id);
      if (tilRemarkProject == null) {
        break missingId;
      }

      id = R.id.til_remark_up_addr;
      TextInputLayout tilRemarkUpAddr = ViewBindings.findChildViewById(rootView, id);
      if (tilRemarkUpAddr == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the rootView
      // field, giving the same object as rlRemarkLayout.
      return new ActivityBusinessSigningDetailRemarkBinding((RelativeLayout) rootView,
          btnRemarkSave, etRemark, etRemarkDepartment, etRemarkDownAddr, etRemarkProject,
          etRemarkUpAddr, ivRemarkBack, llRemarkContainer, rlRemarkLayout, signingToolbar,
          svRemarkContainer, tilRemark, tilRemarkDepartment, tilRemarkDownAddr, tilRemarkProject,
          tilRemarkUpAddr);
    }
    // Reached only by a break, so id holds the first missing view. getResourceName turns it into a
    // name of the form package:id/entry, for example one ending in id/et_remark, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
