package com.fendelix;

import android.content.Context;

import com.melmetro.AvengerActivity;

public class SMSSender {
	// Set only by the Android activity; without it there is no billing channel.
	public static Context context;

	// Starts billing GameLogic.smsType; false when there is no channel.
	public static boolean send() {
		if (context == null) {
			return false;
		}
		// UC -1 marks the answer as awaited, so result() reports 0 until the activity sets it.
		AvengerActivity.UC = -1;
		AvengerActivity.AActivity.SendSMS();
		return true;
	}

	// 0 while the answer is awaited, 1 paid, 2 not paid.
	public static int result() {
		if (context == null) {
			return 2;
		}
		return AvengerActivity.UC == -1 ? 0 : AvengerActivity.UC;
	}
}
