// Stands in for com.tencent.webnet.WebNetInterface; it only records that Destroy was called.
package com.tencent.webnet;

public class WebNetInterface {

	public static boolean destroyed;

	public static void Destroy() {
		destroyed = true;
	}
}
