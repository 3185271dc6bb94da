/*
 * Turns a reminder broadcast into a status-bar notification. onReceive takes the message from the
 * pushMsg extra and builds an auto-cancelling notification with the app icon and default sound. It
 * points the tap action at the app's launch activity, records isPush=true in the zenlelix
 * preferences, and posts the notification under a fixed id.
 */
package com.zenlelix.pushBroadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlelix.util.Utils;

public class CheckLoginPushReceiver extends BroadcastReceiver{
	private Context context;
	private NotificationManager notificationManager;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Assumes the intent carries extras, as the one built by BroadcastScheduler does.
		String pushMessage = intent.getExtras().getString("pushMsg");
	    int icon_id = Utils.getAppIcon(context);
		notificationManager = (NotificationManager) this.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			   Notification notification = new Notification();
				  /* 如果用户没有打开通知拉, 通知拉里会显示Notification ticker的内容,
				     如果用户已经打开了通知拉, ticker就不会显示出来,
				     替代品是通过Notification#setLatestEventInfo()中的contentTitle和contentText
				     显示出来
				 */
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = pushMessage;
				//通知时播放声音
				notification.defaults |= Notification.DEFAULT_SOUND;
				notification.icon = icon_id;
				//设置启动activity
				Intent startActivityIntent;
				// Exceptions are swallowed, so the notification is still posted below, possibly
				// without its content text, tap action or the isPush flag.
				try{
					startActivityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
					Utils.setSharedPreferences("zenlelix", "isPush", "true", context);
					notification.setLatestEventInfo(context, "", pushMessage, PendingIntent.getActivity(context, 0, startActivityIntent, 0));
				}catch(Exception e){
					
				}
			/**
			 * notificationId是用来区分是哪一个notification,如果notificationId相同就是覆盖上一次的notification
			 */
			this.notificationManager.notify(2,notification);
		
	}

}
