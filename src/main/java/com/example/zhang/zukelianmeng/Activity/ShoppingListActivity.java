/*
 * Shows a single MoveFragment as the whole screen content.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.zhang.zukelianmeng.Fragment.MoveFragment;

public class ShoppingListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MoveFragment()).commit();
        }
    }
}
