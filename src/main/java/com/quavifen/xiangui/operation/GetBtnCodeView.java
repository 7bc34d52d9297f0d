/*
 * A CountDownTimer bound to one button. Nothing runs until the caller invokes start(), and the
 * label restored at the end is the text the button had when the timer was constructed.
 */
package com.quavifen.xiangui.operation;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class GetBtnCodeView extends CountDownTimer {
    private Button mButton;
    private CharSequence mText;

    public GetBtnCodeView(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division floors, so 59400 ms left shows 59秒.
        mButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mText);
    }
}
