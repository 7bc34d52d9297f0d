/*
 * A GridView that lays out all of its rows at full height instead of scrolling them, by replacing
 * the vertical measure constraint. Only onMeasure changes; the constructors pass their arguments
 * straight to GridView.
 */
package view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CircleGridView  extends GridView {
    @SuppressWarnings("unused")
    public CircleGridView(Context context)
    {
        super(context);
    }
    @SuppressWarnings("unused")
    public CircleGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public CircleGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The four-argument GridView constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
	public CircleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measures with a very large AT_MOST height so the grid expands to show all its rows
     * instead of scrolling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec keeps the mode in the top two bits of the int, so the size must fit in the
        // remaining 30 bits; shifting MAX_VALUE right by two gives the largest size that fits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
