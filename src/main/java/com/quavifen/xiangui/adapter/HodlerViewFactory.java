/*
 * Holds one shared list of banner data and hands out banner holders. getData starts a fetch and
 * returns the shared list at once. When the fetch succeeds, the list is refilled in place and the
 * banner is refreshed, so anyone who kept the returned list sees the new items. getUrl reads from
 * the same list by position.
 */
package com.quavifen.xiangui.adapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiBanner;
import operation.homPage.HomePageData;

public class HodlerViewFactory{

    private static HodlerViewFactory instance = new HodlerViewFactory();

    public static HodlerViewFactory getInstance() {
        return instance;
    }

    private List<ApiBanner.DataBean> items = new ArrayList<>();

    private HomePageData homePageData = new HomePageData();

    private HodlerViewFactory() {

    }

    public Holder getHolder() {
        return new NetworkImageHolderView();
    }

    /**
     * Throws IndexOutOfBoundsException for a position past the current items, which means any
     * position before the first fetch succeeds.
     */
    public String getUrl(int position) {
        return items.get(position).getUrl();

    }

    public List<ApiBanner.DataBean> getData(ConvenientBanner banner){
        getNetData(banner);
        return  items;
    }

    private void getNetData(final ConvenientBanner banner){
        homePageData.getBannerData(0, new HomePageData.OnConnectFinishListener<ApiBanner>() {

            @Override
            public void onSuccess(ApiBanner apiBanner) {
                int errorcode = apiBanner.getErrcode();
                if (errorcode == 0) {

                    // Clearing and refilling, rather than reassigning, keeps the list that getData
                    // returned current.
                    items.clear();
                    items.addAll(apiBanner.getData());
                    banner.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
