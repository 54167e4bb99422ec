/*
 * Contract in which the presenter supplies the personal tab's rows through RvData and also handles
 * the identity action.
 */
package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MyBean;

import java.util.List;

public interface MyContract {
    interface View {
        void RvData(List<MyBean> list);
    }

    interface Presenter {
        void data();

        void identity();
    }
}
