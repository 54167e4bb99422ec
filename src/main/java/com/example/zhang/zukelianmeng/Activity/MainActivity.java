/*
 * Hosts two tab fragments in one container. Both are added at creation with MyFragment hidden, and
 * the buttons switch tabs by hiding one fragment and showing the other rather than replacing it.
 * Each fragment therefore keeps its views and state across tab changes. On start the activity also
 * asks for coarse location permission if it is not already granted.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.example.zhang.zukelianmeng.Fragment.MoveFragment;
import com.example.zhang.zukelianmeng.Fragment.MyFragment;
import com.example.zhang.zukelianmeng.R;

public class MainActivity extends Activity implements View.OnClickListener {
    private MoveFragment moveFragment = new MoveFragment();
    private MyFragment myFragment = new MyFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Adding both fragments up front means a tab click only toggles visibility.
        getFragmentManager().beginTransaction().add(R.id.Fl_main, moveFragment).add(R.id.Fl_main, myFragment).hide(myFragment).commit();
        findViewById(R.id.Btn_move_main).setOnClickListener(this);
        findViewById(R.id.Btn_my_main).setOnClickListener(this);
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 labels this request; this class does not override the permission
            // result callback, so it does not act on the outcome.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.Btn_move_main:
                transaction.hide(myFragment).show(moveFragment);
                break;
            case R.id.Btn_my_main:
                transaction.hide(moveFragment).show(myFragment);
                break;
        }
        // The commit sits outside the switch, so a click from any other id commits an empty
        // transaction.
        transaction.commit();
    }
}
