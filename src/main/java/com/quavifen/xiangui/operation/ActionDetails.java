/*
 * Starts the detail activity that matches a record's source code as soon as it is constructed.
 * Source 1 opens GoodsDetailActivity, 2 opens ServiceDetailActivity, and 3 and 4 both open
 * NeedDetailActivity.
 */
package com.quavifen.xiangui.operation;

import android.app.Activity;
import android.content.Intent;

import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.quavifen.xiangui.fragment1.NeedDetailActivity;
import com.quavifen.xiangui.fragment1.ServiceDetailActivity;

/**
 * 类功能：跳转详情
 */

public class ActionDetails {

    public ActionDetails(Activity mActivity, int mID, int mSource) {
        Intent intent=null;
        if (mSource==1){
            intent = new Intent(mActivity, GoodsDetailActivity.class);
            // The goods screen receives the record id under the key goodID, while the other two
            // receive it under ID, so each key must match what its receiving screen reads.
            intent.putExtra("goodID",mID);
        }else if (mSource==2){
            intent = new Intent(mActivity, ServiceDetailActivity.class);
            intent.putExtra("ID",mID);
        }else if (mSource==3||mSource==4) {
            intent = new Intent(mActivity, NeedDetailActivity.class);
            intent.putExtra("ID",mID);
        }

        mActivity.startActivity(intent);
    }
}
