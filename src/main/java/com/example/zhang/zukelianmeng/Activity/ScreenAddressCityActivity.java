/*
 * Lists the district names from the qingdao_area string array. When one is tapped, the activity
 * broadcasts it as the "area" extra to MoveFragment.ShoppingReceiver and closes, so the choice
 * travels back by broadcast rather than as an activity result.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.zhang.zukelianmeng.Fragment.MoveFragment;
import com.example.zhang.zukelianmeng.R;

public class ScreenAddressCityActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is final so the anonymous click listener can index into it with the tapped
        // position.
        final String[] areas = getResources().getStringArray(R.array.qingdao_area);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areas));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent names the receiver class explicitly, so only that component receives
                // it.
                sendBroadcast(new Intent(ScreenAddressCityActivity.this, MoveFragment.ShoppingReceiver.class).putExtra("area", areas[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}
