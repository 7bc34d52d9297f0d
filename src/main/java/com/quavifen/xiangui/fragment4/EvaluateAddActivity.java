/*
 * Shows the screen for adding an evaluation. onCreate sets the layout, binds the header views and
 * btn_click, then sets the header title and styles the left view. A click on the header's left
 * view finishes the activity.
 */
package com.quavifen.xiangui.fragment4;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

public class EvaluateAddActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.btn_click)
    Button btnClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_add);
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {

    }

    private void initTopView() {
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("评价");
        pubLeft.setTypeface(mTypeface);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click})
    public void onClick(View view) {
        // Both ids arrive here through the bound listeners, so the switch picks the action from
        // the clicked view's id; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                break;
        }
    }
}
