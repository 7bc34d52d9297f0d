/*
 * Screen for publishing a new service listing or editing an existing one, chosen by the intent's
 * action extra. In edit mode it loads the saved listing, fills the form and downloads its existing
 * photos; in both modes photos come from a picker, and their bitmaps and file paths are kept in
 * two parallel lists shown by the grid adapter. Category and address are picked in other
 * activities and returned through onActivityResult, which stores their ids in view tags. The
 * publish and draft buttons hand the form to AddService, or in edit mode to EditService with the
 * photos split into kept server paths and new local files.
 */
package com.quavifen.xiangui.add;

import adapter.PhotoGridViewAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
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
import com.quavifen.xiangui.operation.add.AddService;
import com.quavifen.xiangui.operation.add.EditService;
import com.quavifen.xiangui.operation.add.GetEditBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import dao.ApiDao.ApiServiceShow;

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

public class AddServiceActivity extends AppCompatActivity {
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
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.btn_add_temp)
    Button btnAddTemp;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.noScrollgridview)
    CircleGridView noScrollgridview;
    /**
     * Request code for the photo picker; onActivityResult matches it in its first case.
     */
    public static final int IMAGE_CallBack = 1;
    /**
     * Divisor for the thumbnail size in initPhotoHandle, rewritten for each image (4 for files
     * over 1 MiB, 2 otherwise); being static, its last value is shared by all instances.
     */
    private static int SCALE = 4;
    private PhotoGridViewAdapter gvAdapter;
    /**
     * Thumbnails shown in the grid; the code pairs index i here with index i of list_path, and in
     * edit mode paths not yet loaded trail after the paired ones.
     */
    private List<Bitmap> lists = new ArrayList<>();
    /**
     * Paths behind the thumbnails: local files for picked photos, server-relative paths for photos
     * of an edited listing.
     */
    private List<String> list_path = new ArrayList<>();

    private int id;
    /**
     * Mode from the intent: 0 publishes a new service, 1 edits the listing with the given id.
     */
    private int action;
    private ApiServiceShow mBean;
    private List<String> mOldpics;
    private SweetAlertDialog pDialog;
    /**
     * Server paths the listing had when loaded; compared with the grid's paths on submit to tell
     * kept photos from new ones.
     */
    private List<String> mCopyOldpics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        ButterKnife.bind(this);
        // Empty tags give onClick a string to read for classid and addressid before any category
        // or address has been picked.
        tvType.setTag("");
        tvAddress.setTag("");
        initTopView();
        // Must run before initJudge, since edit mode's download callbacks notify gvAdapter, which
        // is created here.
        initPhotoGridView();
        initJudge();
    }

    @Override
    protected void onDestroy() {
        // Cancels the photo downloads started in initEditViewBind, which are tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void initJudge() {
        // Defaults to 0, so a launch without the extra publishes a new service.
        action = getIntent().getIntExtra("action", 0);
        Logger.d("action:" + action);
        if (action == 1) { // 1 是修改服务(0)是发表服务
            id = getIntent().getIntExtra("id", 0);
            // An id of 0 is what a missing extra yields, so nothing is loaded and a toast is shown
            // instead.
            if (id != 0) {
                initJudeDo();
            } else ToastUtil.show(this, "ID传输有误");

        }
    }

    private void initJudeDo() {
        pubTitle.setText("修改服务");
        // A non-cancelable progress dialog holds the form until the listing arrives; both
        // callbacks dismiss it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("数据载入中...");
        pDialog.setCancelable(false);
        pDialog.show();
        new GetEditBean().ApiServiceShow(new GetEditBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                // Stored before initEditViewBind runs, since that method reads mBean.
                mBean = (ApiServiceShow) bean;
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


    private void initEditViewBind() {
        ApiServiceShow.DataBean mData = mBean.getData();
        edtTitle.setText(mData.getTitle());
        edtContent.setText(mData.getContent());
        tvType.setText(mData.getClassname());
        // Tags carry the ids that onClick sends as classid and addressid, while the text shows the
        // names.
        tvType.setTag(mData.getClassid());
        edtMoney.setText(mData.getPrice());
        tvAddress.setText(mData.getAddressstr());
        tvAddress.setTag(mData.getAddressid());

        mOldpics = mData.getOldpic();
        list_path.clear();
        lists.clear();
        // The copy keeps the server paths after mOldpics is cleared below, for the kept-versus-new
        // split on submit.
        mCopyOldpics.addAll(mOldpics);
        // list_path starts with every old path, so a photo whose download fails keeps its path
        // behind those of the loaded ones.
        list_path.addAll(mOldpics);
        for (int i = 0; i < mOldpics.size(); i++) {
            final String path = mOldpics.get(i);
            // Null or empty paths are skipped for download but remain in list_path.
            if (path != null && !path.isEmpty()) {
                // Server paths are relative; the same prefix is added again when a photo is opened
                // full screen in initPhotoGridView.
                String url = "http://www.server.example/xiangui/" + path;
                Logger.d(url);
                OkGo.<Bitmap>get(url)
                        .tag(this)
                        .execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                                if (bitmap != null) {
                                    // Bitmaps are appended in the order the downloads finish,
                                    // and each path moves to its bitmap's index.
                                    list_path.remove(path);
                                    // Example: paths [a, b, c] and b finishes first: b is removed
                                    // and inserted at index 0, giving [b, a, c] with one bitmap; c
                                    // then gives [b, c, a] with bitmaps in the same order.
                                    list_path.add(lists.size(), path);
                                    lists.add(bitmap);
                                    gvAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
        // Clearing after the loop leaves the downloads unaffected, as each callback holds its own
        // path.
        mOldpics.clear();
    }

    private int getDataSize() {
        // Bitmap count, 0 when the list is null; the grid treats the cell at this position as the
        // add cell.
        return lists == null ? 0 : lists.size();
    }

    private void initPhotoSel() {
        PictureSelector.create(AddServiceActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll() 、图片.ofImage() 、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9 - lists.size())// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .hideBottomControls(true) // true为不显示底部布局
                .selectionMode(2)// 多选 or 单选(PictureConfig.MULTIPLE or PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .compress(true)// 是否压缩
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(IMAGE_CallBack);
    }

    private void initPhotoGridView() {
        gvAdapter = new PhotoGridViewAdapter(this, lists);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the cell just past the last thumbnail opens the picker; any other cell
                // opens that photo full screen.
                if (position == getDataSize()) {
                    initPhotoSel();
                } else {
                    Intent mIntent = new Intent(AddServiceActivity.this, PDVFullscreensActivity.class);
                    if (action == 0) { // 新建
                        mIntent.putExtra("url", "file://" + list_path.get(position));
                    } else { // 修改
                        int length = list_path.get(position).replace("storage", "").length();
                        int length1 = list_path.get(position).length();
                        if (length != length1) { // 本地临时路径
                            mIntent.putExtra("url", "file://" + list_path.get(position));
                        } else { // 网络路径
                            mIntent.putExtra("url", "http://www.server.example/xiangui/" + list_path.get(position));
                        }
                    }
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }
            }
        });
        noScrollgridview.setAdapter(gvAdapter);
        // Hands both parallel lists to the adapter; onClick later reads the adapter's path list
        // for upload.
        gvAdapter.setList(lists, list_path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI gets every result first so its own callbacks still run alongside the cases
        // below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Logger.i("requestCode:" + requestCode);
        switch (requestCode) {
            case IMAGE_CallBack:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Logger.d(selectList.toString());
                if (selectList.size() > 0) {
                    Logger.d("PathList>>>size>>>" + selectList.size());
                    for (LocalMedia mLocalMedia : selectList) {
                        // Only compressed results are added, with the compressed file's path; an
                        // item whose compression failed is logged and dropped, so no path is added
                        // without its bitmap.
                        if (mLocalMedia.isCompressed()) {
                            list_path.add(mLocalMedia.getCompressPath());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes at a quarter of each side, so a 4000x3000 file becomes a
                            // 1000x750 thumbnail for the grid while the path to the full
                            // compressed file is stored.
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
            // Result of the category picker started from the ll_type row; only a non-empty id and
            // name replace the current choice.
            case 1002: // 服务类别回调
                Bundle bundle2 = data.getExtras();
                String mId_service = bundle2.getString("id").trim();
                String mContent_service = bundle2.getString("content").trim();
                if (!mId_service.equals("") && !mContent_service.equals("")) {
                    tvType.setText(mContent_service);
                    tvType.setTag(mId_service);
                }
                break;
            // Same pattern for the address picker started from the ll_address row.
            case 1006: // 地址回调
                Bundle bundle = data.getExtras();
                String mId_address = bundle.getString("id").trim();
                String mContent_address = bundle.getString("content").trim();
                if (!mId_address.equals("") && !mContent_address.equals("")) {
                    tvAddress.setText(mContent_address);
                    tvAddress.setTag(mId_address);
                }
                break;
        }
    }

    /**
     * Builds a thumbnail and a path for one image file: files over 1 MiB are decoded at a quarter
     * size, recompressed by NativeUtil into a new random-named JPEG under the photo folder and
     * zoomed down by 4 again; smaller files are decoded whole, keep their own path and are zoomed
     * down by 2. Example: a 2 MiB 4000x3000 photo decodes to 1000x750 and ends as a 250x187
     * thumbnail.
     */
    private void initPhotoHandle(String mPath) {
        File mFile = new File(mPath);
        if (mFile.exists()) {
            String mRootPath = Environment.getExternalStorageDirectory() + "/.xiangui/photo/";
            File dirFirstFolder = new File(mRootPath);//新建一级主目录
            if (!dirFirstFolder.exists()) {
                // mkdirs also creates any missing parent folders of the photo folder.
                dirFirstFolder.mkdirs();//如果不存在则建立新目录
            }
            UUID uuid = UUID.randomUUID();
            // A random UUID name keeps each compressed copy from overwriting an earlier one.
            String savePath = mRootPath + uuid + ".jpg";
            //将图片写入
            Bitmap mbitmap = null;
            try {
                if (PUB.getFileSize(mFile) > 1024 * 1024) {
                    //图片大于1M进行压缩处理
                    SCALE = 4; // 压缩4倍
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    mbitmap = BitmapFactory.decodeFile(mPath, options);
                    NativeUtil.compressBitmap(mbitmap, savePath);
                } else {
                    SCALE = 2; //图片小于1M直接压缩2倍
                    mbitmap = BitmapFactory.decodeFile(mPath);
                    savePath = mPath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the original file is decoded whole and the thumbnail step below
                // still runs.
                mbitmap = BitmapFactory.decodeFile(mPath);
            }
            Bitmap smallBitmap = ImageTools.zoomBitmap(mbitmap, mbitmap.getWidth() / SCALE, mbitmap.getHeight() / SCALE);
            // The decoded bitmap is released once the smaller copy exists; only the thumbnail goes
            // into lists.
            mbitmap.recycle();
            lists.add(smallBitmap);
            list_path.add(savePath);
        } else {
            Logger.e("文件不存在！");
        }

    }

    private void initTopView() {
        // Icon font from the app's assets draws the back button's glyph in pubLeft.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        // Default title for a new service; initJudeDo replaces it in edit mode, which runs later
        // in onCreate.
        pubTitle.setText("发布服务");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }


    @OnClick({R.id.pub_left, R.id.ll_type, R.id.ll_address, R.id.btn_add_temp, R.id.btn_add})
    public void onClick(View view) {
        // Every field is read before the switch, so even the back button collects the form; this
        // intent is used only by the ll_address case.
        Intent mIntent = new Intent(this, AddressSelectActivity.class);

        String userkey = MainFragmentActivity.data.getData().getUserkey();
        String title = edtTitle.getEditableText().toString().trim();
        String content = edtContent.getEditableText().toString().trim();
        List<File> pics = new ArrayList<>();
        // Paths come from the adapter rather than list_path, and each is wrapped in a File for
        // upload.
        final List<String> listPath = gvAdapter.mGetListPath.getListPath();
        for (String path : listPath) {
            pics.add(new File(path));
        }
        String price = edtMoney.getEditableText().toString().trim();
        String classid = tvType.getTag().toString().trim();
        // Tags start as empty strings in onCreate, so these reads have a value before any choice
        // is made.
        String addressid = tvAddress.getTag().toString();
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.ll_type:
                Intent mIntent1 = new Intent(this, CategoryActivity.class);
                mIntent1.putExtra("title", "服务类别");
                startActivityForResult(mIntent1, 1002);
                break;
            case R.id.ll_address:
                mIntent.putExtra("title", "选择发货地址");
                startActivityForResult(mIntent, 1006);
                break;
            case R.id.btn_add:
                pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                pDialog.setTitleText("发布中...");
                pDialog.setCancelable(false);
                // isshow 1 publishes; the draft button below sends 0 with the same data otherwise.
                int isshow = 1;
                if (action == 0) { // 新建
                    new AddService(this, btnAdd, userkey, title, content, pics, price, classid, addressid, isshow, pDialog);
                } else {
                    // Edit mode splits the grid's paths: same holds server paths kept from the
                    // loaded listing, notSame the newly picked local files, and only those are
                    // sent as files. Example: old [a, b] and grid [a, /storage/x.jpg] give same
                    // [a] and one new file, /storage/x.jpg.
                    List<String> same = getSame(listPath, mCopyOldpics);
                    List<String> notSame = getNotSame(listPath, mCopyOldpics);
                    List<File> newPics = new ArrayList<>();
                    for (String path : notSame) {
                        newPics.add(new File(path));
                    }
                    new EditService(this, btnAdd, userkey, title, content, newPics, price, classid, addressid, isshow, pDialog, id,same);
                }
                break;
            case R.id.btn_add_temp:
                pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                pDialog.setTitleText("保存草稿中...");
                pDialog.setCancelable(false);
                int isshow1 = 0;
                if (action == 0) { // 新建
                    new AddService(this, btnAddTemp, userkey, title, content, pics, price, classid, addressid, isshow1, pDialog);
                } else {
                    // Same split as in the publish case.
                    List<String> same = getSame(listPath, mCopyOldpics);
                    List<String> notSame = getNotSame(listPath, mCopyOldpics);
                    List<File> newPics = new ArrayList<>();
                    for (String path : notSame) {
                        newPics.add(new File(path));
                    }
                    new EditService(this,btnAddTemp, userkey, title, content, newPics, price, classid, addressid, isshow1, pDialog, id,same);
                }
                break;
        }
    }

    // 两个列表共有的元素
    public static List<String> getSame(List<String> list1, List<String> list2) {
        // Walks the shorter list, or list2 when the sizes are equal, and keeps its items found in
        // the other, in that list's order and with duplicates kept. Example: list1 [a, b, c] and
        // list2 [b, d] walks list2 and returns [b].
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


    // list1 中不在 list2 里的元素
    public static List<String> getNotSame(List<String> list1, List<String> list2) {
        // Keeps the items of list1 that are absent from list2, in list1's order. Example: [a, b,
        // c] and [b, d] give [a, c].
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
