/*
 * Acts as the single shared source of banner data. getData starts a banner request and at once
 * returns the shared items list. The reply later refills that list in place and tells the banner
 * to redraw, so the banner must keep using the same list object. getHolder supplies the holder for
 * each banner page, and getUrl reads an item's link by position.
 */
package adapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quavifen.xiangui.operation.homPage.HomePageData;

import dao.ApiDao.ApiBanner;
import sample.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

public class HodlerViewFactory {
    /**
     * 单例模式
     */
    private static HodlerViewFactory instance = new HodlerViewFactory();
    /**
     * 数据集合
     */
    private List<ApiBanner.DataBean> items = new ArrayList<>();
    /**
     * 网络获取数据对象
     */
    private HomePageData homePageData;

    private HodlerViewFactory() {
        homePageData = new HomePageData();
    }

    public static HodlerViewFactory getInstance() {
        return instance;
    }

    public Holder getHolder() {
        return new NetworkImageHolderView();
    }

    /**
     * position must index the current items; before the first reply arrives the list is empty.
     */
    public String getUrl(int position) {
        return items.get(position).getUrl();
    }

    public List<ApiBanner.DataBean> getData(ConvenientBanner banner) {
        getNetData(banner);
        return items;
    }

    private void getNetData(final ConvenientBanner banner) {
        homePageData.getBannerData(0, new HomePageData.OnConnectFinishListener<ApiBanner>() {
            @Override
            public void onSuccess(ApiBanner statu) {
                int errorCode = statu.getErrcode();
                if (errorCode == 0) {
                    // Clearing and refilling, rather than assigning a new list, keeps the list the
                    // banner already holds up to date.
                    items.clear();
                    items.addAll(statu.getData());
                    banner.notifyDataSetChanged();
                }
            }

            // Failures are ignored, leaving the previous items in place.
            @Override
            public void onError(Exception e) {

            }
        });
    }
}
