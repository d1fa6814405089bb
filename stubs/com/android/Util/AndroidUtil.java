// Stands in for com.android.Util.AndroidUtil of the J2ME-on-Android layer: resources come from the
// classpath, and this host has no system music volume.
package com.android.Util;

import java.io.InputStream;

public class AndroidUtil {

	// The resource named (with or without a leading "/"), or null when there is none.
	public static InputStream getResourceAsStream(String name) {
		return AndroidUtil.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
	}

	// The current music volume, or -1 when there is none to read (always here: no system volume).
	public static int getCurrentMusic(int stream) {
		return -1;
	}
}
