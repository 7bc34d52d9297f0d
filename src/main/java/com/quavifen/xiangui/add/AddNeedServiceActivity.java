/*
 * Screen for creating or editing a service request, with a title, content, price, category,
 * address and up to nine photos. The request is submitted either as a draft or as a published
 * entry. The intent extra action selects the mode: with action 1 and a non-zero id, the stored
 * entry is fetched, its fields are filled in and its server pictures are downloaded into the grid.
 * lists (bitmaps) and list_path (paths) are kept index-aligned and are handed to
 * PhotoGridViewAdapter, where a tap on the cell after the last picture opens the picker. Category
 * and address come back through onActivityResult and are held as view tags. onClick passes the
 * form to AddNeedService or, when editing, to EditNeedService with the photos split into kept
 * server paths and new local files.
 */
package com.quavifen.xiangui.add;

import adapter.PhotoGridViewAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.add.AddNeedService;
import com.quavifen.xiangui.operation.add.EditNeedService;
import com.quavifen.xiangui.operation.add.GetEditBean;
import com.luck.picture.lib.PictureSelector;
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

public class AddNeedServiceActivity extends AppCompatActivity {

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
    @Bind(R.id.btn_add_temp)
    Button btnAddTemp;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.noScrollgridview)
    CircleGridView noScrollgridview;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Divisor for both bitmap sides in initPhotoHandle. It is static and is overwritten there with
     * 4 or 2 on every call, so the starting 3 applies only until the first call.
     */
    private static int SCALE = 3;
    private PhotoGridViewAdapter gvAdapter;
    private List<Bitmap> lists = new ArrayList<Bitmap>();//所有展示的ITEM图片集合
    private List<String> list_path = new ArrayList<>();//获取传递路径集合
    /**
     * mCopyOldpics keeps the server paths as first loaded, while mOldpics is emptied once the
     * downloads have started. onClick compares the grid's current paths against this copy.
     */
    private List<String> mOldpics/*获取的数据*/,mCopyOldpics=new ArrayList<>()/*获取的数据备份（原始数据）*/;//数据内容的图片集合
    /**
     * 0 for a new entry, 1 for editing; read in initJudge. Any non-zero value takes the edit
     * branches in onClick and in the preview tap.
     */
    private int action;
    private SweetAlertDialog pDialog;
    /**
     * Server id of the entry being edited. 0 means no id was passed, and then nothing is loaded.
     */
    private int id;
    private ApiDemandShow mBean;//不为空则为编辑状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_need_service);
        ButterKnife.bind(this);

        // Empty tags let getTag().toString() in onClick give an empty id, rather than failing,
        // when no category or address has been chosen yet.
        tvType.setTag("");
        tvAddress.setTag("");

        initTopView();//初始化顶部相关视图
        // The adapter must exist before initJudge runs, because the edit-mode download callbacks
        // call gvAdapter.notifyDataSetChanged.
        initPhotoGridView();
        initJudge();
    }

    /*根据Extra进行判断*/
    private void initJudge() {
        // The default 0 keeps new-entry mode when the extra is absent.
        action = getIntent().getIntExtra("action", 0);
        Logger.d("action:" + action);
        if (action == 1) {//进入编辑状态
            id = getIntent().getIntExtra("id", 0);//获取传递过来的ID
            if (id != 0) {
                initJudeDo();
            } else {
                ToastUtil.show(this, "ID传输有误");
            }
        }
    }

    /*执行对视图绑定*/
    private void initJudeDo() {
        // Replaces the title set by initTopView.
        pubTitle.setText("修改服务需求");
        //loading提示
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("数据载入中...");
        // The dialog cannot be dismissed by the user, so it stays up until one of the two
        // callbacks below closes it.
        pDialog.setCancelable(false);
        pDialog.show();
        // The fetch is asynchronous. On success the result is stored in mBean before
        // initEditViewBind reads it.
        new GetEditBean().ApiDemandShow(new GetEditBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                mBean = (ApiDemandShow) bean;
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

    /*绑定数据及视图*/
    private void initEditViewBind() {
        ApiDemandShow.DataBean mData = mBean.getData();
        edtTitle.setText(mData.getTitle());
        edtContent.setText(mData.getContent());
        tvType.setText(mData.getClassname());
        // Tags hold the ids that onClick submits, and the text holds the names shown to the user.
        tvType.setTag(mData.getClassid());
        edtMoney.setText(mData.getPrice());
        tvAddress.setText(mData.getDemandloc());
        tvAddress.setTag(mData.getAddressid());

        //该ArrayList<String>集合类型中有可能有多个路径
        mOldpics = mData.getOldpic();
        // Both lists are cleared so the grid starts from the server pictures alone.
        list_path.clear();
        lists.clear();
        /*备份原始的数据*/
        mCopyOldpics.addAll(mOldpics);

        /*暂时存储数据*/
        list_path.addAll(mOldpics);
        /*绑定数据到图片视图*/
        for (int i = 0; i <mOldpics.size() ; i++) {
            final String path = mOldpics.get(i);
            // Null or empty entries start no download, but they were already copied into list_path
            // above.
            if (path != null && !path.isEmpty()) {
                String url = "http://www.service-host.example/app/" + path;
                Logger.d(url);
                // Each image downloads asynchronously. A bitmap is added to lists only once its
                // request succeeds, and its path moves to the same index in list_path.
                OkGo.get(url).tag(this).execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        if (bitmap != null) {
                            // Example: with paths a, b, c and b arriving first, list_path becomes
                            // b, a, c and lists holds b's bitmap at 0. When c arrives next,
                            // list_path becomes b, c, a. Paths whose image has not arrived collect
                            // at the tail, so path i pairs with bitmap i.
                            list_path.remove(path);
                            list_path.add(lists.size(), path);
                            lists.add(bitmap);
                            gvAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        /*清除原始数据*/
        mOldpics.clear();



    }

    /*获取图片视图提供个数*/
    private int getDataSize() {
        // onItemClick treats a tap at exactly this position as the add cell, one past the last
        // picture.
        return lists == null ? 0 : lists.size();
    }

    /*打开相册选择*/
    private void initPhotoSel() {
        // The picker limit is 9 minus the pictures already shown, for example 6 when three are
        // present. Results return to onActivityResult under request code 2001.
        PictureSelector.create(AddNeedServiceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - lists.size())// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0.1f-0.9f
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .compress(true)// 是否压缩 true or false
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩 单位kb
                .synOrAsy(true)// 同步true或异步false 压缩 默认同步
                .forResult(2001);
    }

    /*图片视图初始*/
    private void initPhotoGridView() {
        // The adapter receives lists itself, so bitmaps added later by other methods appear after
        // a notify or setList call.
        gvAdapter = new PhotoGridViewAdapter(this, lists);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == getDataSize()) {
                    initPhotoSel();
                } else {
                    /*跳转到查看大图页面*/
                    Intent mIntent = new Intent(AddNeedServiceActivity.this, PDVFullscreensActivity.class);
                    // In new-entry mode every path comes from the picker and is a local file, so
                    // it gets a file scheme.
                    if (action == 0) {//发布需求
                        mIntent.putExtra("url", "file://" + list_path.get(position));
                    } else {//修改需求
                        // In edit mode, a path containing the word storage is treated as local,
                        // because removing that word changes the path's length. Any other path is
                        // server-relative and gets the server prefix. Example:
                        // /storage/emulated/0/a.jpg shrinks by 7 characters and opens as a file
                        // URL.
                        String result0 = list_path.get(position).replace("storage", "");
                        int offset0 = result0.length();
                        int offset_old = list_path.get(position).length();
                        if (offset0 != offset_old) {
                            mIntent.putExtra("url", "file://" + list_path.get(position));
                        } else {
                            mIntent.putExtra("url", "http://www.service-host.example/app/" + list_path.get(position));
                        }
                    }
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }
            }
        });
        // setList also passes list_path. onClick later reads the paths back from the adapter
        // through mGetListPath rather than from this field.
        noScrollgridview.setAdapter(gvAdapter);

        /*集合传递*/
        gvAdapter.setList(lists, list_path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI before this screen's own request codes are
        // handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2001:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // LocalMedia 里面返回的path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

                Logger.d(selectList.toString());

                if (selectList.size() > 0) {
                    Logger.d("PathList>>>size>>>" + selectList.size());
                    for (LocalMedia mLocalMedia : selectList) {
                        // Picks not marked as compressed are left out of both lists, which keeps
                        // them aligned. Each kept pick is decoded at inSampleSize 4, a quarter of
                        // each side, so 4000x3000 becomes 1000x750.
                        if (mLocalMedia.isCompressed()) {
                            list_path.add(mLocalMedia.getCompressPath());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            Bitmap smallBitmap = BitmapFactory.decodeFile(mLocalMedia
                                    .getCompressPath(), options);
                            lists.add(smallBitmap);
                        } else {
                            Logger.d("图片未压缩成功");
                        }
                    }
                    //list_path要和Bitmap一一对应
                    gvAdapter.setList(lists, list_path);
                }
                break;
            // Category chooser result, from the request started for ll_type. Both the id and the
            // name must be non-empty after trimming, otherwise the current choice stays.
            case 1002:
                Bundle bundle2 = data.getExtras();
                String mId_service = bundle2.getString("id").trim();
                String mContent_service = bundle2.getString("content").trim();
                if (!mId_service.equals("") && !mContent_service.equals("")) {
                    tvType.setText(mContent_service);//将选中内容显示
                    tvType.setTag(mId_service);
                }
                break;
            // Address chooser result, from the request started for ll_address. The same rule
            // applies, and the id is stored as the tag.
            case 1006:
                Bundle bundle = data.getExtras();
                String mId_address = bundle.getString("id").trim();
                String mContent_address = bundle.getString("content").trim();
                if (!mId_address.equals("") && !mContent_address.equals("")) {
                    tvAddress.setText(mContent_address);//将选中内容显示
                    tvAddress.setTag(mId_address);
                }
                break;

        }
    }

    /*处理Photo的压缩或者缩放*/
    private void initPhotoHandle(String mPath) {
        // If the file does not exist, both lists stay unchanged.
        File mFile = new File(mPath);
        if (mFile.exists()) {
            Bitmap mbitmap;
            //创建路径接收
            String savePath, mRootPath = Environment.getExternalStorageDirectory() + "/.xiangui/photo/";
            //优先判断文件夹
            File dirFirstFolder = new File(mRootPath);
            if (!dirFirstFolder.exists()) {
                dirFirstFolder.mkdirs();//创建文件夹
            }
            //创建唯一标识
            UUID uuid = UUID.randomUUID();
            //设置保存路径
            savePath = mRootPath + uuid + ".jpg";
            try {
                //进行压缩处理
                if (PUB.getFileSize(mFile) > 1048576) {//大于1M
                    SCALE = 4;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;//1/4原始图像的大小
                    mbitmap = BitmapFactory.decodeFile(mPath, options);
                    NativeUtil.compressBitmap(mbitmap, savePath);
                } else {
                    //仅进行缩放，不压缩
                    SCALE = 2;
                    mbitmap = BitmapFactory.decodeFile(mPath);
                    savePath = mPath;
                }
            } catch (Exception e) {
                // After an exception the full image is decoded again, while savePath and SCALE
                // keep the values reached before the failure.
                e.printStackTrace();
                mbitmap = BitmapFactory.decodeFile(mPath);
            }

            final Bitmap smallBitmap = ImageTools.zoomBitmap(mbitmap, mbitmap
                    .getWidth() / SCALE, mbitmap.getHeight() / SCALE);
            // mbitmap is recycled after zoomBitmap returns. lists and list_path are then appended
            // together so their indices stay paired.
            mbitmap.recycle();
            lists.add(smallBitmap);
            list_path.add(savePath);
        }
    }

    /*初始化顶部相关视图*/
    private void initTopView() {
        // pubLeft shows a glyph from the bundled icon font, which is why its typeface is replaced
        // here.
        Typeface iconfont = Typeface.createFromAsset(getAssets(),"iconfont/iconfont.ttf");
        pubTitle.setText("发布服务需求");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.ll_type, R.id.ll_address, R.id.btn_add_temp, R.id.btn_add})
    public void onClick(View view) {
        //获取提交内容
        String oauth_token = MainFragmentActivity.data.getData().getUserkey();
        String mTitle = edtTitle.getEditableText().toString().trim();
        String mEdtcontent = edtContent.getEditableText().toString().trim();
        List pics = new ArrayList<File>();
        // Each path read back from the adapter becomes a File, and that full list is what a new
        // entry uploads.
        List<String> listPath = gvAdapter.mGetListPath.getListPath();
        for (String path : listPath) {
            pics.add(new File(path));
            Logger.i(path);
        }

        String mMoney = edtMoney.getEditableText().toString().trim();
        // An empty tag, as set in onCreate, means no category or address has been chosen.
        String mClassid = tvType.getTag().toString();
        String mAddressId = tvAddress.getTag().toString();
        //加载提示框
        int mIndexNumber = 1;//主题需求
        // The dialog is built on every tap, including back, category and address. Only the submit
        // branches give it a title and pass it to AddNeedService or EditNeedService.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setCancelable(false);

        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.ll_type://打开【服务】类别选择窗口
                Intent mIntent = new Intent(this, CategoryActivity.class);
                mIntent.putExtra("title", "服务类别");//【标题不为空】
                startActivityForResult(mIntent, 1002);
                break;
            case R.id.ll_address:
                Intent mIntentOffer = new Intent(this, AddressSelectActivity.class);
                mIntentOffer.putExtra("title", "选择发货地址");//【标题不为空】
                startActivityForResult(mIntentOffer, 1006);
                break;
            case R.id.btn_add_temp:
                pDialog.setTitleText("保存草稿中...");
                // 0 saves a draft and 1 publishes. The two submit branches differ only in this
                // flag, the button passed and the dialog title.
                int mIsShow0 = 0;
                if (action == 0) {//发布
                    new AddNeedService(this, btnAddTemp, oauth_token, mTitle, mEdtcontent, pics, mMoney, mClassid, mAddressId, mIsShow0, mIndexNumber, pDialog);
                } else {//编辑
                    /**获取替换的路径**/
                    List<String> listSame = getSame(listPath,mCopyOldpics);
                    // Edit mode splits the current paths. Paths found in mCopyOldpics are kept
                    // server pictures and are sent as paths; the rest are new files sent as
                    // uploads. Example: current [old1, /storage/x.jpg] with copy [old1, old2]
                    // gives kept [old1] and new [/storage/x.jpg], and old2 is in neither list.
                    List<String> listNotSame = getNotSame(listPath,mCopyOldpics);

                    List pics_edit = new ArrayList<File>();
                    for (String path : listNotSame) {
                        File file = new File(path);
                        pics_edit.add(file);
                    }
                    new EditNeedService(this, btnAddTemp,oauth_token,mTitle,mEdtcontent,pics_edit,mMoney,mClassid,mAddressId,mIsShow0,mIndexNumber,pDialog,id,listSame);

                }
                break;
            case R.id.btn_add:
                pDialog.setTitleText("发布中...");
                int mIsShow = 1;
                if (action == 0) {
                    new AddNeedService(this, btnAdd, oauth_token, mTitle, mEdtcontent, pics, mMoney, mClassid, mAddressId, mIsShow, mIndexNumber, pDialog);
                } else {
                    /**获取替换的路径**/
                    List<String> listSameShow = getSame(listPath,mCopyOldpics);
                    // The same split as the draft branch, but sent with the publish flag 1.
                    List<String> listNotSameShow = getNotSame(listPath,mCopyOldpics);

                    List pics_editShow = new ArrayList<File>();
                    for (String path : listNotSameShow) {
                        File file = new File(path);
                        pics_editShow.add(file);
                    }
                    new EditNeedService(this, btnAdd,oauth_token,mTitle,mEdtcontent,pics_editShow,mMoney,mClassid,mAddressId,mIsShow,mIndexNumber,pDialog,id,listSameShow);
                }
                break;
        }
    }

    /**
     * 获取两个List_String<> 的交集
     */
    public static List<String> getSame(List<String> list1, List<String> list2) {
        // Iterates the shorter list, or the second list on a tie, and keeps the entries that
        // contains finds in the other list by equals. The result follows that list's order, and
        // duplicates in it are kept each time they appear.
        List<String> result = new ArrayList<>();
        if (list1.size() >= list2.size()){
            for (String integer : list2) {
                if (list1.contains(integer)) {
                    result.add(integer);
                }
            }
        }else {
            for (String integer : list1) {
                if (list2.contains(integer)) {
                    result.add(integer);
                }
            }
        }

        return result;
    }

    /**
     * 获取两个List_String<> 的差集（list1中有而list2中没有的）
     */
    public static List<String> getNotSame(List<String> list1, List<String> list2) {
        // Keeps the entries of list1 that are missing from list2, in list1 order and with
        // duplicates kept. Both size branches run the same loop, so the result is the same
        // whichever list is longer.
        List<String> result = new ArrayList<>();
        if (list1.size() >= list2.size()){
            for (String julyedu : list1) {
                if (!list2.contains(julyedu)) {
                    result.add(julyedu);
                }
            }
        }else {
            for (String julyedu : list1) {
                if (!list2.contains(julyedu)) {
                    result.add(julyedu);
                }
            }
        }

        return result;
    }
}
