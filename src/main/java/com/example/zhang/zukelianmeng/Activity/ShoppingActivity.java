/*
 * Shows the ShoppingRvAdapter items in a three-column grid that is built in code, without a layout
 * resource.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.zhang.zukelianmeng.Adapter.ShoppingRvAdapter;

public class ShoppingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        // No span size lookup is set, so each item takes one span and each row holds three items.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ShoppingRvAdapter());
        setContentView(recyclerView);
    }
}
