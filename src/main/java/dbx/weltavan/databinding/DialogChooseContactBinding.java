/*
 * Wraps the dialog_choose_contact layout in a binding that exposes eight of its child views as
 * final fields, among them a RecyclerView, an EditText and a Toolbar. Both inflate overloads build
 * the layout and hand its root to bind, and bind also works on a tree inflated elsewhere. bind
 * either returns a binding with all eight fields set or throws naming the first missing id. It
 * requires the root to be a RelativeLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogChooseContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout llContactNoItem;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView settingAddressTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding can only come out of bind, after all eight views have been found.
   */
  private DialogChooseContactBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancel, @NonNull LinearLayout llContactNoItem,
      @NonNull RecyclerView rvContactList, @NonNull EditText search,
      @NonNull LinearLayout searchLayout, @NonNull TextView settingAddressTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.llContactNoItem = llContactNoItem;
    this.rvContactList = rvContactList;
    this.search = search;
    this.searchLayout = searchLayout;
    this.settingAddressTitle = settingAddressTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than parent; any
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_choose_contact, parent, false);
    // A true flag with a null parent fails inside addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseContactBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, past the return, and the code after it reports
    // the id left in id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ll_contact_no_item;
      // The resource id is written with underscores while the field is camel case; only
      // R.id.ll_contact_no_item has to exist in the layout.
      LinearLayout llContactNoItem = ViewBindings.findChildViewById(rootView, id);
      if (llContactNoItem == null) {
        break missingId;
      }

      id = R.id.rv_contact_list;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.setting_address_title;
      TextView settingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAddressTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic result is checked against the androidx Toolbar class on assignment, so a view
      // with this id of another class throws ClassCastException rather than breaking out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view. The RelativeLayout cast throws if the
      // root is of any other type.
      return new DialogChooseContactBinding((RelativeLayout) rootView, back, cancel, llContactNoItem,
          rvContactList, search, searchLayout, settingAddressTitle, toolbar);
    }
    // For example, if search is missing, the search_layout, setting_address_title and toolbar
    // lookups never run, and the message names R.id.search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
