/*
 * Declares an activity that adds no behaviour to the platform Activity class.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;

public class ShoppingDetailedActivity extends Activity {
}
