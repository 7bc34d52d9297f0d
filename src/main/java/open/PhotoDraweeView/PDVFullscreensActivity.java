/*
 * Shows a swipeable set of images full screen with no title bar, taking the image list and start
 * index from the launching intent. onCreate sets window flags before setContentView and binds
 * views. initView then builds a PhotoPagerAdapter over the list, jumps to the start page and
 * updates the "n/total" label while pages scroll. Pressing back once posts a type 3002
 * MessageEvent on the default EventBus, then closes with custom animations.
 */
package open.PhotoDraweeView;

import adapter.PhotoPagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import dao.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import view.ViewPagerFix;

public class PDVFullscreensActivity extends AppCompatActivity {
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.view_pager_fix)
    ViewPagerFix viewPagerFix;
    private ArrayList<String> mList;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pdvfullscreens);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Expects the extras "urls" (the image list) and "position" (the start index), or one
        // absolute "url" (a list of one at position 0); without them mList stays null and
        // position stays 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mList = b.getStringArrayList("urls");
            position = b.getInt("position");
            if (mList == null && b.getString("url") != null) {
                mList = new ArrayList<>();
                mList.add(b.getString("url"));
            }
        }
        PhotoPagerAdapter viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), mList);
        viewPagerFix.setAdapter(viewPagerAdapter);
        viewPagerFix.setCurrentItem(position);
        viewPagerFix.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The callback's position is zero-based, so adding 1 makes the third of five
                // images show 3/5.
                tvNum.setText(String.valueOf(position + 1) + "/" + mList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The getRepeatCount() check reacts only to the first press, not to the repeats of a held
        // key. Any other key returns false, so normal key handling goes on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMsg("返回禁止刷新");
            messageEvent.setType(3002);
            EventBus.getDefault().post(messageEvent);
            finish();
            // Called right after finish so that this exit uses the given animations.
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            return true;
        }
        return false;
    }
}
