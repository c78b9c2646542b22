/*
 * Gives typed access to the views of the fragment_housekeeping_bottom_sheet_info layout, two of
 * which are included layouts exposed as nested bindings. Both inflate methods end in bind, which
 * checks each required child by id in a fixed order. It builds the object only when all are
 * present, and otherwise throws an exception naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentHousekeepingBottomSheetInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ScrollView infoView;

    /**
     * This field and viewPopupTitle hold nested binding objects built in bind from the included
     * views, not the views themselves.
     */
    @NonNull
    public final ItemHousekeepingNextStepBinding viewPopupButton;

    @NonNull
    public final ViewPopupTitleHousekeepingBinding viewPopupTitle;

    private FragmentHousekeepingBottomSheetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ImageView infoImage, @NonNull TextView infoText, @NonNull ScrollView infoView,
            @NonNull ItemHousekeepingNextStepBinding viewPopupButton,
            @NonNull ViewPopupTitleHousekeepingBinding viewPopupTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.infoImage = infoImage;
        this.infoText = infoText;
        this.infoView = infoView;
        this.viewPopupButton = viewPopupButton;
        this.viewPopupTitle = viewPopupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHousekeepingBottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHousekeepingBottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root comes back for bind; parent, when given, only
        // supplies layout params until the optional addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_housekeeping_bottom_sheet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHousekeepingBottomSheetInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider;
            // findChildViewById skips the root itself and returns null when nothing matches or
            // when the root is not a ViewGroup, so such a root fails this first check and the
            // message names divider.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.info_image;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.info_view;
            ScrollView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.view_popup_button;
            View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
            if (viewPopupButton == null) {
                break missingId;
            }
            // Bound only after the null check above, so a missing include is reported by this
            // class under its own id before the nested binding ever sees it.
            ItemHousekeepingNextStepBinding binding_viewPopupButton = ItemHousekeepingNextStepBinding.bind(viewPopupButton);

            id = R.id.viewPopupTitle;
            View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewPopupTitle == null) {
                break missingId;
            }
            ViewPopupTitleHousekeepingBinding binding_viewPopupTitle = ViewPopupTitleHousekeepingBinding.bind(viewPopupTitle);

            // The root is cast last, so a root of another type fails with ClassCastException only
            // after all six lookups succeeded.
            return new FragmentHousekeepingBottomSheetInfoBinding((ConstraintLayout) rootView, divider, infoImage,
                    infoText, infoView, binding_viewPopupButton, binding_viewPopupTitle);
        }
        // id still holds the lookup that failed; for example, if view_popup_button is absent, the
        // four checks before it pass and the message ends with its package:id/view_popup_button
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
