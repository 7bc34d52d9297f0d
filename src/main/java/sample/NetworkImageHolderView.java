/*
 * Supplies one banner page: createView builds a single ImageView stretched to fill its bounds, and
 * UpdateUI has Picasso load that page's URL into it.
 */
package sample;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;

/**
 * 轮播图的一页：显示 url（绝对地址）的网络图片
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        // The ImageView field is set only in createView, so this depends on createView having run
        // first for this holder.
        Picasso.with(context).load(url).into(imageView);
    }
}
