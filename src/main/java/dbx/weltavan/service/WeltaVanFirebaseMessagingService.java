/*
 * Turns each incoming Firebase Cloud Messaging message into a PushMsg, saves it to the push
 * history, announces it in-app and posts a system notification. onMessageReceived fills a PushMsg
 * from the data map, and a non-empty notification title or body overrides those fields.
 * sendNotification then saves the message, builds the tap intent (which also broadcasts it in-app)
 * and shows the notification. The history list and the unread count are kept in PreferencesManager
 * under PUSH_LIST and NOTIFICATION_COUNT, and every reader of those keys shares them.
 */
package dbx.weltavan.service;

import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.model.MessageEvent;
import dbx.weltavan.base.eventbus.RealLocalEventBus;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.bus.PushChangedIntent;
import dbx.weltavan.models.PushMsg;
import dbx.weltavan.v9.notification.receiver.NotificationReceiver;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeltaVanFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The refresh is only logged: the new token is not stored or sent anywhere here.
        LogTool.e("WeltaVanFirebaseMessagingService,", "firebase token refreshed");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // This check runs before any payload is read, so a null message exits quietly instead of
        // failing on getData().
        if (remoteMessage == null) {
            Log.e("onMessageReceived", "Received message entity is null!");
            return;
        }

        // Map the data payload onto PushMsg, then let the notification payload override title/body
        PushMsg pm = new Gson().fromJson(new Gson().toJson(remoteMessage.getData()), PushMsg.class);

        // Only notification messages carry this part; for data-only messages pm keeps the values
        // from the data map. An empty title or body is skipped, so it never blanks out a value the
        // data map supplied.
        RemoteMessage.Notification n = remoteMessage.getNotification();
        if (n != null) {
            String title = n.getTitle();
            String body = n.getBody();
            if (!StringUtil.isStrNullOrEmpty(title)) {
                Log.e("FCM title", "Message title: " + title);
                pm.title = title;
            }
            if (!StringUtil.isStrNullOrEmpty(body)) {
                Log.e("FCM body", "Message body: " + body);
                pm.msg = body;
            }
        }

        sendNotification(pm);
    }

    /**
     * The order matters: savePushMessage runs first so it can replace an empty title with the app
     * name before pm.title is read for the notification. getPushIntent also broadcasts as a side
     * effect.
     */
    private void sendNotification(PushMsg pm) {
        savePushMessage(pm);

        Intent intent = getPushIntent(pm);
        NotificationHelper notificationHelper = new NotificationHelper(this);
        NotificationCompat.Builder builder = notificationHelper.getNotification(intent, pm.title, pm.msg);
        new NotificationImageTask(pm.image, notificationHelper, builder).execute();
        // The id is fixed, so each new push replaces the notification currently shown instead of
        // adding another.
        notificationHelper.notify(1001, builder);
    }

    /**
     * Builds an explicit intent to NotificationReceiver and mirrors the srv, msg and image extras
     * into a MessageEvent. Only non-empty fields are copied.
     */
    private Intent getPushIntent(PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.setClass(this, NotificationReceiver.class);

        MessageEvent messageEvent = new MessageEvent();

        if (!StringUtil.isStrNullOrEmpty(pushMsg.srv)) {
            intent.putExtra("srv", pushMsg.srv);
            messageEvent.setSrv(pushMsg.srv);
        }
        if (!StringUtil.isStrNullOrEmpty(pushMsg.msg)) {
            intent.putExtra("msg", pushMsg.msg);
            messageEvent.setMsg(pushMsg.msg);
        }
        if (!StringUtil.isStrNullOrEmpty(pushMsg.image)) {
            intent.putExtra("image", pushMsg.image);
            messageEvent.setImage(pushMsg.image);
        }

        // Only these service codes are broadcast to in-app listeners
        if (!StringUtil.isStrNullOrEmpty(pushMsg.srv) &&
                (pushMsg.srv.contains("A_1")
                        || pushMsg.srv.contains("A_9")
                        || pushMsg.srv.contains("T_1_")
                        || pushMsg.srv.contains("T_3_")
                        || pushMsg.srv.contains("S_1_"))) {
            // The intent goes out on LocalEventBus and the MessageEvent on RealLocalEventBus, so
            // listeners on either bus see the push. contains() matches substrings: srv "A_12"
            // passes because it contains "A_1".
            dbx.weltavan.bus.LocalEventBus.send(getApplicationContext(), intent);
            new RealLocalEventBus().send(messageEvent);
        }

        return intent;
    }

    /**
     * Adds a push to the head of the saved history. The accepted codes also include U_1_, which is
     * saved and counted here but never broadcast by getPushIntent.
     */
    private void savePushMessage(PushMsg pushMsg) {
        if (pushMsg == null) return;

        if (StringUtil.isStrNullOrEmpty(pushMsg.title)) {
            // With this default, every stored entry and every shown notification has a title.
            pushMsg.title = getString(R.string.app_name);
        }

        List<PushMsg> msgs = PreferencesManager.get(this, PreferencesKey.PUSH_LIST, new TypeToken<List<PushMsg>>() {
        }.getType());
        // There is no stored list before the first saved push, so the code starts an empty one.
        if (msgs == null) {
            msgs = new ArrayList<>();
        }

        // Only these service codes are stored in the push history and counted
        if (!StringUtil.isStrNullOrEmpty(pushMsg.srv) &&
                (pushMsg.srv.contains("T_1_")
                        || pushMsg.srv.contains("T_3_")
                        || pushMsg.srv.contains("U_1_")
                        || pushMsg.srv.contains("S_1_")
                        || pushMsg.srv.contains("A_1")
                        || pushMsg.srv.contains("A_9"))) {
            // The time is stored as year/month/day hour:minute on a 24-hour clock, using the
            // device's current time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
            pushMsg.time = sdf.format(Calendar.getInstance().getTime());
            // Inserting at index 0 keeps the newest push first. The list has no size cap here.
            msgs.add(0, pushMsg);
            PreferencesManager.put(this, PreferencesKey.PUSH_LIST, msgs);

            // The counter rises by one for each stored push. PushChangedIntent then tells
            // listeners that the history and the count have changed.
            Integer nCount = PreferencesManager.get(this, PreferencesKey.NOTIFICATION_COUNT, Integer.class);
            nCount += 1;
            PreferencesManager.put(this, PreferencesKey.NOTIFICATION_COUNT, nCount);
            LocalEventBus.send(this, new PushChangedIntent());
        }

    }
}
