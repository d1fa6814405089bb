/*
 * Android activity that hosts the game and sells in-game items through a payment SDK. onCreate
 * stores this instance in the static AActivity, sets SMSSender's context, flags one device model
 * and initialises PaymentsActivity. SendSMS reads GameLogic.smsType to pick one of six entries
 * from the parallel subject, body and total_fee arrays, then starts the payment activity with
 * request code 0. onActivityResult records the outcome in the static UC field: 1 on RESULT_OK and
 * 2 on any other result, while -1 means no payment has returned yet.
 */
package com.melmetro;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tencent.webnet.WebNetInterface;
import com.uc.paymentsdk.payment.PaymentInfo;
import com.uc.paymentsdk.payment.PaymentsActivity;
import com.fendelix.GameLogic;
import com.fendelix.SMSSender;

import javax.microedition.lcdui.CwaActivity;

public class AvengerActivity extends CwaActivity {

	public static AvengerActivity AActivity;
	public static boolean isGalaxy = false;
	/**
	 * -1 until onActivityResult sees request code 0; then 1 for success or 2 for failure.
	 */
	public static int UC = -1;
	public static GameLogic logic;
	/**
	 * subject, body and total_fee are parallel arrays indexed by smsType 0 to 5, so an entry must
	 * be added or moved at the same index in all three.
	 */
	public String[] subject = {"斩妖伏魔录4：正版验证", "斩妖伏魔录4：无敌复活", "斩妖伏魔录4：一万金钱", "斩妖伏魔录4：优惠大礼包", "斩妖伏魔录4：附魔套餐", "斩妖伏魔录4：极品武器"};
	public String[] body = {
				"冲破恐惧、威胁与诱惑，人类的命运由你来掌握！开启所有剧情与关卡！并获赠10000金钱！",
				"是否原地复活英雄?你将会拥有:超级无敌力量!", "金钱不够了吗？2元=10000金钱。",
				"优惠大礼包内含：游戏金钱10万；品质强化3个；魔技强化3个；武技强化3个。",
				"究极附魔组合", "斩妖极品武器:雷鸣地狱+9  满攻7118  暴击率25%  武器技：瞬移斩+5  魔法技：雷水晶+5" };
	/**
	 * Decimal strings that SendSMS parses and multiplies by 10; for example, "2.00" becomes 20.
	 */
	public String[] total_fee = {"4.00", "2.00", "2.00", "4.00", "2.00", "4.00"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		SMSSender.context = CwaActivity.getContextInstance();
		super.onCreate(savedInstanceState);
		// Exact string match on the model; every other device leaves isGalaxy false.
		if(android.os.Build.MODEL.equals("GT-I9100")) {
			isGalaxy = true;
		}
		AActivity = this;
		PaymentsActivity.init(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// The web net interface is released before the superclass tears down the activity.
		WebNetInterface.Destroy();
		super.onDestroy();
	}
	
	public void SendSMS() {
		// Any smsType outside 0 to 5 falls through to default, and no payment is started.
		switch(GameLogic.smsType) {
		case 0:
			{
				Intent inta = new Intent(getApplicationContext(), PaymentsActivity.class);
				// The amount is (int)(4.0f*10) = 40. Across the cases only the third code string
				// changes, and it is passed on as written.
				PaymentInfo info = new PaymentInfo(subject[0], "04", "01", body[0], (int)(Float.parseFloat(total_fee[0])*10));
				inta.putExtra("com.mappn.sdk.paymentinfo", info);
				// Request code 0 is the only code that onActivityResult acts on.
				startActivityForResult(inta, 0);
			}
			break;
		case 1: {
			Intent inta = new Intent(getApplicationContext(), PaymentsActivity.class);
			PaymentInfo info = new PaymentInfo(subject[1], "04", "02", body[1], (int)(Float.parseFloat(total_fee[1])*10));
			inta.putExtra("com.mappn.sdk.paymentinfo", info);
			startActivityForResult(inta, 0);
		}
			break;
		case 2:{
			Intent inta = new Intent(getApplicationContext(), PaymentsActivity.class);
			PaymentInfo info = new PaymentInfo(subject[2], "04", "03", body[2], (int)(Float.parseFloat(total_fee[2])*10));
			inta.putExtra("com.mappn.sdk.paymentinfo", info);
			startActivityForResult(inta, 0);
		}
			break;
		case 3:{
			Intent inta = new Intent(getApplicationContext(), PaymentsActivity.class);
			PaymentInfo info = new PaymentInfo(subject[3], "04", "04", body[3], (int)(Float.parseFloat(total_fee[3])*10));
			inta.putExtra("com.mappn.sdk.paymentinfo", info);
			startActivityForResult(inta, 0);
		}
			break;
		case 4:{
			Intent inta = new Intent(getApplicationContext(), PaymentsActivity.class);
			PaymentInfo info = new PaymentInfo(subject[4], "04", "05", body[4], (int)(Float.parseFloat(total_fee[4])*10));
			inta.putExtra("com.mappn.sdk.paymentinfo", info);
			startActivityForResult(inta, 0);
		}
			break;
		case 5:{
			Intent inta = new Intent(getApplicationContext(), PaymentsActivity.class);
			PaymentInfo info = new PaymentInfo(subject[5], "04", "06", body[5], (int)(Float.parseFloat(total_fee[5])*10));
			inta.putExtra("com.mappn.sdk.paymentinfo", info);
			startActivityForResult(inta, 0);
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for any other request code leave UC unchanged.
		if(requestCode == 0) {
			if(Activity.RESULT_OK == resultCode) {
				UC = 1;
				data.getStringExtra("number"); 
			    data.getStringExtra("orderId");
			} else {
				// A cancelled payment or any other result that is not RESULT_OK also sets 2.
				UC = 2;
			}
		}
	}
}
