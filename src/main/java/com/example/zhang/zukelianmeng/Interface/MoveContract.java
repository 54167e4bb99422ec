/*
 * Contract for loading MoveGsonBean entries by type and city; the presenter returns them to the
 * view through setData.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;

import java.util.List;

public interface MoveContract {
    interface View {
        void setPresenter();

        void setData(List<MoveGsonBean.DataBean> data);
    }

    interface Presenter {
        void initData(String type, String city);
    }
}
