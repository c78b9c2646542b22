/*
 * Holds typed references to four views of the view_house_option_selection layout: an image, two
 * texts named note and title, and textView9. inflate builds the layout, can add it to a parent and
 * then calls bind. bind looks up each child by id in order and throws a NullPointerException that
 * names the first id it cannot find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewHouseOptionSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView optionImage;

    @NonNull
    public final TextView optionNote;

    @NonNull
    public final TextView optionTitle;

    @NonNull
    public final TextView textView9;

    /**
     * Private, so an instance exists only after bind has found all four children.
     */
    private ViewHouseOptionSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView optionImage, @NonNull TextView optionNote,
            @NonNull TextView optionTitle, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.optionImage = optionImage;
        this.optionNote = optionNote;
        this.optionTitle = optionTitle;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHouseOptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHouseOptionSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so bind always gets the layout root rather than a
        // parent that the inflater would return.
        View root = inflater.inflate(R.layout.view_house_option_selection, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order, and the first one that fails stops the search. If
     * option_note is missing, option_image is found first and the exception names option_note.
     */
    @NonNull
    public static ViewHouseOptionSelectionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.option_image;
            ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
            if (optionImage == null) {
                break missingId;
            }

            id = R.id.option_note;
            TextView optionNote = ViewBindings.findChildViewById(rootView, id);
            if (optionNote == null) {
                break missingId;
            }

            id = R.id.option_title;
            TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
            if (optionTitle == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // Runs only when all four lookups succeeded. The cast needs the layout root to be a
            // ConstraintLayout.
            return new ViewHouseOptionSelectionBinding((ConstraintLayout) rootView, optionImage,
                    optionNote, optionTitle, textView9);
        }
        // getResourceName turns the failed id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
