/*
 * Shows a full-screen dialog where the user enters a phone number and a name to book a house, then
 * posts them with the house id to the server. onCreate wires the views and creates the loading
 * dialog, and onClick checks the input and calls room. The request callback in room shows the
 * loader while the request runs and toasts the server's info text. When the code is 1 it closes
 * the dialog and notifies the listener. The context passed in must be an Activity, and setId
 * should be called before the user submits.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.RegularUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutInformationDialog extends Dialog implements View.OnClickListener {

    private EditText editPhone;
    private EditText editName;
    private Button button;
    private Context context;
    /**
     * Sent as house_id by room. It stays null unless setId was called.
     */
    private String id;
    private LoadDialog loadDialog;
    /**
     * Optional. room checks it for null, and it fires only after a booking the server accepts.
     */
    private OnAboutListener onAboutListener;
    private String url="http://www.service.example/index.php?m=api&c=HouseInvite&a=invitation";

    public AboutInformationDialog(Context context) {
        super(context, R.style.curr_dialog);
        this.context=context;
    }
    public void setOnAboutListener(OnAboutListener onAboutListener){
        this.onAboutListener=onAboutListener;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.getDecorView().setPadding(0,0,0,40);
        // This cast throws a ClassCastException if the dialog was built with a context that is not
        // an Activity, such as the application context.
        WindowManager wm = ((Activity ) context).getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();//获取对话框窗口的属性
        // Width and height come from the default display, so apart from the 40 pixel bottom
        // padding set above, the dialog fills the screen.
        p.width = d.getWidth();
        p.height = d.getHeight();
        getWindow().setAttributes(p);//设置生效
        ImageView imageView = findViewById(R.id.Iv_def_aboutDialog);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button = findViewById(R.id.Btn_about);
        editPhone = findViewById(R.id.Edit_phone_about);
        editName = findViewById(R.id.Edit_name_about);
        TextView textView = findViewById(R.id.Tv_about);
        String str="本房屋信息持有人已经通过网站资质审核\n" +
                "交易风险提示\n" +
                "1.\t实地看房，知晓房屋基本状态，例如房型，面积，朝向等\n" +
                "2.\t知晓此房屋所有人，出租人的关系，并审阅相关证件房产证，身份证等\n" +
                "3.\t已经和信息持有人充分沟通，知晓此次租房所产生的各种费用，并愿意承但\n" +
                "我充分的了解知晓房屋基本情况，本人愿意确认承租此房屋\n";
        textView.setText(str);
        button.setOnClickListener(this);
        // Created here rather than in the constructor, so room must not run before onCreate, or
        // the onStart callback would find it null.
        loadDialog=new LoadDialog(context);

    }

    @Override
    public void onClick(View v) {
        String phone = editPhone.getText().toString();
        String name = editName.getText().toString();
        // The checks run in order and stop at the first failure. An invalid phone gets its toast
        // even when the name is also empty, and only input that passes both checks reaches room.
        if (!RegularUtil.matchPhone(phone)){
            ToastUtils.toastShow(context,"请填写正确的手机号码",Toast.LENGTH_SHORT);
        }else if (name.equals("")){
            ToastUtils.toastShow(context,"名字为空",Toast.LENGTH_SHORT);
        }else {
            room(name,phone,id);
        }

    }
    public void room(final String name, String tel,String house_id){
        OkGo.<String>post(url)
                .params("name",name)
                .params("tel",tel)
                .params("house_id",house_id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(body);
                            // getString throws if "info" or "code" is missing. The catch then
                            // toasts 预约失败 and the dialog stays open.
                            String info = jsonObject.getString("info");
                            String code = jsonObject.getString("code");
                            // The server's info text is shown whatever the code is. Only the
                            // string "1" counts as success, and any other value leaves the dialog
                            // open for another try.
                            ToastUtils.toastShow(context,info,Toast.LENGTH_SHORT);
                            if (code.equals("1")){
                                dismiss();
                                if (onAboutListener!=null){
                                    onAboutListener.onAboutListener();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toastShow(context,"预约失败",Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loader opened in onStart. OkGo calls onFinish once the
                        // request ends, after success or error, so the loader does not stay up
                        // when the request fails.
                        loadDialog.dismiss();
                    }
                });
    }
    public interface OnAboutListener{
        void onAboutListener();
    }
}
