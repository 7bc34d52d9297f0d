/*
 * Manages the user's tags as removable chips in a TagListView and saves the whole list after every
 * change. initView builds mTags from the comma-separated "tag" extra. Tapping a chip removes it,
 * and the add button opens a dialog whose text becomes a new chip. Both changes call initAction,
 * which joins the titles into a comma-separated string, sends it through EditUserInfo.editTags
 * and, on success, sets it as this activity's result. Each chip title carries a " ×" suffix that
 * initAction strips, so the displayed form and the saved form must stay in step.
 */
package com.quavifen.xiangui.fragment4.userinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.EditUserInfo;

import dao.ApiDao.PubStatus;

import java.util.ArrayList;
import java.util.List;

import tool.ToastUtil;

import view.tagview.Tag;
import view.tagview.TagListView;
import view.tagview.TagView;

public class TagActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.btn_click)
    Button btnClick;
    @Bind(R.id.tagview)
    TagListView tagview;
    /**
     * Holds the input of the most recently inflated dialog and is read back when that dialog's
     * positive button is pressed.
     */
    private EditText editText;
    /**
     * Shared by the TagListView, the removal listener, the add dialog and initAction; each change
     * to it is followed by setTags to redraw.
     */
    private List<Tag> mTags = new ArrayList<>();
    private EditUserInfo editUserInfo;
    /**
     * Holds the last joined string sent to the server; initAction writes it and the success
     * callback reads it.
     */
    private String tagname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        editUserInfo = new EditUserInfo();
        // This local hides the field, which stays empty until the first initAction.
        String tagname = getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(tagname)) {
            // For example, "run,read" gives chips "run ×" and "read ×"; an empty or missing extra
            // leaves the list empty.
            String[] tags = tagname.split(",");

            for (int i = 0; i < tags.length; i++) {
                Tag tag = new Tag();
                tag.setTitle(tags[i] + " ×");
                mTags.add(tag);
            }
        }
        tagview.setTagViewTextColorRes(R.color.white);
        tagview.setTags(mTags);
        tagview.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // Removing a chip saves at once; there is no separate save step.
                mTags.remove(tag);
                tagview.setTags(mTags);
                initAction();
            }
        });
    }

    private void initAction() {
        StringBuffer buffer = new StringBuffer();
        for (Tag i : mTags) {
            String title = i.getTitle();
            // Turns each suffix into a separator, so "run ×" and "read ×" become "run,read,".
            title = title.replace(" ×", ",");
            buffer.append(title);
        }
        // Drops the trailing comma to give "run,read"; with no tags the buffer is empty and "" is
        // saved.
        if (!TextUtils.isEmpty(buffer.toString())) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        tagname = buffer.toString();
        editUserInfo.editTags(tagname, new EditUserInfo.OnConnectFinishListener<PubStatus>() {

            @Override
            public void onSuccess(PubStatus statu) {
                int errorCode = statu.getErrcode();
                // Result code 1 with "tagname" is only set here, not delivered. The caller sees
                // the latest successfully saved list when this screen closes, and a failed save
                // keeps the previous result.
                if (errorCode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("tagname", tagname);
                    setResult(1, intent);
                }
                ToastUtil.show(TagActivity.this, statu.getMessage());
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.show(TagActivity.this, "标签保存失败，请检查网络后重试");
            }
        });
    }

    private void initTopView() {
        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("标签");
        pubLeft.setTypeface(font);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                LayoutInflater inflater = getLayoutInflater();
                // Each tap inflates a fresh dialog layout and repoints editText at its input, so
                // the positive callback reads the dialog now on screen.
                View dialog = inflater.inflate(R.layout.dialog_tag, null);
                editText = (EditText) dialog.findViewById(R.id.edt_input);
                new MaterialDialog.Builder(this)
                        .title("添加标签")
                        .customView(dialog, false)
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String mStr = editText.getEditableText().toString().trim();
                                // Input that is blank after trimming is refused with a toast, and
                                // nothing is added or saved.
                                if (!"".equals(mStr)) {
                                    Tag tag = new Tag();
                                    tag.setTitle(mStr + " ×");
                                    mTags.add(tag);
                                    tagview.setTags(mTags);
                                    initAction();
                                } else {
                                    ToastUtil.show(getApplicationContext(), "不允许为空");
                                }
                            }
                        }).
                        onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .show();
                break;
        }
    }
}
