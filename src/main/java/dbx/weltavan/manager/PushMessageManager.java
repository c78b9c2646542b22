/*
 * Shows an in-app dialog for one push MessageEvent, choosing layout and button behaviour from
 * markers inside its srv code. The branches are tested in order with contains, so the first marker
 * found wins. The shared-ride branch hands off to HttpAPIManager.getFriendList, and the app-push
 * branch can switch tabs, run an app action or open the store page. context must be an Activity
 * because every dialog casts it, and some cases need a MainActivity2 or BaseActivity.
 */
package dbx.weltavan.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.notification.model.MessageEvent;

public class PushMessageManager {

    /**
     * msg becomes the dialog text in all five branches, and image is shown in every branch except
     * the first.
     */
    public static void showPushMessage(final Context context, MessageEvent messageEvent) {
        final String srv = messageEvent.getSrv();
        final String msg = messageEvent.getMsg();
        String image = messageEvent.getImage();

        // Without srv there is no branch to choose, so no dialog appears.
        if (StringUtil.isStrNullOrEmpty(srv)) {
            return;
        }

        // A text-only notice with no click listener.
        if (srv.contains("T_1_")) {
            new AestheticDialog.Builder((Activity) context, "NOTIFICATION_THEME")
                    .setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setMessage(msg)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .show();
        } else if (srv.contains("T_3_")) {
            // Same as the previous notice, with the image added.
            new AestheticDialog.Builder((Activity) context, "NOTIFICATION_THEME")
                    .setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setMessage(msg)
                    .setImage(image)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .show();
        } else if (srv.contains("S_1_")) {
            //好友分享乘車路程
            new AestheticDialog.Builder((Activity) context, "NOTIFICATION_THEME")
                    .setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setMessage(msg)
                    .setImage(image)
                    .setCanceledOnTouchOutside(false)
                    .setConfirmButtonText(context.getString(R.string.focus_confirm))
                    .setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            // Recovers the friend's name by removing the fixed greeting and
                            // sharing phrases from the message text; any part of the text that
                            // does not match stays in the name.
                            String name = msg.replace("您的好友", "").replace("正在與您分享乘車路程", "");
                            // The friend account is the fourth underscore-separated piece of srv,
                            // e.g. "S_1_9_abc" gives "abc", so srv must have at least four pieces
                            // here.
                            HttpAPIManager.getFriendList(context, srv.split("_")[3], name);
                            builder.dismiss();
                        }
                    })
                    .show();
        } else if (srv.contains("U_1_")) {
            // Both buttons only dismiss the dialog; there is no follow-up action.
            new AestheticDialog.Builder((Activity) context, "NOTIFICATION_THEME")
                    .setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setMessage(msg)
                    .setImage(image)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }
                    })
                    .show();

        } else if (srv.contains("A_")) {
            //APP推播
            new AestheticDialog.Builder((Activity) context, "NOTIFICATION_THEME")
                    .setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setImage(image)
                    .setMessage(msg)
                    .setConfirmButtonText(context.getString(R.string.focus_confirm))
                    .setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            // Compares the whole srv, so only exact codes reach the named cases
                            // and longer codes fall to default.
                            switch (srv) {
                                case "A_1":
                                case "A_6":
                                    builder.dismiss();
                                    break;
                                // A_3 needs context to be a MainActivity2 and switches it to
                                // position 3.
                                case "A_3":
                                    ((MainActivity2) context).toPositionFragment(3);
                                    builder.dismiss();
                                    break;

                                // A_8 and A_9 pass srv to the activity's appAction, so context
                                // must be a BaseActivity.
                                case "A_8":
                                case "A_9":
                                    ((BaseActivity) context).appAction(srv);
                                    builder.dismiss();
                                    break;
                                default:
                                    try {
                                        // The text after "A_" is parsed: "A_12" gives 12, which is
                                        // above 11, so the store page for this package opens,
                                        // while "A_5" only dismisses. Parse failures are printed
                                        // and the dialog still closes.
                                        int value = Integer.valueOf(srv.split("A_")[1]);
                                        if (value > 11) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=dbx.weltavan")));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    builder.dismiss();
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }
}
