/*
 * Screen for publishing a new item or editing an existing one, chosen by the "action" intent
 * extra. onCreate binds views, reads the type from the intent, builds the photo grid and radio
 * listeners, and in edit mode loads the item from the server and fills the form. Selections made
 * in other screens return through onActivityResult and are stored as view tags. onClick gathers
 * the form from these tags, and the photos from two parallel lists (bitmaps and their paths), and
 * hands everything to AddGoods or EditGoods as a publish or a draft.
 */
package com.quavifen.xiangui.add;

import adapter.PhotoGridViewAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.userinfo.TagActivity;
import com.quavifen.xiangui.operation.add.AddGoods;
import com.quavifen.xiangui.operation.add.EditGoods;
import com.quavifen.xiangui.operation.add.GetEditBean;
import com.quavifen.xiangui.operation.add.GetUserInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import dao.ApiDao.ApiGoodsShow;
import dao.ApiDao.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.bither.util.NativeUtil;

import okhttp3.Call;
import okhttp3.Response;

import open.PhotoDraweeView.PDVFullscreensActivity;

import tool.ImageTools;
import tool.PUB;
import tool.ToastUtil;

import view.CircleGridView;

public class AddGoodsActivity extends AppCompatActivity {

	/**
	 * Item type from the intent extra "typeid" (-1 when absent), overwritten by the server value
	 * in edit mode; value 1 hides the category, industry and tag rows.
	 */
	private int typeid;
	private String typename;
	@Bind(R.id.pub_left)
	TextView pubLeft;
	@Bind(R.id.pub_title)
	TextView pubTitle;
	@Bind(R.id.pub_right)
	TextView pubRight;
	@Bind(R.id.edt_title)
	EditText edtTitle;
	@Bind(R.id.ll_head)
	LinearLayout llHead;
	@Bind(R.id.edt_content)
	EditText edtContent;
	@Bind(R.id.edt_money)
	EditText edtMoney;
	@Bind(R.id.ll_type)
	LinearLayout llType;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.btn_add_temp)
	Button btnAddTemp;
	@Bind(R.id.tv_tags)
	TextView tvTags;
	@Bind(R.id.ll_tags)
	LinearLayout llTags;
	@Bind(R.id.noScrollgridview)
	CircleGridView noScrollgridview;
	@Bind(R.id.ll_type_industry)
	LinearLayout llTypeIndustry;
	@Bind(R.id.tv_typr_goods)
	TextView tvTyprGoods;
	@Bind(R.id.tv_typr_industry)
	TextView tvTyprIndustry;
	@Bind(R.id.rg_way0)
	RadioButton rgWay0;
	@Bind(R.id.rg_way1)
	RadioButton rgWay1;
	@Bind(R.id.rg_way)
	RadioGroup rgWay;
	@Bind(R.id.rg_condition0)
	RadioButton rgCondition0;
	@Bind(R.id.rg_condition1)
	RadioButton rgCondition1;
	@Bind(R.id.rg_condition2)
	RadioButton rgCondition2;
	@Bind(R.id.rg_condition)
	RadioGroup rgCondition;
	@Bind(R.id.rg_who0)
	RadioButton rgWho0;
	@Bind(R.id.rg_who1)
	RadioButton rgWho1;
	@Bind(R.id.rg_who)
	RadioGroup rgWho;
	@Bind(R.id.ll_address)
	LinearLayout llAddress;
	@Bind(R.id.btn_add)
	Button btnAdd;
	@Bind(R.id.tv_tagsinfo)
	TextView tvTagsinfo;
	private PhotoGridViewAdapter gvAdapter;
	/**
	 * 初始化，编辑模式变量
	 */
	private int action;//0为添加模式,1为编辑模式
	private int id;//编辑模式下的物品ID
	private List<String> mOldpics;
	private SweetAlertDialog pDialog;
	private ApiGoodsShow mBean ;
	private UserInfo mUserInfo;

	/**
	 * The order of the steps matters: initGetData must set typename before initTopView builds the
	 * title. gvAdapter must exist before initJudge starts the edit-mode load, whose callbacks
	 * notify the adapter.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_good);
		ButterKnife.bind(this);

		// onClick calls getTag().toString() on these three views, so they start with an empty tag
		// instead of null until a choice is made.
		tvTyprGoods.setTag("");
		tvAddress.setTag("");
		tvTyprIndustry.setTag("");

		initGetUserInfo();
		initGetData();
		initTopView();
		initPhotoGridView();
		initOnCheckedChangeListener();
		initJudge();
	}

	/**
	 * A missing "action" extra defaults to 0 (add mode). In edit mode an id of 0 is treated as a
	 * bad transfer, so only a toast is shown and nothing is loaded.
	 */
	private void initJudge() {
		action = getIntent().getIntExtra("action",0);
		Logger.d("action:" + action);
		if (action == 1 ) {
			id = getIntent().getIntExtra("id",0);
			if(id != 0){
				initJudeDo();
			}else {
				ToastUtil.show(this,"ID传输有误");
			}
		}
	}

	/**
	 * The progress dialog cannot be cancelled, so both callbacks dismiss it. On success,
	 * initEditViewBind fills the form from the loaded item.
	 */
	private void initJudeDo(){
		pubTitle.setText("修改物品");
		pDialog = new SweetAlertDialog(AddGoodsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
		pDialog.setTitleText("数据载入中...");
		pDialog.setCancelable(false);
		pDialog.show();
		GetEditBean mGetEdit = new GetEditBean();
		mGetEdit.ApiGoodsShow(new GetEditBean.OkGoFinishListener() {
			@Override
			public void onSuccess(String s, Object bean) {
				Logger.d(s);
				mBean = (ApiGoodsShow) bean;
				initEditViewBind();
				pDialog.dismiss();
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				Logger.e(response.toString());
				pDialog.dismiss();
			}
		}, id);
	}

	/**
	 * Copies the loaded item into the form and, like onActivityResult, keeps the server ids in
	 * view tags so onClick reads them the same way in both modes.
	 */
	private void initEditViewBind(){
		ApiGoodsShow.DataBean mData = mBean.getData();
		edtTitle.setText(mData.getTitle());
		edtContent.setText(mData.getContent());
		tvTyprGoods.setText(mData.getClassname());
		tvTyprGoods.setTag(mData.getClassid());
		edtMoney.setText(mData.getPrice());
		tvAddress.setText(mData.getGoodsloc());
		tvAddress.setTag(mData.getAddressid());
		tvTyprIndustry.setText(mData.getIndclassname());
		tvTyprIndustry.setTag(mData.getIndclass());
		tvTags.setText(mData.getTagattr());

		int putmode = mData.getPutmode();
		int condition = mData.getCondition();
		int myrole = mData.getMyrole();
		// The server's type replaces the intent's typeid, and initSetLayout runs again so the
		// hidden rows match the stored item.
		typeid = mData.getTid();

		initSetLayout();

		Logger.d("putmode:"+putmode+" condition:"+condition+" myrole:"+myrole);

		// The group tags are set from the server values directly, because check() only fires the
		// change listener when the selection actually changes. The if chains then select the
		// matching button; a value outside 0-1 or 0-2 leaves the group as it was.
		rgWay.setTag(putmode);
		rgCondition.setTag(condition);
		rgWho.setTag(myrole);

		if(putmode==0)rgWay.check(rgWay0.getId());
		else if(putmode==1)rgWay.check(rgWay1.getId());

		if(condition==0)rgCondition.check(rgCondition0.getId());
		else if(condition==1)rgCondition.check(rgCondition1.getId());
		else if(condition==2)rgCondition.check(rgCondition2.getId());

		if(myrole==0)rgWho.check(rgWho0.getId());
		else if(myrole==1)rgWho.check(rgWho1.getId());

		// mCopyOldpics keeps the original server names so that onClick can later split the grid
		// into kept and newly added pictures. list_path starts with every old name, and the names
		// are then reordered as their bitmaps arrive.
		mOldpics = mData.getOldpic();
		list_path.clear();
		lists.clear();
		mCopyOldpics.addAll(mOldpics);
		list_path.addAll(mOldpics);
		for(int i=0;i<mOldpics.size();i++){
			final String path = mOldpics.get(i);
			if(path!=null&&!path.isEmpty()){
				// Old pictures are fetched by relative name under the files URL. Requests are
				// tagged with this activity. Bitmaps are appended only when a download yields one,
				// and the path moves to the bitmap's index, so a picture and its path line up.
				final String url = "http://www.shop.example/files/"+path;
				Logger.d(url);
				((GetRequest) OkGo.get(url).tag(this))
					.execute(new BitmapCallback() {
						@Override public void onSuccess(Bitmap bitmap, Call call, Response response) {
							if(bitmap!=null) {
								list_path.remove(path);
								// Example with old names [a, b, c] where b arrives first: removing
								// b gives [a, c], and inserting it at index 0 gives [b, a, c] with
								// lists=[bmpB]. When a arrives, the list becomes [b, c] and then
								// [b, a, c], so the first lists.size() paths always match the
								// loaded bitmaps.
								list_path.add(lists.size(), path);
								lists.add(bitmap);
								gvAdapter.notifyDataSetChanged();
							}
						}
					});
			}
		}
		// This runs while the downloads are still pending. The callbacks capture their own path
		// and work on list_path, so clearing this list does not affect them.
		mOldpics.clear();


	}

	/**
	 * The user key falls back to an empty string when the login data chain throws. mUserInfo is
	 * filled asynchronously, so initTags must check it for null; the method runs again from
	 * onResume after onCreate.
	 */
	private void initGetUserInfo(){
		String UserKey = "";
		try {
			UserKey = MainFragmentActivity.data.getData().getUserkey();
		} catch (Exception ex) {
			Logger.w(ex.toString());
		}
		GetUserInfo mGetUserInfo = new GetUserInfo(AddGoodsActivity.this, UserKey);
		mGetUserInfo.setFinishListener(new GetUserInfo.DataFinishListener() {
			@Override public void dataFinishSuccessfully(UserInfo data) {
				mUserInfo = data;
			}
		});
	}

	/**
	 * Default tags (way 1, condition 2, who 0) give onClick a value before any button is touched.
	 * Each listener then copies the checked button's own tag onto its group, so the group tag is
	 * what gets submitted.
	 */
	private void initOnCheckedChangeListener(){
		rgWay.setTag(1);
		rgCondition.setTag(2);
		rgWho.setTag(0);

		rgWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				//根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) AddGoodsActivity.this.findViewById(radioButtonId);
				rgWay.setTag(rb.getTag());
				Logger.d(rb.getTag());
			}
		});

		rgCondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				//根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) AddGoodsActivity.this.findViewById(radioButtonId);
				rgCondition.setTag(rb.getTag());
				Logger.d(rb.getTag());
			}
		});

		rgWho.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				//根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) AddGoodsActivity.this.findViewById(radioButtonId);
				rgWho.setTag(rb.getTag());
				Logger.d(rb.getTag());
			}
		});
	}

	private void initGetData() {
		typeid = getIntent().getIntExtra("typeid",-1);
		typename = getIntent().getStringExtra("typename");
		initSetLayout();
	}

	/**
	 * Only hides the rows and never shows them again, so calling it twice cannot undo the hiding.
	 */
	private void initSetLayout() {
		if(typeid == 1){
			llType.setVisibility(View.GONE);
			llTypeIndustry.setVisibility(View.GONE);
			llTags.setVisibility(View.GONE);
			tvTagsinfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Two parallel lists: lists holds the grid bitmaps and list_path holds the path at the same
	 * index. The path is either a local file path or an old server file name, and every add in
	 * this class appends to both to keep the indices aligned.
	 */
	private List<Bitmap> lists = new ArrayList<>();
	private List<String> list_path = new ArrayList<>();
	private List<String> mCopyOldpics = new ArrayList<>();
	/**
	 * The grid shows one cell past the last bitmap, so this count is also the position of the add
	 * cell that opens the gallery.
	 */
	private int getDataSize(){
		return lists == null ? 0 : lists.size();
	}

	/**
	 * The limit is the number of free slots out of nine, so with 3 pictures shown up to 6 more can
	 * be picked. Request code 2001 is handled in onActivityResult.
	 */
	private void initPhotoSel(){
		// 进入相册
		PictureSelector.create(this)
			.openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
			.maxSelectNum(9-lists.size())// 最大图片选择数量 int
			.imageSpanCount(3) // 每行显示个数 int
			.hideBottomControls(true)
			.selectionMode(PictureConfig.MULTIPLE) // 多选
			.previewImage(true) // 是否可预览图片 true or false
			.isCamera(true) // 是否显示拍照按钮 true or false
			.isZoomAnim(true) // 图片列表点击 缩放效果
			.sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
			.isGif(false)// 是否显示gif图片 true or false
			.freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
			.compress(true)// 是否压缩
			.cropCompressQuality(90)// 裁剪压缩质量
			.minimumCompressSize(200)// 小于200kb的图片不压缩
			.synOrAsy(true)//同步true或异步false 压缩
			.forResult(2001);//结果回调onActivityResult code
	}

	/**
	 * A tap on the cell just past the last bitmap opens the picker; any other tap opens that
	 * picture full screen with a transition animation.
	 */
	private void initPhotoGridView() {
		gvAdapter = new PhotoGridViewAdapter(AddGoodsActivity.this,lists);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==getDataSize()){
					// 进入相册
					initPhotoSel();
				}else {
					Intent mIntent = new Intent(AddGoodsActivity.this, PDVFullscreensActivity.class);
					if(action==0)mIntent.putExtra("url","file://"+list_path.get(position));
					else {
						int ListPathlength = list_path.get(position).replace("storage","").length();
						int ListPathgetNormalSize = list_path.get(position).length();
						if(ListPathlength != ListPathgetNormalSize){
							mIntent.putExtra("url","file://"+list_path.get(position));
						}else {
							mIntent.putExtra("url", "http://www.shop.example/files/" + list_path.get(position));
						}
					}
					startActivity(mIntent);
					AddGoodsActivity.this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
				}
			}
		});
		noScrollgridview.setAdapter(gvAdapter);
		gvAdapter.setList(lists,list_path);
	}

	/**
	 * Every result is first forwarded to UMShareAPI. Codes 1003, 1004 and 1006 come from the
	 * category, industry and address pickers; each needs both "id" and "content" to be non-empty
	 * after trimming before the text and tag are updated.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1003:
				Bundle bundle1 = data.getExtras();
				String mId_goods = bundle1.getString("id").trim();
				String mContent_goods = bundle1.getString("content").trim();
				if(!mId_goods.equals("")&&!mContent_goods.equals("")){
					tvTyprGoods.setText(mContent_goods);
					tvTyprGoods.setTag(mId_goods);
				}
				break;
			case 1004:
				Bundle budle2 = data.getExtras();
				String mId_industry = budle2.getString("id").trim();
				String mContent_industry = budle2.getString("content").trim();
				if(!mId_industry.equals("")&&!mContent_industry.equals("")){
					tvTyprIndustry.setText(mContent_industry);
					tvTyprIndustry.setTag(mId_industry);
				}
				break;
			case 1006:
				Bundle budle3 = data.getExtras();
				String mId_address = budle3.getString("id").trim();
				String mContent_address = budle3.getString("content").trim();
				if(!mId_address.equals("")&&!mContent_address.equals("")){
					tvAddress.setText(mContent_address);
					tvAddress.setTag(mId_address);
				}
				break;
			case 2001:
				// 图片选择结果回调
				List<LocalMedia> LocalMediaselectList = PictureSelector.obtainMultipleResult(data);
				Logger.d(LocalMediaselectList.toString());

					// Only compressed picks are kept, and each one appends its path and bitmap
					// together. An inSampleSize of 4 decodes at a quarter of the width and height,
					// so a 4000x3000 file becomes a 1000x750 bitmap.
					if (LocalMediaselectList.size() > 0) {
						Logger.d("PathList>>>size>>>"+LocalMediaselectList.size());
						for (LocalMedia mLocalMedia:LocalMediaselectList) {
							if (mLocalMedia.isCompressed()) {
								list_path.add(mLocalMedia.getCompressPath());
								//The other way to load bitmap in an effective way:
								final BitmapFactory.Options options = new BitmapFactory.Options();
								options.inSampleSize = 4;
								Bitmap smallBitmap = BitmapFactory.decodeFile(mLocalMedia.getCompressPath(),options);
								lists.add(smallBitmap);
							}else {
								Logger.d( "图片未压缩成功" );
							}
						}
						gvAdapter.setList(lists,list_path);
					}
				break;
		}
	}

	/**
	 * Divisor used by initPhotoHandle when scaling; it is static and rewritten on each call that
	 * gets past the size check.
	 */
	private static int SCALE = 3;//照片缩小比例
	/**
	 * Files over 1024*1024 bytes are decoded at 1/4 size, saved through NativeUtil to a new
	 * UUID-named .jpg in the app folder, and then divided by 4, so 4000x3000 becomes 1000x750 and
	 * then 250x187 (integer division). Smaller files keep their own path and are decoded in full
	 * and halved. If the size check throws, the full decode is divided by whatever SCALE was last
	 * set.
	 */
	private void initPhotoHandle(String mPath){
		File mFile = new File(mPath);
		if(mFile.exists()){
			String mRootPath = Environment.getExternalStorageDirectory() + "/.xiangui/photo/";//保存路径
			File dirFirstFolder = new File(mRootPath);//新建文件夹
			if(!dirFirstFolder.exists())dirFirstFolder.mkdirs();//判断文件夹是否存在
			UUID uuid = UUID.randomUUID();//创建ID
			String savePath = mRootPath+uuid+".jpg";//拼接保存路径
			Bitmap mbitmap;
			try {
				if(PUB.getFileSize(mFile)>1024*1024){//如果大于1m，进行压缩
					SCALE = 4;
					//The other way to load bitmap in an effective way:
					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;
					mbitmap = BitmapFactory.decodeFile(mPath,options);

					NativeUtil.compressBitmap(mbitmap, savePath);
				}else {//如果小于1M,不管辙，直接转化
					SCALE = 2;
					mbitmap = BitmapFactory.decodeFile(mPath);//转换照片
					savePath = mPath;//直接用照片
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				mbitmap = BitmapFactory.decodeFile(mPath);
			}
			//缩小图片,否则易出现OOM
			final Bitmap smallBitmap = ImageTools.zoomBitmap(mbitmap, mbitmap.getWidth()/SCALE, mbitmap.getHeight()/SCALE);
			mbitmap.recycle();//回收
			lists.add(smallBitmap);
			list_path.add(savePath);
		}
	}

	//配置最顶端
	private void initTopView(){
		// pubLeft is drawn with the bundled icon font, so its text shows as an icon glyph.
		Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
		pubTitle.setText("发布"+typename);
		pubLeft.setTypeface(iconfont);
		pubLeft.setTextSize(18);
	}

	/**
	 * Every form value is read before the switch, even for the back and navigation clicks. This
	 * needs the non-null tags set in onCreate and initOnCheckedChangeListener. The photo paths
	 * come from the adapter's own list, not from list_path.
	 */
	@OnClick({R.id.pub_left,R.id.ll_type, R.id.ll_type_industry, R.id.ll_address, R.id.ll_tags,R.id.btn_add_temp, R.id.btn_add})
	public void onClick(View view) {
		Intent mIntent = new Intent(this,CategoryActivity.class);
		//获取UserKey
		String UserKey = "";
		try {
			UserKey = MainFragmentActivity.data.getData().getUserkey();
		} catch (Exception ex) {
			Logger.w(ex.toString());
		}
		//获取typeid
		int typeIds =  typeid;
		//获取标题
		String edtTitle_str = edtTitle.getEditableText().toString().trim();
		//获取内部简介
		String edtContent_str = edtContent.getEditableText().toString().trim();
		//获取图片文件
		List<File> list = new ArrayList<>();
		List<String> listPath = gvAdapter.mGetListPath.getListPath();
		for (String path: listPath) {
			list.add(new File(path));
		}
		//获取金额
		String edtMoney_str = edtMoney.getEditableText().toString().trim();
		//获取物品
		String tvTyprGoods_id = tvTyprGoods.getTag().toString();
		String tvAddress_id = tvAddress.getTag().toString();
		String tvTyprIndustry_id = tvTyprIndustry.getTag().toString();
		String tvTags_str = tvTags.getText().toString();
		String rgWay_str = rgWay.getTag().toString();
		String rgCondition_str = rgCondition.getTag().toString();
		String rgWho_str = rgWho.getTag().toString();

		//生成弹窗进度条
		pDialog = new SweetAlertDialog(AddGoodsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		pDialog.setCancelable(false);

		switch (view.getId()) {
			case R.id.pub_left :
				finish();
				break;
			case R.id.ll_type://物品分类
				mIntent.putExtra("title","物品类别");
				startActivityForResult(mIntent,1003);
				break;
			case R.id.ll_type_industry://行业分类
				mIntent.putExtra("title","行业分类");
				startActivityForResult(mIntent,1004);
				break;
			case R.id.ll_address://发货地址
				Intent mIntentAdd = new Intent(this,AddressSelectActivity.class);
				mIntentAdd.putExtra("title","选择发货地址");
				startActivityForResult(mIntentAdd,1006);
				break;
			case R.id.ll_tags://标签
				initTags();
				break;
			case R.id.btn_add://发布商品
				// isshow is 1 for publishing and 0 for a draft; apart from that and the button
				// passed in, the two cases build the same request.
				int isshow = 1;
				pDialog.setTitleText("发布中...");
				if (action==0){
					new AddGoods(this,btnAdd,pDialog,UserKey,typeIds,edtTitle_str,edtContent_str, list, edtMoney_str,tvTyprGoods_id,tvTyprIndustry_id,rgWay_str,rgCondition_str,rgWho_str,tvAddress_id,tvTags_str,isshow);
				}else {
					// In edit mode, same holds the old server names still in the grid and notSame
					// holds the new local paths, and only the new paths become files to upload.
					// For example, old [a.jpg, b.jpg] and grid [a.jpg, /storage/x.jpg] give same
					// [a.jpg] and upload only x.jpg.
					List<String> same = getSame(listPath, mCopyOldpics);//相同的值
					List<String> notSame = getNotSame(listPath, mCopyOldpics);//不同的值
					list.clear();
					for (String path: notSame) {
						list.add(new File(path));
					}
					new EditGoods(this,btnAdd,pDialog,UserKey, typeIds, edtTitle_str, edtContent_str, list, edtMoney_str, tvTyprGoods_id, tvTyprIndustry_id, rgWay_str, rgCondition_str, rgWho_str, tvAddress_id, tvTags_str , isshow, id, same);

				}
				break;
			case R.id.btn_add_temp://发布草稿
				int isshow1 = 0;//草稿箱，所以关闭显示选项
				pDialog.setTitleText("保存草稿中...");
				if (action==0){
					new AddGoods(this,btnAddTemp,pDialog,UserKey,typeIds,edtTitle_str,edtContent_str, list, edtMoney_str,tvTyprGoods_id,tvTyprIndustry_id,rgWay_str,rgCondition_str,rgWho_str,tvAddress_id,tvTags_str,isshow1);
				}else {
					List<String> same = getSame(listPath, mCopyOldpics);//相同的值
					List<String> notSame = getNotSame(listPath, mCopyOldpics);//不同的值
					list.clear();
					for (String path: notSame) {
						list.add(new File(path));
					}
					new EditGoods(this,btnAddTemp,pDialog,UserKey, typeIds, edtTitle_str, edtContent_str, list, edtMoney_str, tvTyprGoods_id, tvTyprIndustry_id, rgWay_str, rgCondition_str, rgWho_str, tvAddress_id, tvTags_str , isshow1, id, same);
				}
				break;
	}
	}

	/**
	 * 取交集
	 * @param list1
	 * @param list2
	 * @return
	 */
	public static List<String> getSame(List<String> list1, List<String> list2) {
		// Loops over the shorter list and keeps each element found in the other, so the result
		// follows the shorter list's order, and a repeated element is added once per occurrence in
		// that list. contains makes the cost the product of the two sizes.
		List<String> result = new ArrayList<String>();
		if(list1.size()>=list2.size()){
			for(String string : list2){
				if(list1.contains(string)){
					result.add(string);
				}
			}
		}else{
			for(String string : list1){
				if(list2.contains(string)){
					result.add(string);
				}
			}
		}
		return result;
	}

	/**
	 * 取差值
	 * @param list1
	 * @param list2
	 * @return
	 */
	public static List<String> getNotSame(List<String> list1, List<String> list2) {
		// Whichever branch runs, the result is the elements of list1 that do not occur in list2,
		// in list1's order; an empty list2 returns all of list1.
		List<String> result = new ArrayList<String>();
		if(list1.size()>=list2.size()){
			for(String string : list1){
				if(!list2.contains(string)){
					result.add(string);
				}
			}
		}else{
			for(String string : list1){
				if(!list2.contains(string)){
					result.add(string);
				}
			}
		}
		return result;
	}

	/**
	 * Shows the user's comma-separated tags as a multi-choice list with nothing checked. This
	 * needs mUserInfo from initGetUserInfo; until that arrives, only a toast is shown.
	 */
	private void initTags() {
		final List<String> sComItemString = new ArrayList<>();
		if (mUserInfo == null) {
			ToastUtil.show(this,"用户信息载入中");
			return;
		}
		final String str = mUserInfo.getData().getTagname();//获取标签
		final String[] sArray = str.split(",");//按逗号拆分标签
		sComItemString.clear();
		// 选择回调
		DialogInterface.OnMultiChoiceClickListener callback = new DialogInterface.OnMultiChoiceClickListener() {
			@Override public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				// Choices are recorded in click order, and unchecking removes the first equal
				// string, so duplicate tag names share one entry.
				if (isChecked) {
					sComItemString.add(sArray[which]);
				} else {
					sComItemString.remove(sArray[which]);
				}
			}
		};
		// 确定按钮回调
		DialogInterface.OnClickListener callback_yes = new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// List.toString joins the entries with ", " inside brackets, so choosing x then y
				// gives "[x, y]" and then "x, y", which is the value onClick submits.
				String tagattr = sComItemString
					.toString()
					.replace("[", "")
					.replace("]", "");// 清除前后括号
				tvTags.setText(tagattr);
			}
		};

		// Opens TagActivity with the current tag string under request code 4. The refreshed tags
		// are fetched again through initGetUserInfo in onResume.
		DialogInterface.OnClickListener callback_add = new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(getApplicationContext(),TagActivity.class);
				intent.putExtra("tag",str);
				startActivityForResult(intent,4);
			}
		};
		// 创建选择框
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("请选择标签");
		dialog.setMultiChoiceItems(sArray, null, callback);
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确定", callback_yes);
		dialog.setNeutralButton("新增标签",callback_add);
		dialog.show();
	}

	@Override public void onResume() {
		super.onResume();
		initGetUserInfo();
	}

	/**
	 * Cancels the image downloads started in initEditViewBind, which are tagged with this
	 * activity, so their callbacks do not touch the grid after the screen is gone.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		OkGo.getInstance().cancelTag(this);
	}
}
