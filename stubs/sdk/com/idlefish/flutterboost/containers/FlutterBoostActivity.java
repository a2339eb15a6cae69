/*
 * Stand-in for FlutterBoost's container activity, which would show Flutter pages: a plain screen,
 * the app's launcher.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;

public class FlutterBoostActivity extends Activity {
}
