/*
 * Binds each MoveGsonBean.DataBean to a row built from the layout passed to the constructor,
 * filling only the name text.
 */
package com.example.zhang.zukelianmeng.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.R;

public class ShoppingDetailsAdapter extends BaseQuickAdapter<MoveGsonBean.DataBean> {
    public ShoppingDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoveGsonBean.DataBean item) {
        // The layout given to the constructor must contain a view with the id
        // Tv_name_shopping_details for this binding.
        helper.setText(R.id.Tv_name_shopping_details, item.getName());
    }
}
