/*
 * Runs the registration flow through OkGo. register checks that both passwords match, then posts
 * phone, password and code. yzm checks the phone format, then posts a request for a verification
 * code. Replies are JSON with code and info: info is shown to the view when it parses, and code
 * "1" also closes registration. Requesting a code starts a sixty-second countdown that relabels
 * and disables the view's button, whatever the server answers.
 */
package com.example.zhang.zukelianmeng.Presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.example.zhang.zukelianmeng.Dialog.LoadDialog;
import com.example.zhang.zukelianmeng.Interface.RegisterContract;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter implements RegisterContract.Presenter {

    private Context context;
    private RegisterContract.View view;
    private String url = "https://www.rental-service.example/index.php?m=api&c=login&a=register";
    private String yzmURL = "https://www.rental-service.example/index.php?m=api&c=login&a=verify_code";
    /**
     * Countdown length in milliseconds: 60000, ticking every 1000.
     */
    private int yzmTime = 1000 * 60;
    private final LoadDialog loadDialog;

    public RegisterPresenter(RegisterContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // One dialog serves every register call from this presenter; only register shows it, yzm
        // does not.
        loadDialog = new LoadDialog(context);
    }

    @Override
    public void register(String phone, String yzm, String password, String againPassword) {
        // The only local check is equality, so an empty password with an empty repeat passes and
        // is sent to the server.
        if (!password.equals(againPassword)) {
            view.showRegisterInfo("两次输入的密码不一致");
        } else {
            // The phone, the password and the code, under the key cerify_code, are sent as form
            // parameters.
            OkGo.<String>post(url)
                    .params("phone", phone)
                    .params("password", password)
                    .params("cerify_code", yzm)
                    .execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    loadDialog.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // getString throws JSONException if code or info is missing; the catch
                        // then shows the generic failure text instead.
                        String code = jsonObject.getString("code");
                        String info = jsonObject.getString("info");
                        // The server's info is shown before the code check, so a rejection message
                        // reaches the user word for word.
                        view.showRegisterInfo(info);
                        if (code.equals("1")) {
                            view.registerSuccess();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks either key, ends here with
                        // "注册失败".
                        e.printStackTrace();
                        view.showRegisterInfo("注册失败");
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

    @Override
    public void yzm(String phone) {
        // The format check runs before any request, so a malformed number causes no network call
        // and starts no countdown.
        if (!RegularUtil.matchPhone(phone)) {
            view.showRegisterInfo("请输入正确的手机号码");
        } else {
            OkGo.<String>post(yzmURL).params("phone", phone).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String info = jsonObject.getString("info");
                        view.showRegisterInfo(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showRegisterInfo("获取验证码失败");
                    }
                }
            });
            // The timer starts right after the request is queued, not when it answers, so the
            // button locks even if the request fails.
            new CountDownTimer(yzmTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds by integer division: 60000 ms left shows "60s", and 59500 ms
                    // shows "59s".
                    long time = millisUntilFinished / 1000;
                    view.countdown(time + "s", false);
                }

                @Override
                public void onFinish() {
                    // After the full 60 seconds, the label is restored and the button re-enabled.
                    view.countdown("获取验证码", true);
                }
            }.start();
        }
    }
}
