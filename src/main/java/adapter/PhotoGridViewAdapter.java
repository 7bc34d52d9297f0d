/*
 * Shows selected photos in a grid with a trailing add tile and a remove button on each photo. list
 * holds the bitmaps and list_path holds their file paths at matching indexes, and setList replaces
 * both and redraws. The add tile sits at index list.size() and is left out once nine photos are
 * held. Removing a photo drops its bitmap, deletes its file and drops its path, and mGetListPath
 * lets other code read the current paths.
 */
package adapter;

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

public class PhotoGridViewAdapter extends BaseAdapter {
    private Context mContext;

    private List<Bitmap> list = new ArrayList<>();
    public List<String> list_path = new ArrayList<>();

    public interface GetListPath {
        List<String> getListPath();
    }


    /**
     * Reads the field at call time, so it returns whichever list setList last installed.
     */
    public GetListPath mGetListPath = new GetListPath() {
        @Override
        public List<String> getListPath() {
            return list_path;
        }
    };

    public PhotoGridViewAdapter() {

    }

    public PhotoGridViewAdapter(Context mContext, List<Bitmap> list) {
        this.mContext = mContext;
        this.list = list;
        Log.e(" 2222 ", list.size() + "");
    }

    public void setList(List<Bitmap> list, List<String> listPath) {
        this.list = list;
        this.list_path = listPath;
        notifyDataSetChanged();
        Log.e(" 111 ", list.size() + "");
    }

    @Override
    public int getCount() {
        // Example: 3 photos give 4 cells with the add tile at position 3; 9 photos give exactly 9
        // cells and no add tile; a null list gives only the add tile.
        int count;
        Log.e("  ", list.size() + "");

        if (list == null) {
            count = 1;

        } else if (list.size() == 9) {
            count = 9;

        } else {
            count = list.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With nine photos every position is a photo; otherwise the add-tile position falls
        // outside the list and yields null.
        if (list != null && list.size() == 9) {

            return list.get(position);
        }

        //显示 + 号的item在最后，所以直接用position。
        else if (list != null && position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_widgetlistview, null);
            viewHolder = new ViewHolder();
            viewHolder.item_grida_image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            viewHolder.item_red_fork = (ImageView) convertView.findViewById(R.id.img_item_red_fork);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The remove icon is hidden on the add tile, so the listener below only fires for photo
        // cells.
        if (isShowAddItem(position)) {
            viewHolder.item_grida_image.setImageResource(R.mipmap.ico_add_photo);
            viewHolder.item_grida_image.setBackgroundResource(R.color.gray);

            viewHolder.item_red_fork.setVisibility(View.GONE);
        } else {
            viewHolder.item_grida_image.setImageBitmap(list.get(position));
            viewHolder.item_grida_image.setBackgroundResource(R.color.gray);

            viewHolder.item_red_fork.setVisibility(View.VISIBLE);
        }

        viewHolder.item_red_fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap and its path are removed at the same index to keep the two lists
                // aligned; if the path lookup or file deletion throws, the exception is logged and
                // the path entry stays.
                list.remove(position);
                try {
                    FileUtils.delFile(list_path.get(position));
                    list_path.remove(position);
                } catch (Exception e) {
                    Logger.d(e.toString());
                }


                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * True only for the index just past the last photo.
     */
    private boolean isShowAddItem(int position) {
        int slectedPhotoSize = (list == null) ? 0 : list.size();
        return position == slectedPhotoSize;
    }

    class ViewHolder {
        ImageView item_grida_image;
        ImageView item_red_fork;
    }
}
