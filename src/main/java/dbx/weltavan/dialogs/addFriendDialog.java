/*
 * The setters return this for chaining and should be called before the dialog is shown.
 * setFriendList supplies numbers that skip the server check, setName fills the invitation text,
 * and setOnDataChangeListener is called after a successful add. onViewCreated wires the clicks and
 * the search action, and each search goes through checkMember, which always shows at most one row
 * through showContacts. Every request passes through sign, which copies the stored account and
 * tokens into it. Each request also shows a progress dialog that every callback hides first.
 */
package dbx.weltavan.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.ContactAdapter;
import dbx.weltavan.api_dispatch.DispatchApi;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.CheckMemExistsRep;
import dbx.weltavan.api_dispatch.dispatch_rep.CustFriendRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api.CheckMemExistsReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api.CustFriendEditReq;
import dbx.weltavan.databinding.DialogAddFriendBinding;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.Contact;
import dbx.weltavan.models.Friend;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Dialog that adds a friend by phone number: the number typed in the search box is looked up
 * (DispatchAuth/CheckMemExists); a friend already in the list shows as a plain row, a member gets
 * an add button (AppApi/CustFriend/Edit, then the listener reloads the list) and anyone else an
 * invite button (an SMS that names the user).
 */
public class addFriendDialog extends BaseDialogFragment {
    /**
     * May stay null, in which case a successful add only dismisses the dialog.
     */
    private EditFriendDialog.OnDataChangeListener onDataChangeListener;
    private String name;
    /**
     * When null, isFriend is always false, so every number goes to the server check.
     */
    private List<Friend> friendList;
    private DialogAddFriendBinding binding;
    private ContactAdapter adapter;

    public addFriendDialog setOnDataChangeListener(EditFriendDialog.OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
        return this;
    }

    public addFriendDialog setName(String name) {
        this.name = name;
        return this;
    }

    public addFriendDialog setFriendList(List<Friend> friendList) {
        this.friendList = friendList;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAddFriendBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the search text leaves the last result row on screen.
        binding.back.setOnClickListener(v -> dismiss());
        binding.cancel.setOnClickListener(v -> binding.search.setText(""));
        // Tapping the row itself only closes the dialog, while its add and invite buttons pass the
        // row's contact to addFriend and invite. The adapter starts with a null list until
        // showContacts supplies one.
        adapter = new ContactAdapter(context, null)
                .setContactClickListener(contact -> dismiss())
                .setAddClickListener(this::addFriend)
                .setInviteClickListener(this::invite);
        binding.rvAddFriendList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvAddFriendList.setAdapter(adapter);
        binding.search.setOnEditorActionListener((v, actionId, event) -> {
            // Dashes and spaces are removed, e.g. "12-34 56" becomes "123456". On empty text,
            // returning false leaves the editor action unconsumed, so nothing is sent.
            String phone = v.getText().toString().replace("-", "").replace(" ", "").trim();
            if (phone.isEmpty()) return false;
            checkMember(phone);
            return true;
        });
        // Shows a search key on the keyboard; the listener above reacts to any action id, not only
        // search.
        binding.search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Starts in the empty state: a null list shows llAddFriendNoItem and hides the
        // RecyclerView.
        showContacts(null);
    }

    private void showContacts(List<Contact> contacts) {
        // The whole list is replaced, so every row is redrawn.
        adapter.setContactList(contacts).notifyDataSetChanged();
        boolean empty = contacts == null || contacts.isEmpty();
        binding.llAddFriendNoItem.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvAddFriendList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private boolean isFriend(String phone) {
        if (friendList != null)
            for (Friend friend : friendList)
                if (phone.equals(friend.getAccount())) return true;
        return false;
    }

    private <T extends DispatchBaseReq> T sign(T req) {
        // Preferences are read again for each request, so the newest stored tokens are used. The
        // signature is the TokenInfo entry under the AppApi key, and it stays null when no token
        // map is stored.
        Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo == null ? null : tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        return req;
    }

    private void checkMember(String phone) {
        // The single phone entry is read back by addFriend and invite through getPhone().get(0),
        // and the display name is the same number.
        Contact contact = new Contact().setDisplayName(phone).setPhone(new java.util.ArrayList<>(Collections.singletonList(phone)));
        // A known friend is shown without a type and without any server call.
        if (isFriend(phone)) {
            showContacts(Collections.singletonList(contact));
            return;
        }
        CheckMemExistsReq req = sign(new CheckMemExistsReq());
        req.setCUSTACCT(phone);
        ShowDialogManager.Companion.showProgressDialog(context);
        DispatchPost.post(context, DispatchApi.CHECK_MEM_EXISTS, EnumUtil.DispatchType.AppApi, req, CheckMemExistsRep.class, new DispatchPostCallBack<CheckMemExistsRep>() {
            @Override
            public void success(CheckMemExistsRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                // Only an explicit TRUE gives an add row; false or a null member value gives an
                // invite row.
                contact.setType(Boolean.TRUE.equals(rep.getMember()) ? Contact.TYPE_ADD : Contact.TYPE_INVITE);
                showContacts(Collections.singletonList(contact));
            }

            @Override
            public void fail(Integer code, String msg, CheckMemExistsRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                // On failure the previous result stays on screen, and only the error dialog is
                // added.
                DispatchDialogUtil.showErrorDialog(context, code, msg);
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(context, t);
            }
        });
    }

    private void addFriend(Contact contact) {
        CustFriendEditReq req = sign(new CustFriendEditReq());
        // The searched number becomes both the friend account and the nickname, because
        // checkMember set the display name to the phone.
        req.setFriendAcct(contact.getPhone().get(0));
        req.setNickName(contact.getDisplayName());
        ShowDialogManager.Companion.showProgressDialog(context);
        DispatchPost.post(context, "AppApi/CustFriend/Edit", EnumUtil.DispatchType.AppApi, req, CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {
            @Override
            public void success(CustFriendRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The listener is called before dismiss, so it can reload the list while this
                // dialog closes.
                if (onDataChangeListener != null) onDataChangeListener.onDataChange();
                dismiss();
            }

            @Override
            public void fail(Integer code, String msg, CustFriendRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(context, code, msg);
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
                // A thrown error shows a fixed hint text rather than the throwable's own message.
                ShowDialogManager.Companion.showHintDialog(context, getString(R.string.friend_add_error));
            }
        });
    }

    private void invite(Contact contact) {
        // The smsto URI sends the SMS to the row's number, and the text goes in the sms_body extra
        // below.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getPhone().get(0)));
        // A null name is replaced by an empty string in the invitation text.
        intent.putExtra("sms_body", getString(R.string.friend_invite, name == null ? "" : name));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can send the SMS, the error is shown and the dialog stays open.
            ShowDialogManager.Companion.showError(context, e);
        }
    }
}
