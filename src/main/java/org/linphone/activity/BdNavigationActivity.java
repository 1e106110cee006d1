/*
 * An empty Activity subclass with no layout or behavior.
 */
package org.linphone.activity;

import android.app.Activity;

public class BdNavigationActivity extends Activity {

}
