/*
 * Flow layout for tags. setTags replaces all children with one TagView per Tag, styles each one
 * and wires it to the shared click listener. onMeasure and onLayout run the same line-wrapping
 * walk, so the measured height matches the placed rows. The listener is read at click time and can
 * be set after setTags, but the text colour must be set before it.
 */
package view.tagview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quavifen.xiangui.R;

import java.util.List;

/**
 * 标签流式布局：每个 Tag 一个 TagView，一行放不下时换行
 */
public class TagListView extends ViewGroup {
    private int mSpace;
    private int mTagViewTextColorResId;
    private OnTagClickListener mOnTagClickListener;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels; it serves as the gap between tags and between rows, and as tag
        // padding.
        mSpace = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTagViewTextColorRes(int colorRes) {
        mTagViewTextColorResId = colorRes;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    public void setTags(List<Tag> tags) {
        removeAllViews();
        for (final Tag tag : tags) {
            final TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setBackgroundResource(R.color.colorPrimary);
            tagView.setPadding(mSpace, mSpace / 2, mSpace, mSpace / 2);
            // Zero means no colour resource was set, so the TextView keeps its default colour.
            if (mTagViewTextColorResId != 0) {
                tagView.setTextColor(ContextCompat.getColor(getContext(), mTagViewTextColorResId));
            }
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, tag);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child may be at most the full view width and any height it wants.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > left-padding test keeps a tag wider than the row alone on its own row.
            // Example: width 300, no padding, space 16, two tags 120 wide sit at x 0 and 136; a
            // third at x 272 would end past 300, so it wraps.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the last row's top plus its tallest tag and the bottom padding, then
        // resolveSize fits it to the parent's constraint.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This condition must match onMeasure exactly, or tags would land on rows the measured
            // height did not count.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }
}
