/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications that open
 * MainActivity. Messages with a notification part go through launchWithPayload, which copies the
 * object fields from the data map into intent extras. Data-only messages go through
 * handleDataPush, which builds a plain intent. Both paths end in showNotification, which wraps the
 * intent in a one-shot PendingIntent and posts it, on a high-importance channel from Android O on.
 */
package com.selrirex.proplayers.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selrirex.proplayers.MainActivity;
import com.selrirex.proplayers.R;
import com.selrirex.proplayers.model.PushPayload;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public Context appContext;
    /**
     * Last payload built from a notification message; it is kept on this service instance, not in
     * SessionManager.
     */
    PushPayload pushPayload=null;

    private void showNotification(int notificationId, Intent returnIntent, String title, String body) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means a newer notification replaces the extras
        // of any earlier pending intent, and FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                returnIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";

        String appName=getString(R.string.app_name);

        NotificationChannel mChannel=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, appName, importance);

            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle((CharSequence)title)
                    .setContentText(body)
                    .setContentIntent(intent)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registering the same channel id again on every message updates the existing
                // channel instead of adding another one.
                notificationManager.createNotificationChannel(mChannel);
            }

            // Always posted with id 1, so each new notification replaces the one still showing.
            notificationManager.notify(1, notification);

        }else {

            // Before Android O the channel id set on the builder has no effect.
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle((CharSequence)title)
                    .setContentText(body)
                    .setContentIntent(intent)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, notification);

        }

    }

    /**
     * pushPayload must be non-null. Its four values travel as extras under the same key names used
     * in the data map.
     */
    private void launchWithPayload(String title, String body, PushPayload pushPayload) {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes a tap start MainActivity in a fresh task, finishing any
        // activities already in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("objectId", pushPayload.getObjectId());
        intent.putExtra("objectType", pushPayload.getObjectType());
        intent.putExtra("objectExtraId", pushPayload.getObjectExtraId());
        intent.putExtra("objectUsername", pushPayload.getObjectUsername());

        showNotification(0, intent, title, body);
    }

    /**
     * Data-only messages carry the keys title, body and badge. badge must be present and numeric,
     * because parseInt throws otherwise, and -1 suppresses the notification entirely.
     */
    private void handleDataPush(Map<String, String> data) {
        appContext = getApplicationContext();
        Log.e("close push", "close push");
        String text = data.get("body");
        String title = data.get("title");
        int badge = Integer.parseInt(data.get("badge"));
        if (badge == -1) {
            return;
        }


        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        showNotification(0, intent, title, text);

    }


    /**
     * For messages with a notification part, Firebase calls this only while the app is in the
     * foreground; in the background the system shows them itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data =remoteMessage.getData();

        // A message with a notification part takes this branch even if it also carries data; the
        // data branch runs only for data-only messages.
        if(remoteMessage.getNotification() != null) {
            Log.e("remote push -->", "remote push -->");
            String objectId = "";
            String objectType = "";
            String objectExtraId= "";

            String objectUsername = "";
            // Only the four known keys are copied, and any key that is absent stays an empty
            // string.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                String key = entry.getKey();

                if(key.equals("objectId")) {
                    objectId=entry.getValue();
                }else if(key.equals("objectType")) {
                    objectType=entry.getValue();

                }else if(key.equals("objectExtraId")) {
                    objectExtraId=entry.getValue();
                }else if(key.equals("objectUsername")) {
                    objectUsername=entry.getValue();
                }
            }
             pushPayload= new PushPayload(objectType, objectId, objectExtraId, objectUsername);

            Log.e("MyFirebaseMessaging", "Notification Body: " + remoteMessage.getNotification().getBody());
            launchWithPayload(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), pushPayload);

        }
       else if (data.size() > 0) {
            Log.e("data push -->", "data push -->");
            handleDataPush(data);
        }

        appContext = getApplicationContext();

    }


    /**
     * The refreshed registration token is only logged as an event; this method does not store or
     * send its value.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("NEW_TOKEN", "new token received");
    }


}
