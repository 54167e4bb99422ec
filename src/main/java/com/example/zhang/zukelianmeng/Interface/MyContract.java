package com.example.zhang.zukelianmeng.Interface;

import com.example.zhang.zukelianmeng.Bean.MyBean;

import java.util.List;

public interface MyContract {
    interface View {
        void RvDate(List<MyBean> list);
    }

    interface Presenter {
        void date();

        void identity();
    }
}
