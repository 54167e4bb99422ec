/*
 * Builds the menu list for the personal page and switches the user's identity on the server.
 * data() reads the "Identity" preference to pick the label of one menu entry, then pushes the
 * whole list to view.RvData. identity() posts a change request while showing the loading dialog.
 * Only when the reply's code is "1" does it flip the stored Identity between "0" and "1" and call
 * data() again, so the menu follows the new identity. Other replies show the server's info text,
 * and unparsable replies change nothing.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Bean.MyBean;
import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.MyContract;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MyPresenter implements MyContract.Presenter {
    private Context context;
    private MyContract.View view;
    private String url = "http://www.rental-service.example/index.php?m=api&c=Personal&a=change_identity";
    private final LoadDialog loadDialog;

    public MyPresenter(MyContract.View myContract, Context context) {
        this.view = myContract;
        this.context = context;
        loadDialog = new LoadDialog(context);

    }

    @Override
    public void data() {
        // Identity defaults to "0" when nothing is stored yet, so a user who has never switched
        // gets the "0" branch below.
        String identity = SharedPrefsUtil.getValue(context, "Identity", "0");
        ArrayList<MyBean> myBeen = new ArrayList<MyBean>();
        myBeen.clear();
        myBeen.add(new MyBean("我的钱包", R.drawable.qian));
        myBeen.add(new MyBean("优惠补贴额度（等值的家庭服务）", R.drawable.hui));
        myBeen.add(new MyBean("我收藏的房源", R.drawable.cang));
        myBeen.add(new MyBean("订单", R.drawable.dan));
        myBeen.add(new MyBean("我发布的房源", R.drawable.fang));
        myBeen.add(new MyBean("家庭服务商城", R.drawable.shang));
        // Only the seventh entry differs between identities. "0" gets one label, and any other
        // stored value gets the other label. Both use the same icon, and the list order is the
        // position order the view receives.
        if (identity.equals("0")) {
            myBeen.add(new MyBean("切换房东身份", R.drawable.shen));
        } else {
            myBeen.add(new MyBean("查看房源", R.drawable.shen));
        }
        myBeen.add(new MyBean("系统设置（密码修改和退出登录）", R.drawable.tong));
        view.RvData(myBeen);
    }

    @Override
    public void identity() {
        // The post carries no parameters, so the server reply alone decides whether the local
        // identity flips.
        OkGo.<String>post(url).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A code other than "1" shows the server's info text and returns with Identity
                    // unchanged. A missing "code" or "info" key, or a non-JSON body, throws
                    // JSONException, which is caught and also returns without toggling.
                    if (!jsonObject.getString("code").equals("1")) {
                        ToastUtils.toastShow(context, jsonObject.getString("info"), Toast.LENGTH_SHORT);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Toggle the stored identity between "0" and "1", then rebuild the list
                String identity = SharedPrefsUtil.getValue(context, "Identity", "0");
                if (identity.equals("0")) {
                    SharedPrefsUtil.putValue(context, "Identity", "1");
                } else {
                    SharedPrefsUtil.putValue(context, "Identity", "0");
                }
                // data() reads the value just written, so the seventh entry's label swaps to match
                // the new identity.
                data();
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed when the request ends, so it also closes on the early
                // returns above.
                loadDialog.dismiss();
            }
        });
    }
}
