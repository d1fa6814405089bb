// Stands in for javax.microedition.lcdui.CwaActivity, the Android host of the MIDlet in the
// J2ME-on-Android layer. A plain Activity: it does not render J2ME.
package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;

public class CwaActivity extends Activity {

	private static CwaActivity instance;

	// Recorded here because subclasses read it before super.onCreate.
	public CwaActivity() {
		instance = this;
	}

	public static Context getContextInstance() {
		return instance;
	}
}
