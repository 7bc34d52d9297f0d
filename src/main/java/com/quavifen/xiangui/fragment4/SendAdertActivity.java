/*
 * Lets a user publish a keyword-and-link advertisement with one picture, or edit an existing one
 * when launched with the extra "type" set to 1. onCreate binds the views, then initView fills the
 * note text and, in edit mode, the saved ad's fields and picture. Tapping the image opens a
 * single-image picker, and onActivityResult decodes the pick at reduced size, writes a compressed
 * copy and keeps it in files. Tapping send checks the two text fields, shows a blocking progress
 * dialog and passes files to MyBusiness to add or edit. The callback closes the dialog and decides
 * whether to finish, go to payment or stay.
 */
package com.quavifen.xiangui.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiAdsAdd;
import dao.ApiDao.ApiAdsList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.bither.util.NativeUtil;

import tool.ImageTools;
import tool.ToastUtil;

public class SendAdertActivity extends Activity {
    @Bind(R.id.adertsend_back_tv)
    TextView adertsendBackTv;
    @Bind(R.id.sendadert_keyword_edt)
    EditText sendadertKeywordEdt;
    @Bind(R.id.sendadert_websit_edt)
    EditText sendadertWebsitEdt;
    @Bind(R.id.sendadert_img)
    ImageView sendadertImg;
    @Bind(R.id.tv_adsnote)
    TextView tvAdsnote;

    private static final int SCALE = 3;//照片缩小比例
    /**
     * Images to upload: empty until a pick succeeds, then the one compressed copy from the latest
     * pick.
     */
    private List<File> files = new ArrayList<>();
    private int typeid = 0;
    private MyBusiness myBusiness;
    private SweetAlertDialog pDialog;
    /**
     * Set only in edit mode, from the "data" extra; the edit request reads its id and first
     * thumbnail, so it must be present whenever type is 1.
     */
    private ApiAdsList.DataBean dataBean;

