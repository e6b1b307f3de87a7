/*
 * Turns Firebase Cloud Messaging callbacks into a device registration request and on-screen
 * notifications. A new token is saved to preferences. While the device is unregistered and has a
 * unique id, a registration request is also made, and its parsed status becomes the stored
 * registered flag. When the user has notifications enabled, a data message's "message" entry is
 * parsed into a ModelNotification and posted in the stored theme color, with a tap intent for
 * DummyActivity carrying the model. An image URL gives a big-picture layout once loading succeeds,
 * otherwise a big-text layout is used; on O and later a high-importance channel is created first.
 */
package com.welbevik.india.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.dummy.DummyActivity;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.Objects;

/**
 * Has no state beyond TAG; each callback builds fresh UserPreferences and parsers from the
 * application context, so nothing carries over between messages inside this class.
 */
public class MessageService extends FirebaseMessagingService {

    private static final String TAG = "FCM-MessageService";

    @Override
    public void onNewToken(String s) {
        // The super call runs first; the token value itself is never logged, only the fact of a
        // refresh.
        super.onNewToken(s);
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(s);
    }

    /**
     * Stores the token before any check, so the saved value is the newest one even when no request
     * is sent. The request runs only while the device is not marked registered and the unique id
     * is non-empty. Once a success response sets the flag true, later tokens are stored but not
     * sent from here.
     */
    private void sendRegistrationToServer(String token) {
        // Final because the anonymous callback below writes the registered flag through it after
        // the response arrives.
        final UserPreferences preferences = new UserPreferences(getApplicationContext());
        preferences.setDeviceToken(token);
        if (!preferences.isDeviceRegistered() && !preferences.getDeviceUniqueId().isEmpty()) {
            new VolleyRestCall(getApplicationContext()).registerDevice(new VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    VolleyResponseParser parser = new VolleyResponseParser(getApplicationContext());
                    Object object = parser.parseSuccessStatusResponse(result);
                    // Any other parse result leaves the flag as it was; a ModelStatus whose status
                    // is false stores false, so a later token can trigger the request again.
                    if (object instanceof ModelStatus){
                        ModelStatus model = (ModelStatus) object;
                        preferences.setDeviceRegistered(model.isStatus());
                    }
                }

                @Override
                public void onFailure(VolleyError volleyError) {
                    // Failures are only logged; the registered flag keeps its old value, so
                    // registration is tried again on a later token.
                    Log.d("FCM Failure: ", volleyError.toString());
                }
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Only a data payload leads to a notification here; a payload with just a notification
        // part is logged and nothing more. When the data map lacks the "message" key, get returns
        // null and that null is passed on unchanged.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            String notificationData = remoteMessage.getData().get("message");
            Log.d(TAG, "Notification Data: " + notificationData);

            remoteMessage.getSentTime();

            parseNotificationData(notificationData);

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }


    /**
     * Checks the user's notification setting before any parsing, so with notifications off the
     * payload is dropped without a trace beyond the log lines above.
     */
    private void parseNotificationData(String notificationData) {

        UserPreferences preferences = new UserPreferences(getApplicationContext());
        if (preferences.isNotificationEnable()) {
            VolleyResponseParser parser = new VolleyResponseParser(getApplicationContext());
            ModelNotification model = parser.getNotificationObject(notificationData);
            // The application context passed here is also the context used for every PendingIntent
            // in sendNotification.
            sendNotification(getApplicationContext(), model);
        }
    }

    /**
     * Builds and posts one notification for data. Both SDK branches follow one pattern: make a
     * base builder, then either post from an image-load callback with big-picture style, or post
     * at once with big-text style. Every path posts under notificationId and also uses it as the
     * PendingIntent request code. That id is uptime in milliseconds cast to int, so two posts in
     * the same millisecond share it and the later replaces the earlier. After 2,147,483,648 ms,
     * about 24.9 days of uptime, the cast wraps to negative ids.
     */
    private void sendNotification(final Context mContext, final ModelNotification data) {

        UserPreferences preferences = new UserPreferences(mContext);
        Drawable launcherIcon = mContext.getResources().getDrawable(R.drawable.ic_launcher_1);
        // Color.parseColor throws IllegalArgumentException for a malformed string, so a bad stored
        // theme color stops the method here, before anything is posted.
        int filterColor = Color.parseColor(preferences.getThemeColor());
        launcherIcon.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.MULTIPLY));
        // Each posted notification gets its own PendingIntent request code, so a tap on an older
        // one opens its own target rather than the latest extras.
        int notificationId = (int) SystemClock.elapsedRealtime();
        int smallIconDrawable;
        // From Lollipop the status bar draws the small icon from its alpha channel only, so a
        // transparent-background drawable is chosen there; older versions show the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallIconDrawable = R.drawable.ic_notification_transparent;
        } else {
            smallIconDrawable = R.drawable.ic_launcher_1;
        }
        Bitmap mLargeIconForNoti = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_1);

        // Read only by the pre-O builder; from O on, sound comes from the channel's settings.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // From O a notification must name an existing channel. Re-creating a channel with the same
        // id keeps any settings the user changed, so this runs on every message without resetting
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationManager mNotificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "MagemobAppBuilder_Channel_Id";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "MagemobAppBuilder_channel", importance);
            // A null manager skips channel creation, but the later requireNonNull calls then throw
            // NullPointerException instead of posting.
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            // Auto-cancel removes the notification when it is tapped; the theme color is parsed a
            // second time here for the accent color.
            final Notification.Builder mBuilder = new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(smallIconDrawable) //a resource for your custom small icon
                    .setTicker(data.getTitle()) //the status text
                    .setContentTitle(data.getTitle()) //the label of the entry
                    .setContentText(data.getMessage()) //the contents of the entry
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setAutoCancel(true)
                    .setLargeIcon(mLargeIconForNoti)
                    .setColor(Color.parseColor(preferences.getThemeColor()));

            // When an image URL is given, posting waits for the async load, and a failed or
            // cancelled load posts the notification without the picture.
            if (data.getImageUrl() != null && !data.getImageUrl().isEmpty()) {
                // loadImage returns at once and later calls one of the complete, failed or
                // cancelled callbacks. The loader must be initialised with a configuration before
                // this call, or loadImage throws IllegalStateException.
                ImageLoader.getInstance().loadImage(data.getImageUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // Posts with no style, so only the title and text show; unlike the
                        // text-only path, no task flags are added to this intent.
                        Intent resultIntent = new Intent(getApplicationContext(), DummyActivity.class);
                        // This putExtra overload compiles only because ModelNotification is
                        // Serializable or Parcelable; the object travels under the key
                        // "notification".
                        resultIntent.putExtra("notification", data);
                        PendingIntent pIntent = PendingIntent.getActivity(mContext, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pIntent);
                        Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, mBuilder.build());
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The expanded view shows the loaded bitmap with the message as its
                        // summary; the collapsed view still uses the content text set on the
                        // builder.
                        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(data.getTitle());
                        bigPictureStyle.setSummaryText(data.getMessage());
                        bigPictureStyle.bigPicture(bitmap);
                        mBuilder.setStyle(bigPictureStyle);
                        Intent resultIntent = new Intent(getApplicationContext(), DummyActivity.class);
                        resultIntent.putExtra("notification", data);
                        PendingIntent pIntent = PendingIntent.getActivity(mContext, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pIntent);

                        // Gets an instance of the NotificationManager service
                        NotificationManager mNotifyMgr =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Builds the notification and issues it.
                        Objects.requireNonNull(mNotifyMgr).notify(notificationId, mBuilder.build());
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        // failReason is passed as null; onLoadingFailed does not read it.
                        onLoadingFailed(s, view, null);
                    }
                });
            }else {
                // The expanded view shows the whole message; the title serves as both the big
                // title and the summary line.
                Notification.BigTextStyle inboxStyle = new Notification.BigTextStyle();
                inboxStyle.bigText(data.getMessage());
                inboxStyle.setBigContentTitle(data.getTitle());
                inboxStyle.setSummaryText(data.getTitle());
                // Moves the expanded layout object into the notification object.
                mBuilder.setStyle(inboxStyle);
                Intent resultIntent = new Intent(getApplicationContext(), DummyActivity.class);
                resultIntent.putExtra("notification", data);
                // With CLEAR_TOP, if DummyActivity is already in the task, the activities above it
                // are closed and it receives this intent.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pIntent = PendingIntent.getActivity(mContext, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pIntent);

                // Gets an instance of the NotificationManager service
                NotificationManager mNotifyMgr =
                        (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                // Builds the notification and issues it.
                Objects.requireNonNull(mNotifyMgr).notify(notificationId, mBuilder.build());
            }

        }else {

            // Below O there are no channels, so the sound is set on this builder and priority is
            // added further down.
            final Notification.Builder mBuilder = new Notification.Builder(getApplicationContext())
                    .setAutoCancel(true)
                    .setContentTitle(data.getTitle())
                    .setSmallIcon(smallIconDrawable)
                    .setLargeIcon(mLargeIconForNoti)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentText(data.getMessage());

            // setColor exists only from Lollipop, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setColor(Color.parseColor(preferences.getThemeColor()));
            }

            // On Lollipop through Nougat, high priority together with the sound set above makes
            // the notification eligible for heads-up display. The empty vibration pattern is
            // wrapped so any exception is printed and building continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
                try {
                    mBuilder.setVibrate(new long[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same image flow as the O branch, but this builder already carries sound and, from
            // Lollipop, high priority.
            if (data.getImageUrl() != null && !data.getImageUrl().isEmpty()) {
                ImageLoader.getInstance().loadImage(data.getImageUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        Intent resultIntent = new Intent(getApplicationContext(), DummyActivity.class);
                        resultIntent.putExtra("notification", data);
                        PendingIntent pIntent = PendingIntent.getActivity(mContext, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pIntent);
                        Objects.requireNonNull((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, mBuilder.build());
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(data.getTitle());
                        bigPictureStyle.setSummaryText(data.getMessage());
                        bigPictureStyle.bigPicture(bitmap);
                        mBuilder.setStyle(bigPictureStyle);
                        Intent resultIntent = new Intent(getApplicationContext(), DummyActivity.class);
                        resultIntent.putExtra("notification", data);
                        PendingIntent pIntent = PendingIntent.getActivity(mContext, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pIntent);

                        // Gets an instance of the NotificationManager service
                        NotificationManager mNotifyMgr =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        // Builds the notification and issues it.
                        Objects.requireNonNull(mNotifyMgr).notify(notificationId, mBuilder.build());
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        // failReason is passed as null; onLoadingFailed does not read it.
                        onLoadingFailed(s, view, null);
                    }
                });
            }else {
                Notification.BigTextStyle inboxStyle = new Notification.BigTextStyle();
                inboxStyle.bigText(data.getMessage());
                inboxStyle.setBigContentTitle(data.getTitle());
                inboxStyle.setSummaryText(data.getTitle());
                // Moves the expanded layout object into the notification object.
                mBuilder.setStyle(inboxStyle);
                // Raises priority to MAX on this path only. Below Lollipop this is the only
                // priority set, while the image path keeps HIGH or the default.
                mBuilder.setPriority(Notification.PRIORITY_MAX);
                Intent resultIntent = new Intent(getApplicationContext(), DummyActivity.class);
                resultIntent.putExtra("notification", data);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pIntent = PendingIntent.getActivity(mContext, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pIntent);

                // Gets an instance of the NotificationManager service
                NotificationManager mNotifyMgr =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Builds the notification and issues it.
                Objects.requireNonNull(mNotifyMgr).notify(notificationId, mBuilder.build());
            }
        }
    }

}
