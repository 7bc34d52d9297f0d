/*
 * A plain TextView subclass that TagListView creates for each tag.
 */
package view.tagview;

import android.content.Context;
import android.widget.TextView;

/**
 * 一个标签，由 TagListView 创建
 */
public class TagView extends TextView {
    public TagView(Context context) {
        super(context);
    }
}
