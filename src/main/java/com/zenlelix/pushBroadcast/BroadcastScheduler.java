/*
 * Schedules or cancels a single wake-up alarm that delivers a reminder message to
 * CheckLoginPushReceiver. It reads the current local time as an HHmm number, picks the next noon
 * or 6 p.m. slot and the message for that slot, and packs the message into the broadcast intent.
 * Passing false cancels the pending alarm instead, which the login success path in SdkEventHandler
 * does.
 */
package com.zenlelix.pushBroadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class BroadcastScheduler {
	public static void startBroadcast(boolean setorcancel,Context context){
		SimpleDateFormat dateFormat=new SimpleDateFormat("HHmm");
		SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
		java.util.Date now=new Date(System.currentTimeMillis());;
		String pushTime=dateFormat.format(now) ;
		String currentDate = yyyyMMdd.format(now);
		// HHmm as an int, e.g. 09:30 gives 930 and 14:05 gives 1405, so the branches below compare
		// clock times as plain numbers.
		int pushTimeDate = Integer.valueOf(pushTime);
		int currentDateInt = Integer.valueOf(currentDate);
		long triggerTime = 0l;
		String pushString = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");   
		// Exactly 12:00 (1200) lands here and targets today's noon. If parsing fails in any
		// branch, triggerTime stays 0.
		if(pushTimeDate<=1200){//00:00~12:00之间
			try {
				triggerTime  = sdf.parse(currentDateInt+" 12:00:00").getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pushString = "你冷落我了...其实我要的并不多...只愿你不忙时能想起我...";
		}
		else if(pushTimeDate>=1800){//18:00之后
			try {
				// Pre-increments the yyyyMMdd number to target the next day's noon.
				triggerTime  = sdf.parse(++currentDateInt+" 12:00:00").getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pushString = "你冷落我了...其实我要的并不多...只愿你不忙时能想起我...";
		}
		else if(pushTimeDate>1200 && pushTimeDate<1800){//12:00~18:00之间
			try {
				triggerTime  = sdf.parse(currentDateInt+" 18:00:00").getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pushString = "主人别不理我...我孤单时，希望你能多陪陪我..";
		}
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent inIntent=new Intent(context,CheckLoginPushReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putString("pushMsg", pushString);
		inIntent.putExtras(bundle);
		// Request code 0 and the same receiver make set and cancel refer to the same alarm;
		// FLAG_UPDATE_CURRENT swaps in the new message extra.
		PendingIntent pi=PendingIntent.getBroadcast(context, 0, inIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		if(setorcancel){
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(triggerTime);
			calendar.add(Calendar.SECOND, 2);
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi); 
		}
		else{
			alarmManager.cancel(pi);
		}
		
	}

}
