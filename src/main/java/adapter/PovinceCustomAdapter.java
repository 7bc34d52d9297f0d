/*
 * Lists category rows from a TypeList, each with a checkbox and a right-side area, and keeps one
 * selected position. Changing a checkbox or tapping the right area records the position, posts a
 * PovinceCustomEventbus event with type 0 or 1 on the default EventBus, and redraws so only the
 * selected row stays checked. getView sets each row's checked state itself, using mBinding so
 * those changes post no events.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import dao.ApiDao.TypeList;
import dao.PovinceCustomEventbus;

import org.greenrobot.eventbus.EventBus;

public class PovinceCustomAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    private int mSelectPposition;

    /**
     * True only while getView sets a checkbox's state, so the checked listener ignores that
     * change.
     */
    private boolean mBinding;

    private TypeList mList;

    public PovinceCustomAdapter(Context context, TypeList list) {

        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_province_custom, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList.getData().size() > 0) {
            TypeList.DataBean mData = mList.getData().get(position);
            holder.cbCustomSelect.setText(mData.getTitle());

            holder.cbCustomSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener is attached before setChecked runs below, so without this guard
                    // every redraw would post events and call notifyDataSetChanged again.
                    if (mBinding) {
                        return;
                    }
                    // Unchecking also posts, with the selected position unchanged. Example:
                    // unchecking row 2 while it is selected posts position 2, and the redraw
                    // checks row 2 again.
                    if (isChecked) {

                        mSelectPposition = position;
                    }
                    PovinceCustomEventbus mBean = new PovinceCustomEventbus();
                    mBean.setType(0);
                    mBean.setPosition(mSelectPposition);
                    EventBus.getDefault().post(mBean);
                    notifyDataSetChanged();

                }
            });
            holder.llRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mSelectPposition = position;
                    PovinceCustomEventbus mBean = new PovinceCustomEventbus();
                    // Type 1 marks a tap on the right area; type 0 marks a checkbox change.
                    mBean.setType(1);
                    mBean.setPosition(mSelectPposition);
                    EventBus.getDefault().post(mBean);
                    notifyDataSetChanged();
                }
            });
        }

        mBinding = true;
        if (position == mSelectPposition) {
            holder.cbCustomSelect.setChecked(true);

        } else {
            holder.cbCustomSelect.setChecked(false);

        }
        mBinding = false;


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.cb_custom_select)
        CheckBox cbCustomSelect;  //选择框
        @Bind(R.id.ll_right)
        LinearLayout llRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
