/*
 * Contract between a home screen and its presenter. The presenter's location call answers through
 * setLocation, and the view also accepts house lists and messages.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;

import java.util.List;

public interface HomeContract {
    interface View {
        void sethouseData(List<HomeGsonBean.DataBean> list, String type);

        void setLocation(String city, String area);

        void setMsg(String msg);
    }

    interface Presenter {
        void location();
    }
}
