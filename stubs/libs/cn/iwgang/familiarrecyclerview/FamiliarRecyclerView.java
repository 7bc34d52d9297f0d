/*
 * Stand-in for FamiliarRecyclerView (cn.iwgang.familiarrecyclerview), which no registry serves: a
 * grid RecyclerView (every layout using it asks for frv_layoutManager "grid") with frv_spanCount
 * columns, whose header views (addHeaderView) come before the adapter's items, each spanning a
 * whole row.
 */
package cn.iwgang.familiarrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FamiliarRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final List<View> mHeaders = new ArrayList<>();

    public FamiliarRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spanCount = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("frv_spanCount".equals(attrs.getAttributeName(i))) spanCount = Integer.parseInt(attrs.getAttributeValue(i));
        }
        final GridLayoutManager grid = new GridLayoutManager(context, spanCount);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < mHeaders.size() ? grid.getSpanCount() : 1;
            }
        });
        setLayoutManager(grid);
    }

    /** Shows the adapter's items after the header views. */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new HeaderAdapter(adapter));
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        getAdapter().notifyDataSetChanged();
    }

    /** The items of the wrapped adapter, shifted down by the number of headers. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter mInner;

        HeaderAdapter(Adapter inner) {
            mInner = inner;
            // The app's adapters report their changes with notifyDataSetChanged only.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) return HEADER_TYPE;
            return mInner.getItemViewType(position - mHeaders.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                FrameLayout box = new FrameLayout(parent.getContext());
                box.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(box) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= mHeaders.size()) {
                mInner.onBindViewHolder(holder, position - mHeaders.size());
                return;
            }
            // A header is one view: it moves into whichever holder shows it now.
            FrameLayout box = (FrameLayout) holder.itemView;
            View header = mHeaders.get(position);
            if (header.getParent() != box) {
                if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
                box.removeAllViews();
                box.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
