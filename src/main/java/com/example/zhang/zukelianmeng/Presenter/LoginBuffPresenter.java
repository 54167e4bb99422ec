/*
 * Posts a login status request with OkGo and routes the parsed reply to the view: the data when
 * code is "1", and the info message otherwise. The LoadDialog built in the constructor is shown
 * when the request starts and dismissed when it finishes.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;

import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.LoginBuffContract;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class LoginBuffPresenter implements LoginBuffContract.Presenter {
    private Context context;
    private LoginBuffContract.View view;
    private String url = "http://www.rental-service.example/index.php?m=api&c=login&a=login_buff";
    private final LoadDialog loadDialog;

    public LoginBuffPresenter(LoginBuffContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // The dialog is built from the constructor's context, so that context must be able to host
        // a dialog, such as an Activity.
        loadDialog = new LoadDialog(context);
    }

    @Override
    public void loginBuffInit() {
        OkGo.<String>post(url).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A body Gson cannot parse is logged and leaves this null.
                LoginBuffBean loginBuffBean = null;
                try {
                    loginBuffBean = new Gson().fromJson(response.body(), LoginBuffBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A failed parse ends the callback here, and the view is not told.
                if (loginBuffBean == null) {
                    return;
                }
                // Putting the constant first keeps a missing code from throwing. For example, a
                // reply with code "0" and info "x" calls loginMsg with "x".
                if ("1".equals(loginBuffBean.getCode())) {
                    view.loginBuff(loginBuffBean.getData());
                } else {
                    view.loginMsg(loginBuffBean.getInfo());
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish at the end of the request, so the dialog is dismissed after
                // success or error alike.
                super.onFinish();
                loadDialog.dismiss();
            }
        });
    }
}
