/*
 * Personal tab that builds a list adapter, asks MyPresenter for the rows and reacts to row taps.
 * Base_Fragment drives the setup order. The RecyclerView is found in init, the adapter and
 * presenter are created in setBase, and the item click listener is attached in onClickListener
 * once the adapter exists. The presenter pushes rows back through RvData.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhang.zukelianmeng.Activity.ShoppingActivity;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.MyBean;
import com.example.zhang.zukelianmeng.Interface.MyContract;
import com.example.zhang.zukelianmeng.Presenter.MyPresenter;
import com.example.zhang.zukelianmeng.R;

import java.util.List;

public class MyFragment extends Base_Fragment implements MyContract.View, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MyBean> myAdapter;
    private MyPresenter myPresenter;

    @Override
    public int setview() {
        return R.layout.my_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.Rv_my);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onClickListener() {
        // This relies on Base_Fragment calling setBase first; otherwise myAdapter would still be
        // null here.
        myAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void setBase() {
        myAdapter = new BaseQuickAdapter<MyBean>(R.layout.item_shoping) {
            @Override
            protected void convert(BaseViewHolder helper, MyBean item) {
                helper.setText(R.id.Tv_item_shopping, item.getName()).setImageResource(R.id.Iv_item_shopping, item.getImg());
            }
        };
        recyclerView.setAdapter(myAdapter);
        // The presenter is created after the adapter is attached, so rows pushed back through
        // RvData have an adapter to land in.
        myPresenter = new MyPresenter(this, context);
        myPresenter.data();
    }

    @Override
    public void RvData(List<MyBean> list) {
        // setNewData replaces the whole list instead of appending to it.
        myAdapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions are fixed indexes into the presenter's list. Index 5 opens ShoppingActivity,
        // index 6 hands off to the presenter's identity action, and other rows do nothing.
        if (position == 5) {
            startActivity(new Intent(context, ShoppingActivity.class));
        } else if (position == 6) {
            myPresenter.identity();
        }
    }
}
