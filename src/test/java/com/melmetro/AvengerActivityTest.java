/*
 * Runs AvengerActivity under Robolectric and checks three things: what its creation registers, how
 * each purchase type is billed, and which result code a payment answer gives. Here,
 * PaymentsActivity answers unpaid and WebNetInterface only records Destroy. Creation, sending and
 * results write static fields, so reset clears them before each test. Purchases are read back from
 * the shadow as intents started for a result, and answers are fed in with receiveResult.
 */
package com.melmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendelix.GameLogic;
import com.fendelix.SMSSender;
import com.tencent.webnet.WebNetInterface;
import com.uc.paymentsdk.payment.PaymentInfo;
import com.uc.paymentsdk.payment.PaymentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;

@RunWith(AvengerActivityTest.Runner.class)
public class AvengerActivityTest {

	// Robolectric leaves javax.* to the system class loader, where CwaActivity would extend another
	// android.app.Activity than the sandbox's; this runner loads the host stand-in in the sandbox.
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// The builder copies the default configuration, so every setting but shouldAcquire
			// passes through unchanged.
			InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
			return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
					b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
					b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
				@Override
				public boolean shouldAcquire(String name) {
					// An acquired class is loaded by the sandbox's own class loader. Every name
					// other than CwaActivity keeps the default answer.
					return name.equals("javax.microedition.lcdui.CwaActivity") || super.shouldAcquire(name);
				}
			};
		}
	}

	@Before
	public void reset() {
		// Every static written by creation, destruction or a result is cleared, and UC is set to
		// -1, so a test only sees what its own activities wrote.
		SMSSender.context = null;
		AvengerActivity.AActivity = null;
		AvengerActivity.isGalaxy = false;
		AvengerActivity.UC = -1;
		PaymentsActivity.initialised = null;
		WebNetInterface.destroyed = false;
	}

	@Test
	public void createSetsContextAndFieldsAndDestroyEndsWebNet() {
		// create runs onCreate, which must register the activity as the SMS context, as AActivity
		// and as the payment SDK's initialised activity.
		AvengerActivity a = Robolectric.buildActivity(AvengerActivity.class).create().get();
		assertSame(a, SMSSender.context);
		assertSame(a, AvengerActivity.AActivity);
		assertFalse(AvengerActivity.isGalaxy);
		assertSame(a, PaymentsActivity.initialised);

		// With this model string set, a second activity must report isGalaxy, and destroying it
		// must call WebNetInterface.Destroy.
		ShadowBuild.setModel("GT-I9100");
		Robolectric.buildActivity(AvengerActivity.class).create().destroy();
		assertTrue(AvengerActivity.isGalaxy);
		assertTrue(WebNetInterface.destroyed);
	}

	@Test
	public void sendSmsStartsPaymentForEachType() {
		AvengerActivity a = Robolectric.buildActivity(AvengerActivity.class).create().get();
		ShadowActivity shadow = shadowOf(a);
		// These are the expected fees of types 0 to 5, in order.
		int[] fees = {40, 20, 20, 40, 20, 40};
		for (int type = 0; type < 6; type++) {
			GameLogic.smsType = type;
			a.SendSMS();
			IntentForResult started = shadow.getNextStartedActivityForResult();
			assertEquals(PaymentsActivity.class.getName(), started.intent.getComponent().getClassName());
			assertEquals(0, started.requestCode);
			// PaymentInfo travels as a serializable extra. code2 is the type plus one with a
			// leading zero, so type 2 gives "03".
			PaymentInfo info = (PaymentInfo) started.intent.getSerializableExtra("com.mappn.sdk.paymentinfo");
			assertEquals(a.subject[type], info.subject);
			assertEquals("04", info.code1);
			assertEquals("0" + (type + 1), info.code2);
			assertEquals(a.body[type], info.body);
			assertEquals(fees[type], info.fee);
		}
		// Types outside 0 to 5, here -1 and 6, must start no activity.
		for (int type : new int[] {-1, 6}) {
			GameLogic.smsType = type;
			a.SendSMS();
			assertNull(shadow.getNextStartedActivityForResult());
		}
	}

	@Test
	public void unpaidAnswerGivesTwoAndPaidAnswerGivesOne() {
		AvengerActivity a = Robolectric.buildActivity(AvengerActivity.class).create().get();
		GameLogic.smsType = 1;
		a.SendSMS();
		Intent sent = shadowOf(a).getNextStartedActivityForResult().intent;
		// The payment activity cancels and finishes in its own onCreate. Its canceled result, fed
		// back to the activity, must set UC to 2.
		PaymentsActivity payment = Robolectric.buildActivity(PaymentsActivity.class, sent).create().get();
		assertTrue(payment.isFinishing());
		shadowOf(a).receiveResult(sent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals(2, AvengerActivity.UC);

		a.SendSMS();
		sent = shadowOf(a).getNextStartedActivityForResult().intent;
		// A RESULT_OK answer carrying number and orderId extras must set UC to 1.
		shadowOf(a).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("number", "1").putExtra("orderId", "1"));
		assertEquals(1, AvengerActivity.UC);
	}
}
