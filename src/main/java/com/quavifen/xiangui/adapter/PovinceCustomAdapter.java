/*
 * Shows a single-choice list of titles from a TypeList as checkboxes, tracking the one selected
 * row in mSelectPposition. Checking a box or tapping a row's right-hand area updates the
 * selection, posts a PovinceCustomEventbus with type 0 or 1 respectively and the selected
 * position, then redraws so every row's checkbox matches the stored selection.
 */
package com.quavifen.xiangui.adapter;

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

import operation.ParameterBean.PovinceCustomEventbus;
import operation.ResultBean.TypeList;

import org.greenrobot.eventbus.EventBus;

/**
 * 省定制适配器
 */

public class PovinceCustomAdapter extends BaseAdapter{

    private Context mContext;
    private TypeList mList;
    /**
     * Defaults to 0, so the first row shows as checked before any tap.
     */
    private int mSelectPposition;

    public PovinceCustomAdapter(Context context, TypeList list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // mList and its data list must be non-null; an empty data list gives zero rows.
        return mList.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_province_custom, null);
            viewHolder = new ViewHolder(view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (mList.getData().size() > 0) {
            final TypeList.DataBean object = mList.getData().get(position);
            viewHolder.cbCustomSelect.setText(object.getTitle());
            // Clearing the listener first keeps setChecked on a recycled row from firing the
            // listener bound for its previous position.
            viewHolder.cbCustomSelect.setOnCheckedChangeListener(null);
            viewHolder.cbCustomSelect.setChecked(position == mSelectPposition);
            viewHolder.cbCustomSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unchecking leaves the selection unchanged and still posts it; the redraw
                    // then re-checks the selected row, so tapping the checked box at position 2
                    // keeps position 2 selected.
                    if(b){
                        mSelectPposition = position;
                    }
                    PovinceCustomEventbus povinceCustomEventbus = new PovinceCustomEventbus();
                    povinceCustomEventbus.setType(0);
                    povinceCustomEventbus.setPosition(mSelectPposition);
                    EventBus.getDefault().post(povinceCustomEventbus);
                    notifyDataSetChanged();
                }
            });
            // Tapping the right-hand area selects this row whatever its box state, and reports it
            // as type 1.
            viewHolder.llRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectPposition = position;
                    PovinceCustomEventbus povinceCustomEventbus = new PovinceCustomEventbus();
                    povinceCustomEventbus.setType(1);
                    povinceCustomEventbus.setPosition(mSelectPposition);
                    EventBus.getDefault().post(povinceCustomEventbus);
                    notifyDataSetChanged();
                }
            });
        }
        // The checked state is already set above before the listener is attached, so this
        // does not flip a recycled checkbox or post a type 0 event.
        if(position == mSelectPposition){
            viewHolder.cbCustomSelect.setChecked(true);
        }else{
            viewHolder.cbCustomSelect.setChecked(false);
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.cb_custom_select)
        CheckBox cbCustomSelect;
        @Bind(R.id.ll_right)
        LinearLayout llRight;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
