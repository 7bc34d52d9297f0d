/*
 * Opens the add-form activity picked by num for an existing record, passing the record's ID. The
 * mapping is 1 AddGoodsActivity, 2 AddServiceActivity, 3 AddNeedGoodsActivity and 4
 * AddNeedServiceActivity, and the activity starts as soon as the object is constructed.
 */
package com.quavifen.xiangui.operation;

import android.content.Context;
import android.content.Intent;

import com.quavifen.xiangui.add.AddGoodsActivity;
import com.quavifen.xiangui.add.AddNeedGoodsActivity;
import com.quavifen.xiangui.add.AddNeedServiceActivity;
import com.quavifen.xiangui.add.AddServiceActivity;

public class ActionAlter {
    public ActionAlter(Context context,int ID,int num){
        Intent mIntent=null;
        if (num==1){
            mIntent=new Intent(context, AddGoodsActivity.class);
        }else if (num==2){
            mIntent=new Intent(context, AddServiceActivity.class);
        }else if (num==3){
            mIntent=new Intent(context, AddNeedGoodsActivity.class);
        }else if (num==4) {
            mIntent = new Intent(context, AddNeedServiceActivity.class);
        }
        // All four targets get the same two extras: action set to 1 and id set to ID.
        mIntent.putExtra("action",1);
        mIntent.putExtra("id",ID);
        context.startActivity(mIntent);
    }
}
