/*
 * Binds a list of category entries to RecyclerView cells. Each cell shows an image loaded from the
 * uploads path and the entry's title, and tapping the cell opens SearchActivity with that entry's
 * id. The caller's list is held by reference, so later changes to it appear only after the caller
 * notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.SearchActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import dao.ApiDao.TypeList;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    private Context mContext;
    private List<TypeList.DataBean> mList;


    public ClassifyAdapter(Context cont, List<TypeList.DataBean> data) {
        mContext = cont;
        mList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the item root's layout
        // width and height attributes.
        View view = View.inflate(mContext, R.layout.fragment1_function_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mList.size() > 0) {
            final TypeList.DataBean mData = mList.get(position);
            // The image URL is the fixed uploads prefix followed by getPic(). For example, a pic
            // of a.png loads uploads/a.png on that host.
            Uri uri = Uri.parse("http://www.app-server.example/uploads/" + mData.getPic());
            holder.img.setImageURI(uri);
            holder.titile.setText(mData.getTitle());
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    // Concatenating with an empty string turns the numeric id into the String
                    // extra stored under classid.
                    intent.putExtra("classid", "" + mData.getId() );
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView img;

        public TextView titile;

        public LinearLayout ll;

        public ViewHolder(View view) {
            super(view);
            img = (SimpleDraweeView) view.findViewById(R.id.function_icon);
            titile = (TextView) view.findViewById(R.id.function_titile);
            ll = (LinearLayout) view.findViewById(R.id.function_ll);
        }

    }

}
