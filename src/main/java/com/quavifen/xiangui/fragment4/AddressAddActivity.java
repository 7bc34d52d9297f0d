/*
 * Shows a form that adds a new address or edits an existing one, depending on the "alter" extra it
 * is started with. The region is chosen in ProvinceActivity, which is started for result 1001, and
 * onActivityResult stores the returned region ID in mProviceId. On submit the text fields are
 * trimmed and checked in a fixed order, and only the first failure is shown. If every check
 * passes, EditAddress sends the data. A server errcode of 0 closes the screen, and the server's
 * message is shown as a toast either way.
 */
package com.quavifen.xiangui.fragment4;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.EditAddress;
import com.quavifen.xiangui.operation.myInfo.EditUserInfo;
import com.quavifen.xiangui.province.ProvinceActivity;

import dao.ApiDao.ApiUseraddressList;
import dao.ApiDao.PubStatus;

import tool.ToastUtil;

/**
 * 添加地址
 */
public class AddressAddActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.ll_address_select)
    LinearLayout llAddressSelect;
    @Bind(R.id.add_address_name)
    EditText addAddressName;
    @Bind(R.id.add_address_phone)
    EditText addAddressPhone;
    @Bind(R.id.add_address_number)
    EditText addAddressNumber;
    @Bind(R.id.add_address_address)
    EditText addAddressAddress;

    /**
     * A single network helper is created in onCreate and used for both the add and the edit
     * request.
     */
    private EditAddress editAddress;
    /**
     * The value "0" means no region has been chosen, and the submit check rejects it. It is
     * replaced by the ID of the picked region, or by the existing address's city ID.
     */
    private String mProviceId ="0";

    /**
     * Read from the "type" extra, defaulting to 0, and passed on unchanged to addAddress.
     */
    private int type;

    private int alter; //正常还是修改地址;
    /**
     * The address being edited. It is only read from the intent when alter is 1, and its ID is
     * what tells editAddress which record to change.
     */
    private ApiUseraddressList.DataBean dataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        // Binding must come before initTopView and the prefill below, because both use the bound
        // views.
        ButterKnife.bind(this);

        initTopView();

        editAddress = new EditAddress();

       type =getIntent().getIntExtra("type",0);
       alter = getIntent().getIntExtra("alter", 0);

        // Fills the form from the passed address. mProviceId is taken from the city ID, so a city
        // ID of 42 becomes "42" and the region check passes without picking a region again.
        if (alter ==1)
        {
            dataBean = (ApiUseraddressList.DataBean) getIntent().getSerializableExtra("address");
            addAddressAddress.setText(dataBean.getStreet());
            addAddressPhone.setText(dataBean.getPhone()); // 电话
            addAddressNumber.setText(dataBean.getPostcode());// 邮编
            addAddressName.setText(dataBean.getFullname()); // 姓名
            tvProvince.setText(dataBean.getAddress()); // 所属地区
            mProviceId =""+dataBean.getCityid();
            btnAdd.setText("确认修改");
        }


    }

    private void initTopView() {
        // Uses the icon font so the back control's text shows as an icon glyph. The font is loaded
        // from assets each time the screen is created.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("地址管理");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18);

    }


    @OnClick({R.id.ll_address_select, R.id.pub_left, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_select:
                // The request code 1001 must match the check in onActivityResult, or the picked
                // region is ignored.
                startActivityForResult(new Intent(this, ProvinceActivity.class), 1001);
                break;
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_add:

                String address = addAddressAddress.getText().toString().trim();
                String name = addAddressName.getText().toString().trim();
                String number = addAddressNumber.getText().toString().trim();
                String phone = addAddressPhone.getText().toString().trim();

                // Only the first failing check sets the message. For example, a 10-character phone
                // number reports the phone error even if the postcode is empty too. The phone and
                // postcode checks test length only (11 and 6 characters), not whether the
                // characters are digits.
                String stErr = "";
                if (TextUtils.isEmpty(name))
                    stErr = "姓名不能为空";
                else if (TextUtils.isEmpty(phone) || phone.length() != 11)
                    stErr = "手机不能为空或格式不正确";
                else if (TextUtils.isEmpty(number) || number.length() != 6)
                    stErr = "邮编不能为空或格式不正确";
                else if (mProviceId.equals("0"))
                    stErr = "区域信息不能为空";
                else if (TextUtils.isEmpty(address))
                    stErr = "详细地址需要填写";
                // An empty message means every check passed. Otherwise the toast is shown and
                // nothing is sent.
                if (!TextUtils.isEmpty(stErr)) {
                    ToastUtil.show(this, stErr);
                    return;
                }
                // alter 0 adds a new address using type. Any other value goes to the edit path,
                // which needs dataBean's ID.
                if (alter == 0) {
                    Log.e("my",mProviceId);
                    editAddress.addAddress(type, name, phone, mProviceId, address, number, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                        @Override
                        public void onSuccess(PubStatus data) {
                            // The screen closes only when errcode is 0. The server's message is
                            // shown in both cases, so a rejected request leaves the form filled
                            // in.
                            if (data.getErrcode() == 0) {
                                finish();
                            }
                            ToastUtil.show(AddressAddActivity.this, data.getMessage());
                        }

                        // Errors show a short message here and the form stays open.
                        @Override
                        public void onError(Exception e) {
                            ToastUtil.show(AddressAddActivity.this, "网络请求失败，请重试");
                        }
                    });
                } else {

                    // Edit sends the existing record's ID in place of type, with the same field
                    // order as the add call.
                    editAddress.editAddress(dataBean.getId(), name, phone, mProviceId, address, number, new EditAddress.OnConnectFinishListener<PubStatus>() {
                        @Override
                        public void onSuccess(PubStatus data) {
                            if (data.getErrcode() == 0) {
                                finish();
                            }

                            ToastUtil.show(AddressAddActivity.this, data.getMessage());
                        }

                        @Override
                        public void onError(Exception e) {
                            // Same handling as the add path: a network failure keeps the form
                            // open.
                            ToastUtil.show(AddressAddActivity.this, "网络请求失败，请重试");
                        }
                    });

                }




                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the region picker's result is handled. A non-empty region name replaces mProviceId
        // with the returned ID. A name of "-1" still updates the ID but leaves the label
        // unchanged.
        if (requestCode == 1001) {
            Bundle extras = data.getExtras();
            String provice = extras.getString("provice").trim();
            if (!TextUtils.isEmpty(provice)) {
                mProviceId =extras.getString("proviceId").trim();
                if (!provice.equals("-1")) {
                    tvProvince.setText(provice);
                }
            }
        }
    }
}
