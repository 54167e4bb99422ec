/*
 * Shows six service entries, each an icon and a label, all built once in the constructor.
 * onCreateViewHolder stores the parent's context, which the click handler set in onBindViewHolder
 * later uses. A tap on the first entry opens ShoppingListActivity, and a tap on any other entry
 * only shows a toast.
 */
package com.example.zhang.zukelianmeng.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Activity.ShoppingListActivity;
import com.example.zhang.zukelianmeng.Bean.ShoppingBean;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingRvAdapter extends RecyclerView.Adapter<ShoppingRvAdapter.ViewHolder_ShoppingRvAdapter> {
    private Context context;
    /**
     * Filled only by the constructor and not changed afterwards, so getItemCount returns 6 and
     * positions 0 to 5 match the entries in the order they were added.
     */
    private List<ShoppingBean> list=new ArrayList<>();
    public ShoppingRvAdapter() {
        list.add(new ShoppingBean(R.mipmap.banjia,"搬家服务"));
        list.add(new ShoppingBean(R.mipmap.qjbj,"清洁保洁"));
        list.add(new ShoppingBean(R.mipmap.ksxs,"开锁修锁"));
        list.add(new ShoppingBean(R.mipmap.stgz,"疏通改造"));
        list.add(new ShoppingBean(R.mipmap.jtwx,"家庭维修"));
        list.add(new ShoppingBean(R.mipmap.zsh,"租生活"));

    }

    @Override
    public ViewHolder_ShoppingRvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the click handler, which needs a context to start an activity or show a toast.
        // It is set before any bind, since a holder is created before it is bound.
        context=parent.getContext();
        return new ViewHolder_ShoppingRvAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoping,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ShoppingRvAdapter holder, int position) {
        ShoppingBean shoppingBean = list.get(position);
        holder.imageView.setImageResource(shoppingBean.getImg());
        holder.textView.setText(shoppingBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time. Position 0
                // is the first entry added in the constructor, so only that entry opens another
                // screen.
                if (holder.getLayoutPosition()==0){
                    context.startActivity(new Intent(context, ShoppingListActivity.class));
                }else {
                    ToastUtils.toastShow(context,"此功能暂未开通",Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder_ShoppingRvAdapter extends RecyclerView.ViewHolder{
        private TextView textView;
        private ImageView imageView;
        public ViewHolder_ShoppingRvAdapter(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.Tv_item_shopping);
            imageView=itemView.findViewById(R.id.Iv_item_shopping);
        }
    }
}
