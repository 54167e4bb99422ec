/*
 * Registration screen that collects phone, verification code, password and repeated password.
 * Clicks on its two buttons are forwarded to a RegisterPresenter, and the activity renders what
 * the presenter reports back. The presenter calls showRegisterInfo to show toasts and countdown to
 * relabel and lock the code button while its timer runs. It calls registerSuccess to close the
 * screen.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.Interface.RegisterContract;
import com.example.zhang.zukelianmeng.Presenter.RegisterPresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

public class LoginActivity extends Activity implements RegisterContract.View, View.OnClickListener {
    private EditText editPhone;
    private EditText editYzm;
    private EditText editPassword;
    private EditText editAgain;
    private Button btnYzm;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        editPhone = findViewById(R.id.Edit_phone_login);
        editYzm = findViewById(R.id.Edit_yzm_login);
        editPassword = findViewById(R.id.Edit_password_login);
        editAgain = findViewById(R.id.Edit_again_login);
        btnYzm = findViewById(R.id.Btn_yzm_login);
        btnYzm.setOnClickListener(this);
        findViewById(R.id.Btn_register_login).setOnClickListener(this);
        // The activity is passed twice: once as the view the presenter calls back, and once as the
        // context the presenter uses to build its loading dialog.
        registerPresenter = new RegisterPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // The phone text is read once, before the switch, because both buttons need it.
        String phone = editPhone.getText().toString();
        switch (v.getId()) {
            case R.id.Btn_yzm_login:
                registerPresenter.yzm(phone);
                break;
            case R.id.Btn_register_login:
                // The raw field text goes to the presenter unchecked; the presenter compares the
                // two passwords and validates the rest.
                registerPresenter.register(phone, editYzm.getText().toString(), editPassword.getText().toString(), editAgain.getText().toString());
                break;
        }
    }

    @Override
    public void showRegisterInfo(String info) {
        ToastUtils.toastShow(this, info, Toast.LENGTH_SHORT);
    }

    @Override
    public void registerSuccess() {
        finish();
    }

    @Override
    public void countdown(String text, boolean enabled) {
        // While the timer runs, text is the remaining seconds such as "42s" and enabled is false.
        // When it ends, text is the original label and enabled is true.
        btnYzm.setText(text);
        btnYzm.setEnabled(enabled);
    }
}
