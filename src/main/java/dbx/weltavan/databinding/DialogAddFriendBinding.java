/*
 * Wraps an inflated dialog_add_friend layout, whose root is a RelativeLayout, in an object with
 * one typed field for each of nine child views. Inflation goes through inflate, which delegates to
 * bind; bind finds each child by ID in declaration order and passes them all to the private
 * constructor. If any child is absent it throws a NullPointerException naming that ID, so a
 * returned binding holds no null fields. bind sets nothing on the views it finds, leaving all
 * configuration to the caller.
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

public final class DialogAddFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final LinearLayout invite;

    @NonNull
    public final LinearLayout llAddFriendNoItem;

    /**
     * Only the view itself is bound; bind configures nothing on it, so an adapter and layout
     * manager must be set by the code that uses the binding.
     */
    @NonNull
    public final RecyclerView rvAddFriendList;

    @NonNull
    public final EditText search;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final TextView settingAddressTitle;

    /**
     * R.id.toolbar is also looked up by other bindings in this package; each search is limited to
     * its own binding's root, so the views do not conflict.
     */
    @NonNull
    public final Toolbar toolbar;

    private DialogAddFriendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView cancel, @NonNull LinearLayout invite,
            @NonNull LinearLayout llAddFriendNoItem, @NonNull RecyclerView rvAddFriendList,
            @NonNull EditText search, @NonNull LinearLayout searchLayout,
            @NonNull TextView settingAddressTitle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.invite = invite;
        this.llAddFriendNoItem = llAddFriendNoItem;
        this.rvAddFriendList = rvAddFriendList;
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
    public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns the layout root itself, which bind then
        // casts to RelativeLayout.
        View root = inflater.inflate(R.layout.dialog_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If back is missing, id still holds R.id.back and none of the eight later lookups
            // run.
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

            id = R.id.invite;
            LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }

            id = R.id.ll_add_friend_no_item;
            LinearLayout llAddFriendNoItem = ViewBindings.findChildViewById(rootView, id);
            if (llAddFriendNoItem == null) {
                break missingId;
            }

            id = R.id.rv_add_friend_list;
            RecyclerView rvAddFriendList = ViewBindings.findChildViewById(rootView, id);
            if (rvAddFriendList == null) {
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
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list; several parameters share
            // a type, such as the three LinearLayouts, so a swap would compile but bind the wrong
            // views.
            return new DialogAddFriendBinding((RelativeLayout) rootView, back, cancel, invite,
                    llAddFriendNoItem, rvAddFriendList, search, searchLayout, settingAddressTitle,
                    toolbar);
        }
        // Reached only through a break above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
