/*
 * Binds the item_contact_child layout, a LinearLayout root with add, name and phone text views and
 * an invite container. The inflate overloads build the tree and pass it to bind. bind resolves the
 * four children by ID in a fixed order, then either returns a populated binding or throws naming
 * the first missing ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemContactChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  /**
   * Typed as LinearLayout, so the view under R.id.invite must be one; otherwise the generic lookup
   * fails with ClassCastException when its result is assigned.
   */
  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private ItemContactChildBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull LinearLayout invite, @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.add = add;
    this.invite = invite;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactChildBinding bind(@NonNull View rootView) {
    // Shared across lookups so the failure path after the labeled block can report which ID was
    // being searched. For example, if name is absent, id still holds R.id.name when the break
    // fires.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new ItemContactChildBinding((LinearLayout) rootView, add, invite, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
