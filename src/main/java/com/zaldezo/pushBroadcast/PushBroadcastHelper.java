package com.zaldezo.pushBroadcast;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * 类介绍：回归提醒：在下一个12:00或18:00提醒玩家上线；false 取消提醒
 */
public final class PushBroadcastHelper extends BroadcastReceiver {

	public static void startBroadcast(boolean setorcancel, Context context) {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		String pushString = hour >= 12 && hour < 18 ? "主人别不理我...我孤单时，希望你能多陪陪我.."
				: "你冷落我了...其实我要的并不多...只愿你不忙时能想起我...";
		if (hour >= 18) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, hour >= 12 && hour < 18 ? 18 : 12);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 2);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, PushBroadcastHelper.class);
		intent.putExtra("pushMsg", pushString);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		if (setorcancel) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
		} else {
			alarmManager.cancel(pi);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentText(intent.getStringExtra("pushMsg"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
	}
}
