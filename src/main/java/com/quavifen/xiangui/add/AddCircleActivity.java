/*
 * Form for creating a circle: it collects a head image, a name, an industry category and a
 * description, and sends them with GetActionBean.ApiCircleAdd. The image is chosen with
 * MultiImageSelector (request 100), cropped by the system crop activity into a fixed file (request
 * 1008), and its path is kept in imgHead's tag. The category comes from CategoryActivity (request
 * 1004), with its id kept in tvIndustryType's tag. The add button reads both tags back, so those
 * two results must arrive before a submission.
 */
package com.quavifen.xiangui.add;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import dao.ApiDao.PubStatus;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class AddCircleActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.edt_circle_name)
    EditText edtCircleName;
    @Bind(R.id.tv_industry_type)
    TextView tvIndustryType;
    @Bind(R.id.ll_industry_type)
    LinearLayout llIndustryType;
    @Bind(R.id.edt_circle_info)
    EditText edtCircleInfo;
    @Bind(R.id.btn_add)
    Button btnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        ButterKnife.bind(this);
        initTopView();
    }

    private void initTopView() {
        // The icon font gives pubLeft its glyph; createFromAsset throws if the file is missing
        // under assets/iconfont.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("建立圈子");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.ll_head, R.id.ll_industry_type, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.ll_head:
                // Single mode with the camera offered; the picked path returns to onActivityResult
                // under request code 100.
                MultiImageSelector.create(this)
                        .showCamera(true) // show camera or not. true by default
                        .single() // single mode
                        .start(this, 100);
                break;
            case R.id.ll_industry_type:
                Intent mIntent = new Intent(this, CategoryActivity.class);
                // The title extra labels the category screen, and its result comes back under 1004
                // with "id" and "content" extras.
                mIntent.putExtra("title", "行业分类");
                startActivityForResult(mIntent, 1004);
                break;
            case R.id.btn_add:
                String title = edtCircleName.getEditableText().toString();
                String indclass = tvIndustryType.getTag().toString();
                String tag = edtCircleInfo.getEditableText().toString();
                // The image path comes from imgHead's tag, which is set only after a successful
                // crop under request 1008.
                File file = new File(imgHead.getTag().toString());
                GetActionBean mBean = new GetActionBean(this);
                mBean.ApiCircleAdd(new GetActionBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object bean) {
                        Logger.d(s);
                        PubStatus mBean = (PubStatus) bean;
                        // Errcode 0 closes the form; the server message is shown as a toast on
                        // success and failure alike.
                        if (mBean.getErrcode() == 0) {
                            finish();
                        }
                        ToastUtil.show(getApplicationContext(), mBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.e(e.toString());
                    }
                }, title, tag, indclass, file);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                try {
                    // A cancelled picker can return null data, and the catch turns that, or any
                    // other failure here, into a log line.
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (path.size() > 0) {
                        Logger.d(path.toString());
                        // Single mode, so only the first path is used.
                        File mFile = new File(path.get(0).toString());
                        if (mFile.exists()) {
                            // aspectX and aspectY of 8 and 8 give a 1:1 square crop, scaled to 300
                            // by 300 pixels and written as JPEG to TempHeadCircle.jpg in external
                            // storage; the result returns under 1008.
                            Intent intent = new Intent("com.android.camera.action.CROP");
                            intent.setDataAndType(Uri.fromFile(mFile), "image/*");
                            intent.putExtra("crop", "true");
                            intent.putExtra("aspectX", 8);
                            intent.putExtra("aspectY", 8);
                            intent.putExtra("outputX", 300);
                            intent.putExtra("outputY", 300);
                            intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/TempHeadCircle.jpg")));
                            intent.putExtra("outputFormat", "JPEG");
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, 1008);
                        } else {
                            ToastUtil.show(getApplicationContext(), "文件不存在！");
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(ex.toString());
                }

                break;
            case 1004:
                Bundle bundle2 = data.getExtras();
                // Both values are trimmed and must be non-empty; an empty id or label leaves the
                // previous choice in place.
                String mId_industry = bundle2.getString("id").trim();
                String mContent_industry = bundle2.getString("content").trim();

                if (!mId_industry.equals("") && !mContent_industry.equals("")) {
                    tvIndustryType.setText(mContent_industry);
                    tvIndustryType.setTag(mId_industry);
                }
                break;
            case 1008:
                File file = new File(Environment.getExternalStorageDirectory(), "/TempHeadCircle.jpg");
                // A cancelled crop or a missing output file leaves imgHead and its tag unchanged.
                if (resultCode != RESULT_OK || !file.exists()) {
                    break;
                }
                String savePath = file.getPath();
                // The tag is how btn_add finds the file to upload.
                imgHead.setTag(savePath);

                Logger.d("savePath>>>" + savePath);
                Picasso.with(getApplicationContext())
                        .load(Uri.fromFile(file))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(imgHead);
                break;
        }
    }
}
