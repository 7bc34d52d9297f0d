/*
 * Manages one circle, whose id arrives in the launching Intent and is passed to every API call and
 * child screen started from here. Row taps go through onClick. Some rows open list screens. Two
 * rows start a single-image pick; the result returns to onActivityResult, is cropped by the system
 * crop action, and is uploaded as the head or background picture. Two rows open MaterialDialog
 * prompts that lead to dissolving the circle or inviting a phone number. Server replies come back
 * through GetActionBean listeners as a PubStatus, where errcode 0 marks success, and each
 * onSuccess toasts the server's message.
 */
package com.quavifen.xiangui.fragment2;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import dao.ApiDao.PubStatus;
import dao.MessageEvent;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import tool.ToastUtil;

/**
 * 功能说明：圈子管理
 */

public class CircleManageActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.ll_audit)
    LinearLayout llAudit;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.ll_out)
    LinearLayout llOut;
    @Bind(R.id.ll_blacklist)
    LinearLayout llBlacklist;
    @Bind(R.id.ll_circle_bg)
    LinearLayout llCircleBg;
    @Bind(R.id.ll_make_over)
    LinearLayout llMakeOver;
    @Bind(R.id.ll_dissolve)
    LinearLayout llDissolve;
    @Bind(R.id.img_head)
    ImageView imgHead;
    /**
     * Circle id read in onCreate. It stays 0 when the Intent has no "id" extra, and that 0 is then
     * sent to the API calls as is.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_manage);
        ButterKnife.bind(this);
        // The id is read before any click can be handled, so every handler below sees its final
        // value.
        id = getIntent().getIntExtra("id", 0);

        initTopView();
    }

    private void initTopView() {
        // pubLeft's text is drawn with the bundled icon font. The binder attaches no listener to
        // pubLeft, so the listener set here is its only click handler.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("圈子管理");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results (1008, 1009) are ignored unless they are RESULT_OK, so a cancelled crop
        // uploads nothing. Picker codes 100 and 101 pass through whatever the result code; if data
        // is null there, the exception is caught and logged in those cases.
        if ((requestCode == 1008 || requestCode == 1009) && resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Head picture picked: the first selected path is cropped to a square before upload.
            // An empty selection does nothing.
            case 100:
                try {
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (path.size() > 0) {
                        Logger.d(path.toString());
                        final File mFile = new File(path.get(0).toString());
                        if (mFile.exists()) {
                            // Starts the system crop action with the picked file as its source.
                            // The crop writes to TempHeadCircle.jpg on external storage, the same
                            // path that case 1008 later uploads.
                            Intent intent = new Intent("com.android.camera.action.CROP");
                            intent.setDataAndType(Uri.fromFile(mFile), "image/*");
                            intent.putExtra("crop", "true");
                            // An aspect of 8:8 is a 1:1 ratio, which matches the 300 x 300 output.
                            intent.putExtra("aspectX", 8);
                            intent.putExtra("aspectY", 8);
                            intent.putExtra("outputX", 300);
                            intent.putExtra("outputY", 300);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/TempHeadCircle.jpg")));
                            intent.putExtra("outputFormat", "JPEG");// 返回格式
                            // return-data also asks for the bitmap in the result. Case 1008
                            // ignores data and reads only the file.
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, 1008);
                        } else {
                            // A selected path that no longer exists on disk is reported with a
                            // toast, and no crop is started.
                            ToastUtil.show(getApplicationContext(), "文件不存在！");
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(ex.toString());
                }
                break;
            // Background picture picked: the same flow as case 100, but cropped to 2:1 and written
            // to TempBgCircle.jpg, the file that case 1009 uploads.
            case 101:
                try {
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (path.size() > 0) {
                        Logger.d(path.toString());
                        final File mFile = new File(path.get(0).toString());
                        if (mFile.exists()) {
                            Intent intent = new Intent("com.android.camera.action.CROP");
                            intent.setDataAndType(Uri.fromFile(mFile), "image/*");
                            intent.putExtra("crop", "true");
                            intent.putExtra("aspectX", 2);
                            intent.putExtra("aspectY", 1);
                            // 600 x 300 keeps the 2:1 ratio set by aspectX and aspectY, since 600
                            // / 300 = 2.
                            intent.putExtra("outputX", 600);
                            intent.putExtra("outputY", 300);
                            intent.putExtra("return-data", false);
                            intent.putExtra("noFaceDetection", true); // no face detection
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/TempBgCircle.jpg")));
                            startActivityForResult(intent, 1009);
                        } else {
                            ToastUtil.show(getApplicationContext(), "文件不存在！");
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(ex.toString());
                }
                break;
            case 1008:
                // Rebuilds the same path the crop wrote to; the result Intent is not read here.
                final File file = new File(Environment.getExternalStorageDirectory(), "/TempHeadCircle.jpg");
                String savePath = file.getPath();
                Logger.d("savePath>>>" + savePath);
                // Uploads the cropped file with the circle id and 0, where case 1009 passes 1 with
                // the background file. The head preview updates only when errcode is 0.
                new GetActionBean(CircleManageActivity.this).ApiCircleEditpic(new GetActionBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object bean) {
                        Logger.d(s);
                        PubStatus mBean = (PubStatus) bean;
                        if (mBean.getErrcode() == 0) {
                            // NO_CACHE skips Picasso's memory cache. The file path is the same
                            // after every crop, so a bitmap cached for that URI from an earlier
                            // crop would otherwise be shown again.
                            Picasso.with(getApplicationContext())
                                    .load(Uri.fromFile(file))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(imgHead);
                        }
                        ToastUtil.show(getApplicationContext(), mBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are only logged here and the user sees no toast, unlike in case
                        // 1009.
                        Logger.e(e.toString());
                    }
                }, id, 0, file);
                break;
            case 1009:
                // url only feeds the log line below. It starts empty and stays empty if reading
                // the extra throws, for example when data is null.
                String url = "";
                try {
                    url = data.getStringExtra("output");
                } catch (Exception ex) {
                    Logger.w(ex.toString());
                }
                Logger.d("url>>>" + url);

                final File file2 = new File(Environment.getExternalStorageDirectory(), "/TempBgCircle.jpg");
                String savePath2 = file2.getPath();
                Logger.d("savePath2>>>" + savePath2);
                // The same upload call, with 1 instead of 0 and the background file. No view on
                // this screen shows the background, so success only toasts the server message.
                new GetActionBean(CircleManageActivity.this).ApiCircleEditpic(new GetActionBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object bean) {
                        Logger.d(s);
                        PubStatus mBean = (PubStatus) bean;
                        if (mBean.getErrcode() == 0) {

                        }
                        ToastUtil.show(getApplicationContext(), mBean.getMessage());

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.e(e.toString());
                        ToastUtil.show(getApplication(),e.toString());
                    }
                }, id, 1, file2);
                break;
        }
    }

    /**
     * One handler serves all eight rows through the binder's listeners, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.ll_head, R.id.ll_audit, R.id.ll_add, R.id.ll_out, R.id.ll_blacklist, R.id.ll_circle_bg, R.id.ll_make_over, R.id.ll_dissolve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // Request code 100 routes this pick to the square head crop in onActivityResult.
                // count(1) together with single() limits the pick to one image.
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(CircleManageActivity.this, 100);
                break;
            case R.id.ll_audit:
                // The four list screens (audit, out, blacklist, make over) each receive the circle
                // id under the "id" key.
                Intent mIntent = new Intent(getApplicationContext(), ListAuditActivity.class);
                mIntent.putExtra("id",id);
                startActivity(mIntent);
                break;
            case R.id.ll_add:
                // Opens the dialog that invites a phone number to join.
                initAddCircle();
                break;
            case R.id.ll_out:
                Intent mIntentout = new Intent(getApplicationContext(), ListOutActivity.class);
                mIntentout.putExtra("id",id);
                startActivity(mIntentout);
                break;
            case R.id.ll_blacklist:
                Intent mIntentblack = new Intent(getApplicationContext(), ListBlacklistActivity.class);
                mIntentblack.putExtra("id",id);
                startActivity(mIntentblack);
                break;
            case R.id.ll_circle_bg:
                // Request code 101 routes this pick to the 2:1 background crop.
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(CircleManageActivity.this, 101);
                break;
            case R.id.ll_make_over:
                Intent mIntentmake = new Intent(getApplicationContext(), ListMakeOverActivity.class);
                mIntentmake.putExtra("id",id);
                startActivity(mIntentmake);
                break;
            case R.id.ll_dissolve:
                // Dissolving runs only from the positive button. The negative callback is empty,
                // so that button just closes the dialog.
                new MaterialDialog.Builder(CircleManageActivity.this)
                        .title("温馨提示")
                        .content("你确定要解散圈子么？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                initApiCircleCircledel();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Asks the server to delete circle id. On errcode 0 it posts the refresh event, then finishes
     * this activity and the one held in the static CircleMainActivity.main, in that order.
     */
    private void initApiCircleCircledel() {
        new GetActionBean(CircleManageActivity.this).ApiCircleCircledel(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    initEventBus();
                    finish();
                    CircleMainActivity.main.finish();
                }
                // The toast uses the application context, so it still shows after both activities
                // are finished on success.
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are only logged, and the screen stays open.
                Logger.e(e.toString());
            }
        }, id);
    }

    /**
     * Posts a MessageEvent of type 3001 on the default EventBus, where subscribers that check the
     * type can pick it up.
     */
    private void initEventBus() {
        MessageEvent me = new MessageEvent();
        me.setMsg("返回刷新");
        me.setType(3001);
        EventBus.getDefault().post(me);
    }

    /**
     * Holds the EditText of the most recently opened invite dialog. The positive callback reads
     * this field, so the field must be set before the dialog shows.
     */
    private EditText edt_addUsername;

    private void initAddCircle() {
        // A new EditText is made for each opening, because a view can have only one parent and the
        // old one stays attached to the earlier dialog.
        edt_addUsername = new EditText(this);
        // The phone input type shows a phone keypad for entering the number.
        edt_addUsername.setInputType(InputType.TYPE_CLASS_PHONE);
        new MaterialDialog.Builder(CircleManageActivity.this)
                .title("请输入手机号码邀请加入")
                .customView(edt_addUsername, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Trimming removes spaces around the typed number before it is sent.
                        String sAddUsername = edt_addUsername.getEditableText().toString().trim();
                        initApiCircleInvitation(sAddUsername);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * Invites the given phone number into circle id. The outcome is shown only as the server's
     * message, and nothing on the screen changes on success.
     */
    private void initApiCircleInvitation(String sAddUsername) {
        new GetActionBean(CircleManageActivity.this).ApiCircleInvitation(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {

                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are only logged, so a failed invite shows nothing to the user.
                Logger.e(e.toString());
            }
        }, id, sAddUsername);
    }

}
