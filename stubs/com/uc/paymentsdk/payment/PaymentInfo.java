// Stands in for the UC payment SDK's com.uc.paymentsdk.payment.PaymentInfo: what a purchase bills.
package com.uc.paymentsdk.payment;

import java.io.Serializable;

public class PaymentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String subject;
	public final String code1;
	public final String code2;
	public final String body;
	public final int fee;

	public PaymentInfo(String subject, String code1, String code2, String body, int fee) {
		this.subject = subject;
		this.code1 = code1;
		this.code2 = code2;
		this.body = body;
		this.fee = fee;
	}
}
