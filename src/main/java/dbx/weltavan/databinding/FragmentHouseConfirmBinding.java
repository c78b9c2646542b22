/*
 * Binds the fragment_house_confirm layout to typed fields. These are pairs of title and content
 * text views, two buttons, three plain views, a TitleBarSubView, and two included layouts that
 * share the ViewServiceTitleBinding type. inflate creates the tree and calls bind, which looks up
 * every id in turn and builds a sub-binding for each included layout. It calls the private
 * constructor only when nothing is missing. A missing id produces a NullPointerException naming
 * it, so callers receive either a complete binding or none.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentHouseConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressContent;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final Button btnAttention;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final TextView emailContent;

    @NonNull
    public final TextView emailTitle;

    /**
     * Held as plain View, so only View methods are available without a cast; bind checks only that
     * the view exists.
     */
    @NonNull
    public final View gray1;

    @NonNull
    public final View gray2;

    @NonNull
    public final View gray3;

    @NonNull
    public final TextView managerContent;

    @NonNull
    public final TextView managerTitle;

    @NonNull
    public final TextView nameContent;

    @NonNull
    public final TextView nameTitle;

    @NonNull
    public final TextView noteContent;

    @NonNull
    public final TextView noteTitle;

    @NonNull
    public final TextView phoneContent;

    @NonNull
    public final TextView phoneTitle;

    @NonNull
    public final TextView timeContent;

    @NonNull
    public final TextView timeTitle;

    @NonNull
    public final TitleBarSubView titleBar;

    /**
     * titleHouseService and titleOrderInfo are separate instances of one binding class, each built
     * from a different included root, so their fields refer to different views despite the shared
     * type.
     */
    @NonNull
    public final ViewServiceTitleBinding titleHouseService;

    @NonNull
    public final ViewServiceTitleBinding titleOrderInfo;

    /**
     * Private: bind is the only caller and passes only values it has already checked for null.
     */
    private FragmentHouseConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addressContent, @NonNull TextView addressTitle,
            @NonNull Button btnAttention, @NonNull Button btnNext, @NonNull TextView emailContent,
            @NonNull TextView emailTitle, @NonNull View gray1, @NonNull View gray2,
            @NonNull View gray3, @NonNull TextView managerContent, @NonNull TextView managerTitle,
            @NonNull TextView nameContent, @NonNull TextView nameTitle,
            @NonNull TextView noteContent, @NonNull TextView noteTitle,
            @NonNull TextView phoneContent, @NonNull TextView phoneTitle,
            @NonNull TextView timeContent, @NonNull TextView timeTitle,
            @NonNull TitleBarSubView titleBar, @NonNull ViewServiceTitleBinding titleHouseService,
            @NonNull ViewServiceTitleBinding titleOrderInfo) {
        this.rootView = rootView;
        this.addressContent = addressContent;
        this.addressTitle = addressTitle;
        this.btnAttention = btnAttention;
        this.btnNext = btnNext;
        this.emailContent = emailContent;
        this.emailTitle = emailTitle;
        this.gray1 = gray1;
        this.gray2 = gray2;
        this.gray3 = gray3;
        this.managerContent = managerContent;
        this.managerTitle = managerTitle;
        this.nameContent = nameContent;
        this.nameTitle = nameTitle;
        this.noteContent = noteContent;
        this.noteTitle = noteTitle;
        this.phoneContent = phoneContent;
        this.phoneTitle = phoneTitle;
        this.timeContent = timeContent;
        this.timeTitle = timeTitle;
        this.titleBar = titleBar;
        this.titleHouseService = titleHouseService;
        this.titleOrderInfo = titleOrderInfo;
    }

    /**
     * Returns the root that bind received; every field points to a view inside this tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached and gets no layout params from a container;
     * the caller adds it.
     */
    @NonNull
    public static FragmentHouseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHouseConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. With attachToRoot false, the
        // inflater returns the layout's root instead of the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_house_confirm, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree rooted at a ConstraintLayout holding all the ids below, for example one
     * inflated by a fragment elsewhere. For another root type, the final cast throws
     * ClassCastException even when all children are found.
     */
    @NonNull
    public static FragmentHouseConfirmBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // id is set before each lookup so a break leaves the failing id behind. For example,
            // if address_content, address_title and btn_attention are found but btn_next is not,
            // the error names btn_next and email_content onward is never searched.
            id = R.id.address_content;
            TextView addressContent = ViewBindings.findChildViewById(rootView, id);
            if (addressContent == null) {
                break missingId;
            }

            id = R.id.address_title;
            TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressTitle == null) {
                break missingId;
            }

            id = R.id.btn_attention;
            // The generic lookup casts its result to the variable's type, so a view with this id
            // that is not a Button throws ClassCastException rather than the missing-view error.
            Button btnAttention = ViewBindings.findChildViewById(rootView, id);
            if (btnAttention == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.email_content;
            TextView emailContent = ViewBindings.findChildViewById(rootView, id);
            if (emailContent == null) {
                break missingId;
            }

            id = R.id.email_title;
            TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break missingId;
            }

            id = R.id.gray1;
            View gray1 = ViewBindings.findChildViewById(rootView, id);
            if (gray1 == null) {
                break missingId;
            }

            id = R.id.gray2;
            View gray2 = ViewBindings.findChildViewById(rootView, id);
            if (gray2 == null) {
                break missingId;
            }

            id = R.id.gray3;
            View gray3 = ViewBindings.findChildViewById(rootView, id);
            if (gray3 == null) {
                break missingId;
            }

            id = R.id.manager_content;
            TextView managerContent = ViewBindings.findChildViewById(rootView, id);
            if (managerContent == null) {
                break missingId;
            }

            id = R.id.manager_title;
            TextView managerTitle = ViewBindings.findChildViewById(rootView, id);
            if (managerTitle == null) {
                break missingId;
            }

            id = R.id.name_content;
            TextView nameContent = ViewBindings.findChildViewById(rootView, id);
            if (nameContent == null) {
                break missingId;
            }

            id = R.id.name_title;
            TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
            if (nameTitle == null) {
                break missingId;
            }

            id = R.id.note_content;
            TextView noteContent = ViewBindings.findChildViewById(rootView, id);
            if (noteContent == null) {
                break missingId;
            }

            id = R.id.note_title;
            TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
            if (noteTitle == null) {
                break missingId;
            }

            id = R.id.phone_content;
            TextView phoneContent = ViewBindings.findChildViewById(rootView, id);
            if (phoneContent == null) {
                break missingId;
            }

            id = R.id.phone_title;
            TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneTitle == null) {
                break missingId;
            }

            id = R.id.time_content;
            TextView timeContent = ViewBindings.findChildViewById(rootView, id);
            if (timeContent == null) {
                break missingId;
            }

            id = R.id.time_title;
            TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTitle == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_house_service;
            View titleHouseService = ViewBindings.findChildViewById(rootView, id);
            if (titleHouseService == null) {
                break missingId;
            }
            // Builds the sub-binding inside the found view; its own bind can still throw if the
            // included layout lacks a view it requires.
            ViewServiceTitleBinding binding_titleHouseService = ViewServiceTitleBinding.bind(titleHouseService);

            id = R.id.title_order_info;
            View titleOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (titleOrderInfo == null) {
                break missingId;
            }
            // Same binding class as above, bound to a different root, so the two title bindings
            // never share views.
            ViewServiceTitleBinding binding_titleOrderInfo = ViewServiceTitleBinding.bind(titleOrderInfo);

            // Reached only when all lookups succeeded; the argument order must match the
            // constructor's parameter list.
            return new FragmentHouseConfirmBinding((ConstraintLayout) rootView, addressContent,
                    addressTitle, btnAttention, btnNext, emailContent, emailTitle, gray1, gray2, gray3,
                    managerContent, managerTitle, nameContent, nameTitle, noteContent, noteTitle,
                    phoneContent, phoneTitle, timeContent, timeTitle, titleBar,
                    binding_titleHouseService, binding_titleOrderInfo);
        }
        // Only reached by a break; converts the id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
