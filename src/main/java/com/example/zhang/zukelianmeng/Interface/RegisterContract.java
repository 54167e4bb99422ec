/*
 * Contract for registration: the presenter validates input and sends requests. It answers with
 * messages, a success signal, and label and enabled-state updates for the countdown.
 */
package com.example.zhang.zukelianmeng.Interface;

public interface RegisterContract {
    interface View {
        void showRegisterInfo(String info);

        void registerSuccess();

        void countdown(String text, boolean enabled);
    }

    interface Presenter {
        void register(String phone, String yzm, String password, String againPassword);

        void yzm(String phone);
    }
}
