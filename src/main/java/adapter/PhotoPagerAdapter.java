/*
 * Feeds a ViewPager one PhotoFragment per URL in the given list, so the page count and page order
 * follow that list exactly.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavifen.xiangui.pub.PhotoFragment;

import java.util.ArrayList;

/**
 * 图片viewpager
 */

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet;
        // position must be below getCount().
        Fragment fragment = PhotoFragment.newInstance(urlList.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
