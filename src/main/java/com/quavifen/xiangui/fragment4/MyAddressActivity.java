/*
 * Menu screen for addresses. After binding its views it sets the title text and icon font, and
 * onClick either closes the screen or opens one of two address list screens with an explicit
 * Intent.
 */
package com.quavifen.xiangui.fragment4;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

public class MyAddressActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.ll_address_put)
    LinearLayout llAddressPut;
    @Bind(R.id.ll_address_send)
    LinearLayout llAddressSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Binding must follow setContentView and come before initTopView, which writes to pubTitle
        // and pubLeft.
        ButterKnife.bind(this);

        initTopView();
    }

    private void initTopView() {
        // Only the back icon uses the asset font; pubRight keeps the styling from its layout and
        // is not changed here.
        Typeface typeface=Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("我的地址");
        pubLeft.setTypeface(typeface);pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.ll_address_put, R.id.ll_address_send})
    public void onClick(View view) {
        // There is no default branch because the binder routes only the three annotated ids to
        // this method.
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.ll_address_put:
                // This screen stays on the back stack, so backing out of either list returns here.
                startActivity(new Intent(this,MyAddressPutActivity.class));
                break;
            case R.id.ll_address_send:
                startActivity(new Intent(this,MyAddressSendActivity.class));
                break;
        }
    }
}
