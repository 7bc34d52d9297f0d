/*
 * Second step of adding a bank card. It reads the card number and mobile from the starting intent,
 * and on create passes the mobile and the code button to GetMobileCode. Pressing next sends the
 * card number, mobile and entered code to AddBank when the code has six characters.
 */
package com.quavifen.xiangui.fragment4;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetMobileCode;
import com.quavifen.xiangui.operation.bank.AddBank;

import tool.ToastUtil;

public class BankAddCodeActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.edt_code)
    EditText edtCode;

    /**
     * Both default to empty, but onCreate overwrites them with the intent extras, which are null
     * if the starting intent did not carry them.
     */
    String mBankNUmber = "";
    String mMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add_code);
        ButterKnife.bind(this);
        mBankNUmber = getIntent().getStringExtra("banknumber");
        mMobile = getIntent().getStringExtra("mobile");
        initTopView();
        
        // Runs on every creation of the activity, including when the system recreates it.
        initGetMobileCode();
    }

    private void initGetMobileCode() {
        new GetMobileCode(BankAddCodeActivity.this,mMobile,btnCode);
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("银行卡");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_next:
                String mCode = edtCode.getEditableText().toString().trim();
                // Only the length is checked: "12345" shows the toast, while "123456" starts
                // AddBank. This screen is not finished here.
                if (mCode.length() == 6) {
                    new AddBank(BankAddCodeActivity.this,mBankNUmber,mMobile,mCode);
                }else{
                    ToastUtil.show(BankAddCodeActivity.this,"验证码必须为6位");
                }
                break;
        }
    }
}
