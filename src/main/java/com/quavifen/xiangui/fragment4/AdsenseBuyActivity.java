/*
 * Shows a screen for buying an ad, with a spinner filled by SpinnerAdapter, an amount view and a
 * total label. The back control closes the screen, and submit opens PayOnlineActivity. No values
 * from the form are passed on.
 */
package com.quavifen.xiangui.fragment4;

import adapter.SpinnerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

import view.NumberView;

//广告购买
public class AdsenseBuyActivity extends Activity {
	@Bind(R.id.adsen_back_tv)
	TextView adsenBackTv;
	@Bind(R.id.adsense_buy_sn)
	Spinner adsenseBuySn;
	@Bind(R.id.adsense_buy_num)
	NumberView adsenseBuyNum;
	@Bind(R.id.adsense_buy_toatle)
	TextView adsenseBuyToatle;
	@Bind(R.id.adsense_buy_submit)
	TextView adsenseBuySubmit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adsense_buy);
		// Binding must come before initView and the adapter setup, because both use the bound
		// fields.
		ButterKnife.bind(this);
		initView();
		adsenseBuySn.setAdapter(new SpinnerAdapter(this));
	}
	private void initView() {
		// Loads the icon font so the back control's text shows as a glyph.
		Typeface fontFace = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
		adsenBackTv.setTypeface(fontFace);
		adsenBackTv.setTextSize(18);
	}
	@OnClick({R.id.adsen_back_tv, R.id.adsense_buy_submit})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.adsen_back_tv:
			finish();
			break;
		case R.id.adsense_buy_submit:
			// Starts the payment screen without extras and keeps this screen on the back stack.
			startActivity(new Intent(this, PayOnlineActivity.class));
			break;
		}
	}
}
