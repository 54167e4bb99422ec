/*
 * Requests a list from the server and delivers it to the view as parsed beans. initData posts one
 * form field, shows the loading dialog when the request starts and dismisses it when the request
 * finishes. The JSON body is parsed with Gson into MoveGsonBean. Its data list is handed to
 * view.setData, with an empty list substituted when parsing fails or no data is present.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.util.Log;

import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.MoveContract;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class MovePresenter implements MoveContract.Presenter {
    private Context context;
    private MoveContract.View view;
    private String listURL = "http://www.rental-service.example/index.php?m=api&c=HouseMoving&a=team_list";
    private final LoadDialog loadDialog;
    private final Gson gson;

    public MovePresenter(MoveContract.View view, Context context) {
        this.view = view;
        this.context = context;
        loadDialog = new LoadDialog(context);
        gson = new Gson();
    }

    @Override
    public void initData(String type, String city) {
        // The type argument is used as the form field name and city as its value, so
        // initData("city", "X") posts city=X.
        OkGo.<String>post(listURL).params(type, city).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Log.e("TAG", body);
                MoveGsonBean moveGsonBean = null;
                try {
                    moveGsonBean = gson.fromJson(body, MoveGsonBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A malformed body leaves moveGsonBean null, and a body without data yields null.
                // Both cases fall through to an empty list, so every successful response replaces
                // the view's contents instead of leaving old items on screen.
                List<MoveGsonBean.DataBean> data = moveGsonBean == null ? null : moveGsonBean.getData();
                if (data != null) {
                    view.setData(data);
                } else {
                    view.setData(new ArrayList<MoveGsonBean.DataBean>());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadDialog.dismiss();
            }
        });
    }
}
