/*
 * Contract for a login status request: the view receives the data on success, or a message
 * otherwise.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;

public interface LoginBuffContract {
    interface View {
        void loginBuff(LoginBuffBean.DataBean dataBean);

        void loginMsg(String msg);
    }

    interface Presenter {
        void loginBuffInit();
    }
}
