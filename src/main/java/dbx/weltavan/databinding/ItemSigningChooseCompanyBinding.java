/*
 * Binds the radio button and the company-name text of the company-choice item to typed fields,
 * after checking that both exist. inflate builds the view from the layout and hands it to bind.
 * bind looks up the two children in order and throws naming the first one that is absent. The root
 * must be a LinearLayout for the final cast to succeed.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSigningChooseCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rdSigningRadio;

  @NonNull
  public final TextView tvSigningCompayName;

  /**
   * Private, so instances only come from bind, which has already checked both views.
   */
  private ItemSigningChooseCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rdSigningRadio, @NonNull TextView tvSigningCompayName) {
    this.rootView = rootView;
    this.rdSigningRadio = rdSigningRadio;
    this.tvSigningCompayName = tvSigningCompayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigningChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigningChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so root is the layout's own LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.item_signing_choose_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The radio button is checked first. If neither child is present, the message names
   * rd_signing_radio and the name text is never looked up.
   */
  @NonNull
  public static ItemSigningChooseCompanyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.rd_signing_radio;
      RadioButton rdSigningRadio = ViewBindings.findChildViewById(rootView, id);
      if (rdSigningRadio == null) {
        break missingId;
      }

      id = R.id.tv_signing_compay_name;
      TextView tvSigningCompayName = ViewBindings.findChildViewById(rootView, id);
      if (tvSigningCompayName == null) {
        break missingId;
      }

      return new ItemSigningChooseCompanyBinding((LinearLayout) rootView, rdSigningRadio,
          tvSigningCompayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
