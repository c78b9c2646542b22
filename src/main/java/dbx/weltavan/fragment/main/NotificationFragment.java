/*
 * Deprecated screen that lists push messages saved in preferences and opens one in PushActivity
 * when it is tapped. onViewCreated runs init, which loads the list through getPushMsgList and
 * binds NotificationAdapter; onResume reloads the list and resets the adapter data. Loading a
 * non-empty list also triggers getInterface, which fetches notification cards asynchronously and
 * keeps at most SHOW_CARD_NUM in-date ones for the next PushActivity launch. Reads and deletions
 * are written back to the PUSH_LIST preference, so the adapter and storage share pushMsgList.
 */
package dbx.weltavan.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.PushActivity;
import dbx.weltavan.adapters.NotificationAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.NotificationObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.PushMsg;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class NotificationFragment extends BaseFragment {
    /**
     * Upper bound on the notification cards passed to PushActivity.
     */
    private static final int SHOW_CARD_NUM = 3;

    private View mLayout;

    private NotificationAdapter notificationAdapter;
    private RecyclerView mRvNotificationList;
    private List<PushMsg> pushMsgList;
    /**
     * Assigned only in the getInterface success callback, so it stays null until a fetch succeeds.
     * At click time it is sent as it stands.
     */
    List<NotificationObj> notificationObjList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Notificatoin.toString());

        // Inflates with BaseFragment's mInflater and a null root. mLayout must be set before
        // getPushMsgList runs, because showNoItem looks up views in it.
        mLayout = mInflater.inflate(R.layout.fragment_notification, null);

        return mLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After first creation, this reloads right after init has already done so, and
        // getInterface is requested again on each resume with a non-empty list.
        getPushMsgList();
        // setData swaps in the freshly read list, the same instance that the click and delete
        // handlers later change.
        notificationAdapter.setData(pushMsgList);
    }

    private void init() {
        getPushMsgList();
        notificationAdapter = new NotificationAdapter(context, pushMsgList);

        notificationAdapter.onItemClick(t -> {

            Activity activity = getActivity();
            if (activity != null) {
                // Marking the message read changes the item inside the shared list, so the adapter
                // refresh and the save below both see it.
                t.setRead(true);
                notificationAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(activity, PushActivity.class);
                intent.putExtra("PUSH_DATA", t);
                intent.putExtra("PUSH_CARD_LIST",
                        (Serializable) notificationObjList);
                activity.startActivity(intent);
                // Saving the whole list after starting PushActivity makes the read flag persist.
                PreferencesManager.put(context, PreferencesKey.PUSH_LIST, pushMsgList);
            }

        });
        // Deletion always goes through a confirmation dialog.
        notificationAdapter.onDelete(t -> showDeleteDialog(t, false));

        mRvNotificationList = (RecyclerView) mLayout
                .findViewById(R.id.rv_notification_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context);
        mRvNotificationList.setLayoutManager(linearLayoutManager);
        mRvNotificationList.setAdapter(notificationAdapter);

        if (context instanceof MainActivity2) {
            ((MainActivity2) context).setIsDisplayAppBarBottomBar(true);
        }

    }

    private void getPushMsgList() {
        pushMsgList = PreferencesManager.get(context, PreferencesKey.PUSH_LIST,
                new TypeToken<List<PushMsg>>() {}
                        .getType());

        // The empty view reflects the stored value before it is replaced, so a missing list and an
        // empty list both show it.
        showNoItem(pushMsgList);

        if (pushMsgList != null && !pushMsgList.isEmpty()) {

            getInterface();
        } else {
            // Substituting an empty list lets the adapter and the later remove and put calls work
            // on a non-null list.
            pushMsgList = new ArrayList<PushMsg>();
        }
    }

    private void showDeleteDialog(PushMsg msg, Boolean isDelAll) {

        new Taxi55688MaterialDialog.Builder(context)
                .content(R.string.push_remove)

                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> {

                    // The message is removed from the shared list, then the list is saved and the
                    // view refreshed, so storage, the adapter and the empty view stay in step.
                    pushMsgList.remove(msg);
                    PreferencesManager.put(context, PreferencesKey.PUSH_LIST, pushMsgList);
                    notificationAdapter.notifyDataSetChanged();
                    showNoItem(pushMsgList);

                }).show();
    }

    private void showNoItem(List<PushMsg> list) {
        if (list == null || list.size() == 0) {
            mLayout.findViewById(R.id.notice_no_item).setVisibility(View.VISIBLE);
        } else {
            mLayout.findViewById(R.id.notice_no_item).setVisibility(View.GONE);
        }
    }

    private void getInterface() {
        InterfaceGetUtil instans = InterfaceGetUtil.getInstance();
        // The success callback receives no data; it reads the cards back from the NOTI_CARD_LIST
        // preference.
        instans.getInterface(context, InterfaceGetUtil.GetType.NOTI,
                new InterfaceGetUtil.GetInterface() {

                    @Override
                    public void successCallBack() {

                        notificationObjList = PreferencesManager.get(context,
                                PreferencesKey.NOTI_CARD_LIST,
                                new TypeToken<List<NotificationObj>>() {}
                                        .getType());
                        if (notificationObjList != null
                                && notificationObjList.size() > 0) {

                            // Drop online cards outside their display period
                            Iterator<NotificationObj> it = notificationObjList
                                    .iterator();
                            while (it.hasNext()) {
                                NotificationObj o = it.next();
                                if (o.getOnline()
                                        && !DateUtil.compareNowTime(
                                        o.getSDate(),
                                        o.getEDate())) {
                                    it.remove();
                                }
                            }

                            // Trimming keeps the first three remaining cards: with five left,
                            // subList(3, 5).clear() removes the last two in place.
                            if (notificationObjList != null
                                    && notificationObjList.size() > SHOW_CARD_NUM) {
                                notificationObjList.subList(SHOW_CARD_NUM,
                                        notificationObjList.size())
                                        .clear();
                            }
                        }
                    }

                    @Override
                    public void failError(Throwable error) {
                        // Failures show an error dialog on the current activity.
                        ShowDialogManager.Companion.showError(getActivity(), error);
                    }

                    @Override
                    public void hintDialog(String str) {

                    }
                });
    }
}
