/*
 * Binds the dialog_about_55688 layout, a RelativeLayout root holding an ImageView and a Toolbar,
 * to typed fields. Both inflate overloads end in bind, which looks up the two children by ID and
 * constructs the object only if both exist; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogAbout55688Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView about55688Back;

    @NonNull
    public final Toolbar toolbar;

    private DialogAbout55688Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView about55688Back, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.about55688Back = about55688Back;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAbout55688Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAbout55688Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps the returned view equal to the layout
        // root, while parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_about_55688, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAbout55688Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // about_55688_back is checked before toolbar, so if both are missing the message names
            // about_55688_back.
            id = R.id.about_55688_back;
            ImageView about55688Back = ViewBindings.findChildViewById(rootView, id);
            if (about55688Back == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new DialogAbout55688Binding((RelativeLayout) rootView, about55688Back, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
