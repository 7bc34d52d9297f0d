/*
 * Backs a grid of picked photos plus a trailing add tile, capped at nine photos. Bitmaps in list
 * and file paths in list_path are kept index-aligned: setList replaces both, and a tile's red fork
 * removes the bitmap, deletes the file and drops the path at the same position before redrawing.
 * getCount and isShowAddItem together decide whether the add tile exists and where it sits.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavifen.xiangui.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import tool.FileUtils;

/**
 * (点击添加发表的gridview adapter)
 */
public class PhotoGridViewAdapter extends BaseAdapter {
    private Context mContext;

    public PhotoGridViewAdapter() {
    }

    //展示的数据集
    private List<Bitmap> list = new ArrayList<>();
    /**
     * Exposed directly and through mGetListPath; it must stay in step with list by index.
     */
    public List<String> list_path = new ArrayList<>();
   public interface GetListPath{
       List<String> getListPath();
   }

    /**
     * Reads the field at call time, so after setList it returns the new path list rather than the
     * one present when this object was made.
     */
    public GetListPath mGetListPath = new GetListPath() {
        @Override
        public List<String> getListPath() {
            return list_path;
        }
    };
    //设置新的数据集
    public void setList(List<Bitmap> list,List<String> list_path) {
        this.list = list;
        this.list_path = list_path;
        notifyDataSetChanged();
        Log.e(" 111 ", "" + list.size());
    }

    public PhotoGridViewAdapter(Context mContext, List<Bitmap> list) {
        this.mContext = mContext;
        this.list = list;
        Log.e(" 2222 ", "" + list.size());
    }

    @Override
    public int getCount() {//+1 因为要添加一个添加图片按钮
        Log.e("  ", "" + list.size());
        // Worked counts: a null list gives 1 cell (only the add tile), 3 bitmaps give 4 with the
        // add tile at position 3, and 9 bitmaps give 9 with no add tile since the cap is reached.
        if (list == null) {
            return 1;
        }
        if (list.size() == 9) {
            return 9;
        }
        return (list.size() + 1);
    }

    @Override
    public Object getItem(int i) {
        if (list != null) {
            if (list.size() == 9) {
                return list.get(i);
            }
        }

        if (list != null && i >= 0 && i < list.size()) {
            return list.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            // Inflation uses mContext, which only the two-argument constructor sets.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_widgetlistview, null);
            viewHolder = new ViewHolder();
            viewHolder.item_grida_image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            viewHolder.item_red_fork = (ImageView) convertView.findViewById(R.id.img_item_red_fork);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With nine photos no position reaches list.size(), so the add tile is not shown.
        if (isShowAddItem(position)) {//最后一个显示添加图片
            viewHolder.item_grida_image.setImageResource(R.mipmap.ico_add_photo);
            viewHolder.item_grida_image.setBackgroundResource(R.color.gray);
            viewHolder.item_red_fork.setVisibility(View.GONE);
        } else {//不是添加按钮时正常显示
            viewHolder.item_grida_image.setImageBitmap(list.get(position));
            viewHolder.item_grida_image.setBackgroundResource(R.color.gray);
            viewHolder.item_red_fork.setVisibility(View.VISIBLE);
        }

        // The listener is set on every tile, but on the add tile the fork is GONE so it receives
        // no taps.
        viewHolder.item_red_fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.remove(position);
                // The bitmap is already removed at this point; file deletion and path removal
                // share the try, so a bad index or failed delete is only logged.
                try{
                    FileUtils.delFile(list_path.get(position));
                list_path.remove(position);
                }catch (Exception e){
                    Logger.d(e.toString());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;

    }



    //最后一个item显示加号图
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    class ViewHolder {
        ImageView item_grida_image;
        ImageView item_red_fork;
    }

}
