/*
 * Runs a form that publishes a goods request or, when the intent carries action 1 and a nonzero
 * id, edits an existing one whose data GetEditBean fetches into the fields. Pictures sit in two
 * index-aligned lists shared with PhotoGridViewAdapter: bitmaps in lists, and local paths or
 * server names in list_path. Category and address come back from child activities as text plus an
 * id kept in the view's tag. onClick gathers every field and passes it to AddNeedGoods, or for an
 * edit to EditNeedGoods with the pictures split into kept server names and new files.
 */
package com.quavifen.xiangui.add;

import adapter.PhotoGridViewAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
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
import com.quavifen.xiangui.operation.add.AddNeedGoods;
import com.quavifen.xiangui.operation.add.EditNeedGoods;
import com.quavifen.xiangui.operation.add.GetEditBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import dao.ApiDao.ApiDemandShow;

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

public class AddNeedGoodsActivity extends AppCompatActivity {
    /**
     * Request code for the picture picker, matched by the first case in onActivityResult; it must
     * stay distinct from 1003 and 1006.
     */
    public static final int IMAGE_CallBack = 1;
    private PhotoGridViewAdapter gvAdapter;
    /**
     * Bitmaps shown in the grid, where the bitmap at index i belongs to the path at index i of
     * list_path.
     */
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Paths parallel to lists: local file paths for picked pictures, and bare server names for an
     * edited request's existing pictures.
     */
    private List<String> list_path = new ArrayList<>();
    private SweetAlertDialog pDialog;
    /**
     * Divisor that initPhotoHandle uses to shrink width and height; it is static, so every
     * instance shares it and it keeps the last value set.
     */
    private static int SCALE = 3;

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
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.edt_money)
    EditText edtMoney;
    @Bind(R.id.noScrollgridview)
    CircleGridView noScrollgridview;
    @Bind(R.id.rg_goods0)
    RadioButton rgGoods0;
    @Bind(R.id.rg_goods1)
    RadioButton rgGoods1;
    @Bind(R.id.rg_goods)
    RadioGroup rgGoods;
    @Bind(R.id.btn_add_temp)
    Button btnAddTemp;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    //参数
    private int action;//0为发布物品需求,1为修改物品需求
    /**
     * Id of the request being edited, read only when action is 1, with 0 treated as absent.
     */
    private int id;
    private ApiDemandShow mBean;
    /**
     * Old picture names from the server response, emptied at the end of initEditViewBind.
     */
    private List<String> mOldpics;
    /**
     * Copy of the old picture names kept for submission, where it decides which grid paths are
     * existing server pictures and which are new files.
     */
    private List<String> mCopyOldpics = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_need_goods);
        ButterKnife.bind(this);

        // Both tags start as empty strings because onClick calls getTag().toString() on them, and
        // a null tag would throw if the user submits before choosing a category or address.
        tvType.setTag("");
        tvAddress.setTag("");
        // Order matters: initTopView sets the create title that initJudeDo later replaces in edit
        // mode, the grid adapter exists before edit data arrives and calls notifyDataSetChanged,
        // and the radio listener is registered before initEditViewBind checks a button so the
        // group's tag follows it.
        initTopView();
        initPhotoGridView();
        initOnCheckedChangeListener();
        initJudge();
    }

    private void initJudge() {
        // Defaults to 0, so a missing extra opens the create form.
        action = getIntent().getIntExtra("action", 0);
        Logger.d("action:" + action);
        if (action == 1) {
            //初始化编辑界面,并初始化绑定数据
            id = getIntent().getIntExtra("id", 0);
            // With action 1 but no id, only a toast appears and nothing is loaded.
            if (id != 0) {
                initJudeDo();
            } else {
                ToastUtil.show(this, "ID传输有误");
            }
        }
    }

    private void initJudeDo() {
        //修饰
        pubTitle.setText("修改物品需求");
        // The progress dialog cannot be cancelled and is dismissed in both callbacks, so it blocks
        // the form until the load finishes or fails.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("数据载入中...");
        pDialog.setCancelable(false);
        pDialog.show();

        //获取编辑数据
        GetEditBean getEditBean = new GetEditBean();
        getEditBean.ApiDemandShow(new GetEditBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                // The bean is cast to ApiDemandShow, so GetEditBean must deliver that type for
                // this call, and the fields are filled before the dialog closes.
                mBean = (ApiDemandShow)bean;
                initEditViewBind();
                pDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                Logger.e(response.toString());
                pDialog.dismiss();
            }

        },id);
    }

    private void initEditViewBind() {
        ApiDemandShow.DataBean mData = mBean.getData();
        edtTitle.setText(mData.getTitle());
        edtContent.setText(mData.getContent());
        tvType.setText(mData.getClassname());
        // Ids go into the tags, where onClick reads them back as classid and addressid, while the
        // visible text carries the names.
        tvType.setTag(mData.getClassid());
        edtMoney.setText(mData.getPrice());
        tvAddress.setText(mData.getDemandloc());
        tvAddress.setTag(mData.getAddressid());

        int putmode = mData.getPutmode();
        // Only putmode 0 and 1 select a button, and any other value leaves the group's existing
        // selection and tag. check fires the change listener, which copies the button's tag into
        // rgGoods.
        if (putmode == 0) {
            rgGoods.check(rgGoods0.getId());
        } else if (putmode == 1) {
            rgGoods.check(rgGoods1.getId());
        }
        //绑定oldpic并复制一份在mCopyOldpics，然后删除Oldpic
        mOldpics = mData.getOldpic();

        //图片处理开始
        list_path.clear();
        lists.clear();

        // The copy and the path list must be filled before mOldpics is cleared below; each
        // download callback captures its own name in path, so clearing does not affect it.
        mCopyOldpics.addAll(mOldpics);
        list_path.addAll(mOldpics);
        // Downloads are asynchronous, so bitmaps reach lists in arrival order, and each name moves
        // to its bitmap's index in list_path. A failed download adds nothing to lists while its
        // name stays in list_path, after the shown ones.
        for (int i = 0; i < mOldpics.size(); i++) {
            final String path = mOldpics.get(i);
            // Null or empty names are not downloaded but remain in list_path.
            if (path != null && !path.isEmpty()) {
                String url = "http://www.images.example/files/" + path;
                Logger.d(url);
                //初始化图片,并添加到lists（刷新GridView适配器）
                OkGo.<Bitmap>get(url)//
                        .tag(this)//
                        .execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                                if (bitmap != null) {
                                    // Example with names [a, b, c]: if b arrives first, list_path
                                    // becomes [b, a, c] and lists [B]; then c gives [b, c, a] and
                                    // [B, C], so index i again pairs the i-th bitmap with its
                                    // name. remove drops only the first equal name.
                                    list_path.remove(path);
                                    list_path.add(lists.size(), path);
                                    lists.add(bitmap);
                                    gvAdapter.notifyDataSetChanged();
                                }

                            }
                        });
            }
        }
        // Runs right after the downloads are queued, not after they finish.
        mOldpics.clear();
    }

    private void initOnCheckedChangeListener() {
        //设置当前的状态值
        rgGoods.setTag(0);
        rgGoods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Looks up the checked button by id and stores whatever tag it carries in the
                // group, which onClick later sends as putmode.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) AddNeedGoodsActivity.this.findViewById(radioButtonId);
                rgGoods.setTag(rb.getTag());
                Logger.d(rb.getTag());
            }
        });
    }

    /**
     * Number of bitmaps; onItemClick treats the grid position equal to this count, one past the
     * last picture, as the cell that opens the picker.
     */
    private int getDataSize() {
        return lists == null ? 0 : lists.size();
    }

    private void initPhotoSel() {
        // Opens a multi-select gallery with a camera entry for at most nine pictures in total, for
        // example 5 more when 4 are shown. Compression is requested because onActivityResult keeps
        // only entries the picker marks as compressed, and the result returns under
        // IMAGE_CallBack.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - lists.size())
                .imageSpanCount(3)
                .hideBottomControls(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .isGif(false)
                .freeStyleCropEnabled(true)
                .compress(true)
                .cropCompressQuality(90)
                .minimumCompressSize(200)
                .synOrAsy(true)
                .forResult(IMAGE_CallBack);
    }

    private void initPhotoGridView() {
        gvAdapter = new PhotoGridViewAdapter(this, lists);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == getDataSize()) {
                    initPhotoSel();
                } else {
                    Intent mIntent = new Intent(AddNeedGoodsActivity.this, PDVFullscreensActivity.class);
                    // In create mode the paths come from the gallery picker, so each one is opened
                    // as a local file.
                    if(action==0){
                        mIntent.putExtra("url", "file://" + list_path.get(position));
                    }else {
                        // The length comparison tests whether the path contains "storage":
                        // "/storage/emulated/0/p.jpg" shrinks by seven characters and opens as a
                        // local file, while a server name without that word loads from the image
                        // host.
                        int length = list_path.get(position).replace("storage", "").length();
                        int length1 = list_path.get(position).length();
                        if (length != length1) {
                            mIntent.putExtra("url", "file://" + list_path.get(position));
                        } else {
                            mIntent.putExtra("url", "http://www.images.example/files/" + list_path.get(position));
                        }

                    }
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

                }
            }
        });
        noScrollgridview.setAdapter(gvAdapter);
        // Hands both lists to the adapter, and onActivityResult calls setList again after
        // appending picked pictures.
        gvAdapter.setList(lists, list_path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI before the request code is examined.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMAGE_CallBack://获取得到图片路径
                // 图片选择完成之后的返回结果
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Logger.d(selectList.toString());
                if (selectList.size() > 0) {
                    Logger.d("PathList>>>size>>>" + selectList.size());
                    for (LocalMedia mLocalMedia : selectList) {
                        // Entries without a compressed file are skipped, so they appear in neither
                        // list and the two lists stay aligned.
                        if (mLocalMedia.isCompressed()) {
                            list_path.add(mLocalMedia.getCompressPath());
                            //设置缩放
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 4 decodes at a quarter of the width and height, a
                            // sixteenth of the pixels, for the thumbnail, while the stored path is
                            // the full compressed file.
                            options.inSampleSize = 4;
                            Bitmap smallBitmap = BitmapFactory.decodeFile(mLocalMedia.getCompressPath(), options);
                            lists.add(smallBitmap);
                        } else {
                            Logger.d("图片未压缩成功");
                        }
                    }
                    gvAdapter.setList(lists, list_path);

                }
                break;
            case 1003://选择物品类别activity
                Bundle bundle2 = data.getExtras();
                String mId_goods = bundle2.getString("id").trim();
                String mContent_goods = bundle2.getString("content").trim();
                // The category screen returns id and content extras, and both must be non-empty
                // after trimming, otherwise the previous choice stays.
                if (!mId_goods.equals("") && !mContent_goods.equals("")) {
                    tvType.setText(mContent_goods);
                    tvType.setTag(mId_goods);
                }

                break;
            case 1006://选择发货地址activity
                Bundle bundle = data.getExtras();
                String mId_address = bundle.getString("id").trim();
                String mContent_address = bundle.getString("content").trim();
                // The same rule holds for the address screen, whose id becomes tvAddress's tag and
                // later addressid.
                if (!mId_address.equals("") && !mContent_address.equals("")) {
                    tvAddress.setText(mContent_address);
                    tvAddress.setTag(mId_address);
                }
                break;
        }
    }


    //图片处理
    private void initPhotoHandle(String mPath) {
        File mFile = new File(mPath);
        Bitmap mbitmap;
        // Only existing files are handled, so a missing path adds nothing to either list.
        if (mFile.exists()) {
            String mRootPath = Environment.getExternalStorageDirectory() + "/.xiangui/photo/";
            File dirFirstFolder = new File(mRootPath);
            if (!dirFirstFolder.exists()) {
                dirFirstFolder.mkdirs();
            }
            UUID uuid = UUID.randomUUID();
            String savePath = mRootPath + uuid + ".jpg";
            try {
                // Files over 1,048,576 bytes are decoded at a quarter size, written compressed to
                // a new UUID-named jpg in the photo folder and shrunk by 4 again, while smaller
                // ones keep their own path and are shrunk by 2.
                if (PUB.getFileSize(mFile) > 1024 * 1024) {
                    SCALE = 4;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    mbitmap = BitmapFactory.decodeFile(mPath, options);
                    NativeUtil.compressBitmap(mbitmap, savePath);
                } else {
                    SCALE = 2;
                    mbitmap = BitmapFactory.decodeFile(mPath);
                    savePath = mPath;//图片不大,无需压缩,直接设置路径
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the full file is decoded and SCALE keeps whatever value it last held.
                mbitmap = BitmapFactory.decodeFile(mPath);
            }
            // Example: a 2000 by 1500 bitmap with SCALE 2 becomes 1000 by 750, and the source
            // bitmap is recycled once the smaller copy exists.
            Bitmap smallBitmap = ImageTools.zoomBitmap(mbitmap, mbitmap.getWidth() / SCALE, mbitmap.getHeight() / SCALE);
            //按SCALE缩小图片宽度和高度
            mbitmap.recycle();
            lists.add(smallBitmap);
            list_path.add(savePath);
        }
    }


    private void initTopView() {
//        图标处理
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        //标题
        pubTitle.setText("发布物品需求");
        // pubLeft is drawn with the bundled icon font at 18sp.
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.btn_add, R.id.ll_type, R.id.ll_address, R.id.btn_add_temp, R.id.pub_left})
    public void onClick(View view) {
        //获取userkey;
        String userkey = MainFragmentActivity.data.getData().getUserkey();
        //获取标题
        String title = edtTitle.getEditableText().toString().trim();
        //获取内容
        String content = edtContent.getEditableText().toString().trim();
        //获取图片集合
        List<File> pics = new ArrayList<>();
        // All values are read before the switch, even for the category, address and back clicks
        // that do not use them. The pictures sent are the paths the adapter holds, in its order,
        // and the two tags yield "" when nothing was picked.
        List<String> listPath = gvAdapter.mGetListPath.getListPath();
        for (String path : listPath) {
            pics.add(new File(path));
        }
        //获取发货地址addressid
        String addressid = tvAddress.getTag().toString();
        //获取价格
        String price = edtMoney.getEditableText().toString().trim();
        //获取类别ID
        String classid = tvType.getTag().toString();
        //获取类型ID
        int typeid = 0;
        //获取模式
        String putmode = rgGoods.getTag().toString();

        // A new dialog is built on each click, given a title only in the two submit branches, and
        // passed to the request helper along with the pressed button.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        pDialog.setCancelable(false);

        int isshow;

        switch (view.getId()) {
            case R.id.btn_add://正常发布
                pDialog.setTitleText("发布中...");
                // isshow 1 publishes, and the draft branch below uses 0 with otherwise the same
                // arguments and its own button.
                isshow = 1;
                if (action == 0) {
                    // Create mode sends every grid path as a File.
                    new AddNeedGoods(this, btnAdd, pDialog, userkey, title, content, pics, price, classid, putmode, isshow, typeid, addressid);
                } else {
                    //获取修改与原来不一致的图片
                    List<String> same = getSame(listPath, mCopyOldpics);
                    // same keeps the old server names still in the grid, and notSame holds every
                    // other path, the newly picked local files, which are the only ones turned
                    // into Files. Example: old [a, b] and grid [a, /storage/x.jpg] give same [a]
                    // and notSame [/storage/x.jpg], and b, no longer in the grid, is in neither
                    // list.
                    List<String> notSame = getNotSame(listPath, mCopyOldpics);
                    List<File> newPics = new ArrayList<>();
                    for (String path : notSame) {
                        newPics.add(new File(path));
                    }
                    new EditNeedGoods(this, btnAdd, pDialog, userkey, title, content, newPics, price, classid, putmode, isshow, typeid, id, same, addressid);
                }

                break;
            case R.id.ll_type://物品类别
                Intent mIntent = new Intent(AddNeedGoodsActivity.this, CategoryActivity.class);
                mIntent.putExtra("title", "物品类别");
                // Request code 1003 routes the category result to its case in onActivityResult.
                startActivityForResult(mIntent, 1003);
                break;
            case R.id.ll_address://发货地选择 addressid (发货地id)
                Intent mIntent_address = new Intent(AddNeedGoodsActivity.this, AddressSelectActivity.class);
                mIntent_address.putExtra("title", "选择发货地址");
                // 1006 likewise routes the chosen address back.
                startActivityForResult(mIntent_address, 1006);
                break;
            case R.id.btn_add_temp://草稿箱发布
                pDialog.setTitleText("保存草稿中...");
                isshow = 0;
                if (action == 0) {
                    new AddNeedGoods(this, btnAddTemp, pDialog, userkey, title, content, pics, price, classid, putmode, isshow, typeid, addressid);
                } else {
                    //获取修改与原来不一致的图片
                    List<String> same = getSame(listPath, mCopyOldpics);
                    List<String> notSame = getNotSame(listPath, mCopyOldpics);
                    List<File> newPics = new ArrayList<>();
                    for (String path : notSame) {
                        newPics.add(new File(path));
                    }
                    new EditNeedGoods(this, btnAddTemp, pDialog, userkey, title, content, newPics, price, classid, putmode, isshow, typeid, id, same, addressid);
                }
                break;
            case R.id.pub_left://返回键关闭activity
                // The back text closes the screen without saving.
                finish();
                break;

        }
    }
    /**
     * 获取交集
     */
    public static List<String> getSame(List<String> list1, List<String> list2) {
        // Iterates the shorter list, or list2 when the sizes tie, and keeps its items found in the
        // other, so order and duplicates follow the iterated list: ([a, b, c], [c, a]) gives [c,
        // a].
        List<String> result = new ArrayList<>();
        if (list1.size() >= list2.size()) {
            for (String integer : list2) {
                if (list1.contains(integer)) {
                    result.add(integer);
                }
            }
        } else {
            for (String integer : list1) {
                if (list2.contains(integer)) {
                    result.add(integer);
                }
            }
        }
        return result;
    }

    /**
     * 获取list1中不在list2里的元素；
     */
    public static List<String> getNotSame(List<String> list1, List<String> list2) {
        // Returns the items of list1 missing from list2, in list1's order with duplicates
        // included; for example ([a, x, x], [a]) gives [x, x].
        List<String> result = new ArrayList<>();
        if (list1.size() >= list2.size()) {
            for (String integer : list1) {
                if (!list2.contains(integer)) {
                    result.add(integer);
                }
            }
        } else {
            for (String integer : list1) {
                if (!list2.contains(integer)) {
                    result.add(integer);
                }
            }
        }
        return result;
    }
}
