/*
 * Shows one item the user is about to buy, lets them change the delivery address and payment
 * method, and submits the order. onCreate reads the item id and type from the launching intent. A
 * display request chosen by that type then fills the views and stores the default address id in
 * myrecId and the response's type in source. Choosing another address goes through
 * AddressSelectActivity and back through onActivityResult with request code 1005, which overwrites
 * myrecId. The confirm button sends id, myrecId, the payment tag kept on the radio group and
 * source; on success it hands over to OrderBuyActivity and closes this screen.
 */
package com.quavifen.xiangui.fragment1;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddressSelectActivity;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.order.OrderBuyActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiGoodsOrder;
import dao.ApiDao.ApiGoodsShowcall;
import dao.ApiDao.ApiServiceShowcall;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * 购买物流界面
 */
public class BuyGoodsActivity extends AppCompatActivity {

    @Bind(R.id.buygoods_address_tv)
    TextView buygoodsAddressTv;
    @Bind(R.id.buygoods_make_sure)
    TextView buygoodsMakeSure;
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.buygoods_sdv)
    SimpleDraweeView buygoodsSdv;
    @Bind(R.id.buygoods_title_tv)
    TextView buygoodsTitleTv;
    @Bind(R.id.buygoods_price_tv)
    TextView buygoodsPriceTv;
    @Bind(R.id.buygoods_name_tv)
    TextView buygoodsNameTv;
    @Bind(R.id.buygoods_namePhone_tv)
    TextView buygoodsNamePhoneTv;
    @Bind(R.id.buygoods_rl)
    LinearLayout buygoodsRl;
    @Bind(R.id.buygoods_online)
    RadioButton buygoodsOnline;
    @Bind(R.id.buygoods_offline)
    RadioButton buygoodsOffline;
    @Bind(R.id.buygoods_rg)
    RadioGroup buygoodsRg;
    @Bind(R.id.buygoods_pay_total)
    TextView buygoodsPayTotal;

    /**
     * Item id taken from the intent extra "id". It selects both the item shown and the item
     * ordered.
     */
    private int ID;
    /**
     * Item type taken from the intent. Only 1 and 2 trigger a display request; any other value
     * leaves the screen unfilled.
     */
    private int typeid;
    /**
     * Delivery address id as a String. It is first set from the default address in the display
     * response, then replaced by whatever onActivityResult receives, and it stays null until one
     * of those runs.
     */
    private String myrecId;
    /**
     * Type reported by the display response, not the intent's typeid. It is sent as the last order
     * argument and stays 0 if no display request succeeded.
     */
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_goods);
        // Binding must follow setContentView so the views exist, and must precede init because
        // initView uses the bound fields immediately.
        ButterKnife.bind(this);

        ID = getIntent().getExtras().getInt("id", 0);//获取详情id，不传值默认为0
        typeid = getIntent().getExtras().getInt("typeid", 0);//获取类型，1.普通商品；2.服务
        init();
    }

    private void init() {
        initView();

        if (typeid==1){//普通商品
            initGetApiGoodsShowcall();

        }else if (typeid==2){//服务
            initApiServiceShowcall();
        }

    }

    /**
     * 服务展示
     */
    private void initApiServiceShowcall() {
        // The request is asynchronous, so the listener fills the views later. Until then the
        // title, price and address views show whatever the layout gives them.
        new GetActionBean(this).ApiServiceShowcall(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiServiceShowcall mBean = (ApiServiceShowcall) bean;
                // A nonzero errcode is ignored silently: the views stay as they were and myrecId
                // and source stay unset.
                if (mBean.getErrcode() == 0) {
                    ApiServiceShowcall.DataBean mData = mBean.getData();
                    String Url = mData.getThumbpic();
                    Logger.d("Url:" + Url);
                    buygoodsSdv.setImageURI(Url);
                    buygoodsTitleTv.setText(mData.getTitle());
                    // The price text is the yuan sign followed by the value, so a price of 25
                    // shows as ￥25. The pay total repeats the same value, meaning the total is one
                    // unit at the listed price.
                    buygoodsPriceTv.setText("￥" + mData.getPrice());
                    buygoodsPayTotal.setText("￥" + mData.getPrice());

                    buygoodsNameTv.setText(mData.getMyrec().getFullname() + "  " + mData.getMyrec().getPhone());//收货人
                    // Province, city, area and street are joined with no separator between them.
                    buygoodsAddressTv.setText(mData.getMyrec().getProvince()+mData.getMyrec().getCity()+mData.getMyrec().getArea()+mData.getMyrec().getStreet());
                    // Concatenating with an empty string converts the id to the String form that
                    // the order request takes.
                    myrecId = "" + mData.getMyrec().getId();
                    source = mData.getTypeid();
                    Logger.d("source:getTypeid" + source);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                ToastUtil.show(getApplicationContext(),e.toString());
            }
        }, ID);
    }

    /**
     * 商品展示
     */
    private void initGetApiGoodsShowcall() {
        // Same flow as the service branch, but with the goods request and bean type. Both branches
        // write the same views and fields, so whichever one runs decides myrecId and source.
        new GetActionBean(this).ApiGoodsShowcall(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiGoodsShowcall mBean = (ApiGoodsShowcall) bean;
                if (mBean.getErrcode() == 0) {
                    ApiGoodsShowcall.DataBean mData = mBean.getData();
                    String Url = mData.getThumbpic();
                    Logger.d("Url:" + Url);
                    buygoodsSdv.setImageURI(Url);
                    buygoodsTitleTv.setText(mData.getTitle());
                    buygoodsPriceTv.setText("￥" + mData.getPrice());
                    buygoodsPayTotal.setText("￥" + mData.getPrice());

                    buygoodsNameTv.setText(mData.getMyrec().getFullname() + "  " + mData.getMyrec().getPhone());//收货人
                    buygoodsAddressTv.setText(mData.getMyrec().getProvince()+mData.getMyrec().getCity()+mData.getMyrec().getArea()+mData.getMyrec().getStreet());
                    myrecId = "" + mData.getMyrec().getId();
                    source = mData.getTypeid();
                    Logger.d("source:getTypeid" + source);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                ToastUtil.show(getApplicationContext(),e.toString());
            }
        }, ID);
    }

    private void initView() {
        //使用字体图标
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        // Both TextViews use the bundled iconfont asset, so the text the layout gives them renders
        // as icons from that font.
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);

        buygoodsNamePhoneTv.setTypeface(iconfont);
        buygoodsNamePhoneTv.setTextSize(18);

        // The order request reads the payment method from the group's tag rather than from the
        // buttons. This listener is the only code here that keeps that tag current.
        buygoodsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取当前被选中的RadioButton的id
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据id获取RadioButton实例
                RadioButton rb = (RadioButton) BuyGoodsActivity.this.findViewById(radioButtonId);
                // 把选中按钮的tag（支付方式）记到RadioGroup上
                buygoodsRg.setTag(rb.getTag());
                Logger.d(rb.getTag());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("requestCode:" + requestCode);
        // Only request 1005, the address picker started in onClick, is handled. resultCode is not
        // checked, so any return whose extras hold id, content and nameinfo updates the address.
        switch (requestCode) {
            case 1005:
                Bundle bundle = data.getExtras();
                String mId_address = bundle.getString("id").trim();
                String mContent_address = bundle.getString("content").trim();
                String mNameinfo = bundle.getString("nameinfo").trim();//姓名电话
                // An empty id or empty address text keeps the current address; for example,
                // returning with id "" leaves myrecId and both views unchanged.
                if (!mId_address.equals("") && !mContent_address.equals("")) {
                    buygoodsNameTv.setText(mNameinfo);
                    buygoodsAddressTv.setText(mContent_address);
                    myrecId = mId_address;
                }
                break;
        }
    }

    @OnClick({R.id.pub_left, R.id.buygoods_rl, R.id.buygoods_make_sure})
    public void onClick(View view) {
        // Reached through the binder's debounced listeners for the three ids named in the
        // annotation.
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.buygoods_rl://选择收货地址
                Intent mIntent = new Intent(this, AddressSelectActivity.class);
                mIntent.putExtra("title", "选择收货地址");
                // 1005 must match the case in onActivityResult, or the chosen address is never
                // applied.
                startActivityForResult(mIntent, 1005);
                break;
            case R.id.buygoods_make_sure:
                initApiGoodsOrder();
                break;
        }
    }

    /**
     * 生成物流订单
     */
    private void initApiGoodsOrder() {
        int id = ID;
        String addr_id = myrecId;
        // Reads the tag the radio listener stored, so the order uses whichever payment button was
        // checked last.
        String online = buygoodsRg.getTag().toString();
        new GetActionBean(this).ApiGoodsOrder(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiGoodsOrder mBean = (ApiGoodsOrder) bean;
                // On success, the order id, pay status and payment url go to OrderBuyActivity and
                // this screen finishes, so going back skips the confirmation page. On failure the
                // server's message is shown and the user stays here to try again.
                if (mBean.getErrcode() == 0) {
                    String getID = mBean.getOrderid();
                    int getPaystatus = mBean.getPaystatus();
                    String getUrl=mBean.getUrl();
                    Intent mIntent = new Intent(getApplicationContext(), OrderBuyActivity.class);//购买订单
                    mIntent.putExtra("id", getID);//跳转界面传值
                    mIntent.putExtra("paystatus", getPaystatus);//跳转界面传值
                    mIntent.putExtra("url", getUrl);//跳转界面传值
                    startActivity(mIntent);
                    finish();
                } else {
                    ToastUtil.show(getApplicationContext(),mBean.getMessage());
                }
            }

            // Request failures show the error as a toast.
            @Override
            public void onError(Call call, Response response, Exception e) {

                ToastUtil.show(getApplicationContext(),e.toString());
            }
        }, id, addr_id, online, source);
    }

}
