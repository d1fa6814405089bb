// Stands in for the UC payment SDK's com.uc.paymentsdk.payment.PaymentsActivity. There is no billing
// here: started, it answers unpaid.
package com.uc.paymentsdk.payment;

import android.app.Activity;
import android.os.Bundle;

public class PaymentsActivity extends Activity {

	public static Activity initialised;

	public static void init(Activity activity) {
		initialised = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
