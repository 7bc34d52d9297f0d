/*
 * Feedback form. onCreate first checks the shared MainFragmentActivity.data: on error code -1000
 * it opens LoginActivity and closes both this screen and MainFragmentActivity.main, otherwise it
 * shows the form. Submitting trims the text, shows a toast and stops if the result is empty, and
 * otherwise posts the text through GetActionBean.ApiProposalAdd, whose listener reports the
 * outcome.
 */
package com.quavifen.xiangui.fragment4;

import android.content.Intent;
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

import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;

import dao.ApiDao.PubStatus;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class OpinionActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.btn_click)
    Button btnClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainFragmentActivity.data and MainFragmentActivity.main are static and must already be
        // set when this screen opens.
        if (MainFragmentActivity.data.getErrcode()==-1000){
            startActivity(new Intent(this,LoginActivity.class));
            // In this branch no layout is set and ButterKnife.bind is never called, so the bound
            // fields stay null; nothing reads them because the screen finishes at once and no
            // clicks can arrive.
            finish();MainFragmentActivity.main.finish();
        }else {
            setContentView(R.layout.activity_opinion);
            ButterKnife.bind(this);

            initTopView();
        }

    }

    private void initTopView() {
        Typeface typeface=Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("意见反馈");
        pubLeft.setTypeface(typeface);pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                // Because of the trim, input made only of spaces counts as empty and takes the
                // else branch.
                String sContent=edtContent.getEditableText().toString().trim();
                if (sContent.length()>0) {
                    new GetActionBean(this).ApiProposalAdd(new GetActionBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String result, Object bean) {
                            PubStatus mBean=(PubStatus) bean;
                            // Error code 0 closes the form; any other code keeps it open so the
                            // text can be sent again, and the server message is shown in both
                            // cases.
                            if (mBean.getErrcode()==0)
                                finish();
                            // The application context keeps the toast independent of this
                            // activity, which may already be finishing after the line above.
                            ToastUtil.show(getApplicationContext(),mBean.getMessage());
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On a request failure the form stays open and the exception text is
                            // shown.
                            ToastUtil.show(getApplicationContext(),e.toString());
                        }
                    },sContent);
                }else {
                    // Empty or blank input never reaches the network call.
                    ToastUtil.show(this,"请输入内容");
                }
                break;
        }
    }
}
