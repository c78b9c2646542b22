/*
 * Binds the dialog_happy_go layout, whose four TextViews sit under a LinearLayout root. inflate
 * creates the tree and passes it to bind, which looks up textView56, textView58, tv_id_num and
 * tv_phone_num in that order. bind either returns a binding with all four set or throws
 * NullPointerException naming the first one absent.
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

public final class DialogHappyGoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvPhoneNum;

  private DialogHappyGoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView56,
      @NonNull TextView textView58, @NonNull TextView tvIdNum, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.tvIdNum = tvIdNum;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHappyGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHappyGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the result is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_happy_go, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHappyGoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With both textView56 and tv_id_num absent, the block breaks at textView56 and only that ID
      // appears in the message.
      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogHappyGoBinding((LinearLayout) rootView, textView56, textView58, tvIdNum,
          tvPhoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
