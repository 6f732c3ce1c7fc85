/*
 * Handles push notifications from end to end. It asks for the notification permission on Android
 * 13 and up. It keeps one FCM topic subscription, whose name is stored in the app preferences
 * under current_subscribed_topic. It also builds and posts notifications that reopen MainActivity
 * with the push data attached. subscribeToTopic unsubscribes the stored topic before subscribing
 * to the new one, and subscribeIfNotSubscribed calls it only when no topic has been stored yet.
 * showNotification creates the channel on Android 8 and up before posting, so the channel id
 * passed to the builder exists.
 */
package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.permissionx.guolindev.PermissionX
import com.selreza.countdownngaythi.R
import com.selreza.countdownngaythi.activities.MainActivity
import com.selreza.countdownngaythi.application.DnntApplication

/**
 * Helpers for the notification permission, the FCM topic subscription and showing notifications.
 */
abstract class NotificationHelper {
	companion object {
		@JvmStatic
		fun requestPermission(activity: FragmentActivity) {
			// On older versions this method does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				val permissionList = mutableListOf<String>()
				permissionList.add(Manifest.permission.POST_NOTIFICATIONS)

				PermissionX.init(activity).permissions(permissionList)
						.onExplainRequestReason { scope, deniedList ->
							val message: String =
									activity.getString(R.string.explain_notification_permission)
							val confirm: String = activity.getString(R.string.accept)
							val button: String = activity.getString(R.string.cancel)
							scope.showRequestReasonDialog(deniedList, message, confirm, button)
						}
						.explainReasonBeforeRequest()
						.request { allGranted, grantedList, deniedList ->
							if (!allGranted) {
								// A denial only shows a toast, and nothing is retried here.
								ToastUtils.showLong(R.string.notification_permission_rejected_explain)
							}
						}
			}
		}
		
		@JvmStatic
		fun subscribeIfNotSubscribed(topicName: String) {
			val currentSubscribedTopic = DnntApplication.getInstance().getPreferences()
					.getString(
							"current_subscribed_topic", null)

			// Null means the key was never written; any stored value, even an empty one, skips the
			// call.
			if (currentSubscribedTopic == null) {
				subscribeToTopic(topicName)
			}
		}
		
		@JvmStatic
		fun showNotification(
				context: Context,
				id: Int,
				noti_title: String?,
				noti_body: String?,
				push_info: Map<String, String>?
		) {
			val intent = Intent(
					context,
					MainActivity::class.java
			).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			
			// Without push data the bundle stays null, and no notification_data extra is added.
			var bundle: Bundle? = null
			if (push_info != null) {
				bundle = Bundle()
				for ((key, value) in push_info) {
					bundle.putString(
							key,
							value
					)
				}
				
				intent.putExtra(
						"notification_data",
						bundle
				)
			}

			// The notification id doubles as the request code. Different ids therefore get
			// separate pending intents, while reusing an id replaces the extras through
			// FLAG_UPDATE_CURRENT.
			val pendingIntent = PendingIntent.getActivity(
					context, id, intent,
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
			)


			val noti_manager =
					context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			
			val notificationBuilder = NotificationCompat.Builder(
					context, context.getString(R.string.notification_channel_id)
			)
					.setSmallIcon(R.drawable.ic_stat_countdownngaythi_logo)
					.setContentIntent(pendingIntent)
					.setLargeIcon(
							BitmapFactory.decodeResource(
									context.resources, R.mipmap.ic_launcher
							)
					)
					.setContentTitle(noti_title)
					.setContentText(noti_body)
					.setStyle(
							NotificationCompat.BigTextStyle()
									.bigText(
											noti_body
									)
					)
					.setAutoCancel(true)
					.setPriority(NotificationCompat.PRIORITY_MAX)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				notificationBuilder.setColor(
						context.getColor(R.color.notificationColor)
				)
			}
			
			// Creating a channel whose id already exists is allowed, so this runs on every post.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				noti_manager.createNotificationChannel(createNotificationChannel(context))
			}
			
			noti_manager.notify(id, notificationBuilder.build())
		}
		
		fun createNotificationChannel(context: Context): NotificationChannel {
			// The channel id string also serves as the channel's visible name.
			val NOTIFICATION_CHANEL_ID = context.getString(R.string.notification_channel_id)
			val mChannel = NotificationChannel(
					NOTIFICATION_CHANEL_ID,
					NOTIFICATION_CHANEL_ID,
					NotificationManager.IMPORTANCE_HIGH
			)
			mChannel.description = context.getString(R.string.notification_channel_description)
			
			return mChannel
		}
		
		@JvmStatic
		fun subscribeToTopic(topicName: String) {
			val preferences = DnntApplication.getInstance().getPreferences()
			val editor = DnntApplication.getInstance().getEditor()
			
			val currentSubscribedTopic =
					preferences.getString("current_subscribed_topic", "")
			
			
			// The empty default stands for no earlier topic, and only a non-empty stored topic is
			// unsubscribed.
			if (currentSubscribedTopic != null) {
				if (currentSubscribedTopic.length > 0) {
					FirebaseMessaging.getInstance().unsubscribeFromTopic(currentSubscribedTopic)
				}
			}
			
			// The stored topic changes only once the subscribe task succeeds, not when the
			// request is made.
			FirebaseMessaging.getInstance().subscribeToTopic(topicName)
					.addOnCompleteListener { task ->
						if (task.isSuccessful) {
							editor.putString("current_subscribed_topic", topicName)
							editor.apply()
							editor.commit()
						}
					}
		}
	}
}