    private int type;//0为添加   1 为修改


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_alert);
        // Binding must come before initView, which writes to the bound fields at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Reads the note from the static data held by MainFragmentActivity, so that data must be
        // loaded before this screen opens.
        tvAdsnote.setText(MainFragmentActivity.data.getData().getAdsnote());

        myBusiness = new MyBusiness();
        type = getIntent().getIntExtra("type", 0);
        // In edit mode the form starts from the saved ad; getThumbpic() must hold at least one
        // entry, since element 0 is read here and again when sending.
        if (type == 1) {
            dataBean = (ApiAdsList.DataBean) getIntent().getSerializableExtra("data");
            sendadertKeywordEdt.setText(dataBean.getKeyword());
            sendadertWebsitEdt.setText(dataBean.getUrl());
            // NO_CACHE makes Picasso skip its memory cache, so the picture is fetched rather than
            // served from memory.
            Picasso.with(this).load("http://www.adimages.example/xiangui/" + dataBean.getThumbpic().get(0)).memoryPolicy(MemoryPolicy.NO_CACHE).into(sendadertImg);
        }
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        adertsendBackTv.setTypeface(iconfont);
        adertsendBackTv.setTextSize(18);
    }

    @OnClick({R.id.adertsend_back_tv, R.id.sendadert_buy_tv, R.id.sendadert_send_tv,R.id.sendadert_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adertsend_back_tv://返回
                finish();
                break;
            case R.id.sendadert_img:
                // Request code 1007 is the one onActivityResult handles; count(1) with single()
                // limits the result to one path.
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(this, 1007);
                break;
            case R.id.sendadert_buy_tv:
                startActivity(new Intent(this, AdsenseBuyActivity.class));
                break;
            case R.id.sendadert_send_tv://发布广告

                String website = sendadertWebsitEdt.getText().toString().trim();
                String keyWord = sendadertKeywordEdt.getText().toString().trim();

                String msg = "";
                // Keyword is checked before website, so with both empty only the keyword message
                // shows; trim() means spaces alone count as empty.
                if (TextUtils.isEmpty(keyWord)) {
                    msg = "关键字不能为空";
                } else if (TextUtils.isEmpty(website)) {
                    msg = "网址不能为空";
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(this, msg);
                    return;
                }
                // The dialog can't be cancelled, so the user can't act again while the request
                // runs; every callback below cancels it.
                pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                pDialog.setTitleText("玩命加载中...");
                pDialog.setCancelable(false);
                pDialog.show();

                if (type == 1) {
                    // Editing sends the ad id and its current first thumbnail name along with
                    // files, which is empty unless a new picture was picked.
                    myBusiness.editAds(dataBean.getId(), website, keyWord, dataBean.getThumbpic().get(0), files, new MyBusiness.OnConnectFinishListener<ApiAdsAdd>() {
                        @Override
                        public void onSuccess(ApiAdsAdd statu) {
                            // Errcode 0 closes the form, any other code keeps it open, and the
                            // server message is shown either way.
                            if (statu.getErrcode() == 0) {
                                finish();
                            }
                            ToastUtil.show(SendAdertActivity.this, statu.getMessage());
                            pDialog.cancel();
                        }

                        @Override
                        public void onError(Exception e) {
                            ToastUtil.show(SendAdertActivity.this, "网络错误");
                            pDialog.cancel();
                        }
                    });
                } else {
                    myBusiness.addAds(keyWord, website, files, new MyBusiness.OnConnectFinishListener<ApiAdsAdd>() {
                        @Override
                        public void onSuccess(ApiAdsAdd statu) {
                            // Errcode 1 passes the returned order id to PayOnlineActivity with
                            // type 0 and closes this form. Errcode 0 just closes it, and other
                            // codes leave it open for another try.
                            if (statu.getErrcode() == 1) {

                                Intent intent = new Intent(SendAdertActivity.this, PayOnlineActivity.class);
                                intent.putExtra("orderid", statu.getOrderid());
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                finish();

                            } else if (statu.getErrcode() == 0) {
                                finish();
                            }
                            ToastUtil.show(SendAdertActivity.this, statu.getMessage());
                            pDialog.cancel();

                        }

                        @Override
                        public void onError(Exception e) {
                            // A failure here only closes the dialog and leaves the form filled in.
                            pDialog.cancel();
                        }
                    });
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap smallBitmap = null;
        switch (requestCode) {
            case 1007:
                if (null != data) {
                    // Any exception here shows a message. Files is replaced only as the last step, so
                    // an earlier failure keeps the previous upload.
                    try {
                        // 取得返回的图片的地址
                        List<String> path = data.getStringArrayListExtra("select_result");
                        if (path.size() > 0) {
                            // 取得返回的图片的地址
                            File mFile = new File(path.get(0).toString());
                            if (mFile.exists()) {
                                // Copies go to a hidden .xiangui/photo folder on external storage,
                                // created on first use.
                                String mRootPath = Environment.getExternalStorageDirectory() + "/.xiangui/photo/";
                                File dirFirstFolder = new File(mRootPath);//新建一级主目录
                                if (!dirFirstFolder.exists()) {//如果不存在则创建
                                    dirFirstFolder.mkdirs();
                                }
                                // A random name for each pick means earlier copies are never
                                // overwritten; only the newest is referenced from files.
                                UUID uuid = UUID.randomUUID();
                                String savePath = mRootPath + uuid + ".jpg";
                                Bitmap mbitmap;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A sample size shrinks the bitmap at decode time, so a large
                                // photo is not loaded at full resolution.
                                options.inSampleSize = SCALE;
                                mbitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
                                // The file written at savePath is what gets uploaded; the
                                // on-screen preview is built separately from the decoded bitmap.
                                NativeUtil.compressBitmap(mbitmap, savePath);
                                // Width and height are divided by SCALE again with integer
                                // division: a decoded 1000×750 bitmap gives a 333×250 preview.
                                smallBitmap = ImageTools.zoomBitmap(mbitmap, mbitmap.getWidth() / SCALE, mbitmap.getHeight() / SCALE);
                                sendadertImg.setImageBitmap(smallBitmap);


                                File file = new File(savePath);
                                files.clear();
                                files.add(file);

                            } else ToastUtil.show(this, "文件不存在！");
                        }
                    } catch (Exception e) {
                        ToastUtil.show(this, "图片读取失败");
                    }
                }
                break;
        }

    }

    /**
     * Builds a crop request for the given image with a 1:1 aspect and 300×300 output. The result
     * is written to TempHeadPortrait.jpg on external storage and also returned as data, under
     * request code 1.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 8);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // output是存放裁剪的图片
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/TempHeadPortrait.jpg")));
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1);
    }
}
