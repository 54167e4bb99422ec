/*
 * Runs the moving-service screen: a list of offers, a calculator entry, a moving button and an
 * address label that picks the region for the list. setBase builds the adapter and presenters and
 * starts a location lookup. setLocation then decides whether to query the list by city or by area,
 * and the results fill the list through setData. The area, city, label and homePresenter are
 * static so that ShoppingReceiver, which has no fragment instance, can update the label and start
 * a new lookup when it receives an area. Hiding the fragment clears the area, so showing it again
 * queries by city.
 */
package com.example.zhang.zukelianmeng.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhang.zukelianmeng.Activity.CalculatorActivity;
import com.example.zhang.zukelianmeng.Activity.LoginActivity;
import com.example.zhang.zukelianmeng.Activity.ScreenAddressCityActivity;
import com.example.zhang.zukelianmeng.Activity.ShoppingDetailedActivity;
import com.example.zhang.zukelianmeng.Adapter.ShoppingDetailsAdapter;
import com.example.zhang.zukelianmeng.Base.Base_Fragment;
import com.example.zhang.zukelianmeng.Bean.HomeGsonBean;
import com.example.zhang.zukelianmeng.Bean.LoginBuffBean;
import com.example.zhang.zukelianmeng.Bean.MoveGsonBean;
import com.example.zhang.zukelianmeng.Interface.HomeContract;
import com.example.zhang.zukelianmeng.Interface.LoginBuffContract;
import com.example.zhang.zukelianmeng.Interface.MoveContract;
import com.example.zhang.zukelianmeng.Presenter.HomePresenter;
import com.example.zhang.zukelianmeng.Presenter.LoginBuffPresenter;
import com.example.zhang.zukelianmeng.Presenter.MovePresenter;
import com.example.zhang.zukelianmeng.R;
import com.example.zhang.zukelianmeng.Util.SharedPrefsUtil;
import com.example.zhang.zukelianmeng.Util.ToastUtils;

import java.util.List;

public class MoveFragment extends Base_Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, MoveContract.View,HomeContract.View,LoginBuffContract.View {
    private static HomePresenter homePresenter;
    private RecyclerView recyclerView;
    private MovePresenter movePresenter;
    private Button button;
    private ShoppingDetailsAdapter shoppingDetailsAdapter;
    private static TextView tvAddress;
    /**
     * Empty means no area was chosen, which makes setLocation query by city. ShoppingReceiver sets
     * it and onHiddenChanged clears it.
     */
    private static String area="";
    private static String city="";
    private LoginBuffPresenter loginBuffPresenter;
    private TextView tv;

    @Override
    public int setview() {
        return R.layout.move_fragment;
    }

    @Override
    public void init(View view) {
        recyclerView = view.findViewById(R.id.Rv_move);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout llCalculator = view.findViewById(R.id.Ll_calculatir_hade_shopping);
        llCalculator.setOnClickListener(this);
        tvAddress = view.findViewById(R.id.Tv_address_hade_shopping);
        tvAddress.setOnClickListener(this);
        button = view.findViewById(R.id.Btn_move);
        tv = view.findViewById(R.id.Tv_tv_move);

    }

    @Override
    protected void onClickListener() {
        // Uses the adapter made in setBase, so setBase must have run before this method, or the
        // call fails on null.
        shoppingDetailsAdapter.setOnItemClickListener(this);
        button.setOnClickListener(this);

    }

    @Override
    protected void setBase() {
        shoppingDetailsAdapter = new ShoppingDetailsAdapter(R.layout.item_shopping_details);
        View inflate = LayoutInflater.from(context).inflate(R.layout.empty_order, recyclerView,false);
        shoppingDetailsAdapter.setEmptyView(inflate);
        recyclerView.setAdapter(shoppingDetailsAdapter);
        // The presenters are created before location() is called, since homePresenter is null
        // until setPresenter runs.
        setPresenter();
        homePresenter.location();
        tv.setText("搬家全自动下单系统——国内首款自助搬家系统自动结算下单软件\n" +
                "输入搬家要求，时间和搬运物品明细，系统自动推断搬家价格，自动安排搬运师傅");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both entries check the login state first. loginBuff opens the calculator and
            // loginMsg sends the user to login.
            case R.id.Ll_calculatir_hade_shopping:
            case R.id.Btn_move:
                loginBuffPresenter.loginBuffInit();
                break;
            case R.id.Tv_address_hade_shopping:
                Intent intent1=new Intent(context, ScreenAddressCityActivity.class);
                intent1.putExtra("type",2);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent=new Intent(context, ShoppingDetailedActivity.class);
        // Sends the tapped item's id under the key "data". The id is looked up by position in the
        // adapter's current data.
        intent.putExtra("data",shoppingDetailsAdapter.getData().get(position).getId());
        startActivity(intent);
    }




    @Override
    public void setPresenter() {
        movePresenter=new MovePresenter(this,context);
        homePresenter=new HomePresenter(this,context);
        loginBuffPresenter=new LoginBuffPresenter(this,context);

    }

    @Override
    public void sethouseData(List<HomeGsonBean.DataBean> list, String type) {

    }

    @Override
    public void loginBuff(LoginBuffBean.DataBean dataBean) {
        startActivity(new Intent(context,CalculatorActivity.class));
    }

    @Override
    public void loginMsg(String msg) {
        ToastUtils.toastShow(context,msg,Toast.LENGTH_SHORT);
        startActivity(new Intent(context,LoginActivity.class));
    }

    @Override
    public void setData(List<MoveGsonBean.DataBean> data) {
        shoppingDetailsAdapter.setNewData(data);
    }

    @Override
    public void setLocation(String city, String area) {
        // The saved city, which defaults to 青岛 when none is stored, is compared with the located
        // city. indexOf accepts any located name that contains it, so a located "青岛市" matches a
        // saved "青岛" and the located name is used.
        String city1 = SharedPrefsUtil.getValue(context, "City","青岛");
        if (MoveFragment.area.equals("") ){
            if (city.indexOf(city1)!=-1){
                tvAddress.setText(city);
                MoveFragment.city=city;
                movePresenter.initData("city",city);
                SharedPrefsUtil.putValue(context,"area",area);
            }else {
                tvAddress.setText(city1);
                MoveFragment.city=city1;
                movePresenter.initData("city",city1);
                SharedPrefsUtil.putValue(context,"area","");
            }
        }else {
            // A chosen area takes precedence over both cities. The list is queried by area, and
            // the label, already set by ShoppingReceiver, is left unchanged.
            movePresenter.initData("area",MoveFragment.area);
        }
    }

    @Override
    public void setMsg(String msg) {

    }


    /**
     * Static, so it can exist without a fragment instance, and it reaches the screen only through
     * the static fields.
     */
    public  static class ShoppingReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The area is stored even when no view exists yet. The label, the saved value and
                // the re-query happen only once tvAddress is set.
                area=intent.getStringExtra("area");
                if (tvAddress!=null){
                    tvAddress.setText(city+area);
                    SharedPrefsUtil.putValue(context,"area",area);
                    // Runs the lookup again, and since the static area field is now set,
                    // setLocation takes its area branch. homePresenter is static and is assigned
                    // in setPresenter.
                    homePresenter.location();
                }
            }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            // Clearing the area on hide means a chosen area lasts only while the fragment is
            // shown. The next show goes back to loading by city.
            area="";
        }else {
            homePresenter.location();
        }
    }
}
