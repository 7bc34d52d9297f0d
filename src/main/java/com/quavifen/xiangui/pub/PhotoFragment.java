/*
 * Shows one image, given as a URL string in the fragment arguments, in a zoomable PhotoView and
 * closes the host activity when the picture is tapped. newInstance stores the URL under the "url"
 * key, onCreate reads it back into a field, and onCreateView inflates the layout, wires the tap
 * listener and hands the URL to Glide, which loads it into the view.
 */
package com.quavifen.xiangui.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavifen.xiangui.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends Fragment {

    private String url;
    private PhotoView mPhotoView;

    /**
     * The URL goes into the arguments Bundle rather than a constructor parameter so it is still
     * there when the system re-creates the fragment.
     */
    public static PhotoFragment newInstance(String url){
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not built through newInstance, and this
        // line then throws a NullPointerException.
        url = getArguments().getString("url");
    }
    @Nullable
    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img,container,false);
        mPhotoView = (PhotoView) view.findViewById(R.id.photoview);
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the image ends the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.fitCenter();
        options.placeholder(R.mipmap.ic_launcher);

        // An absolute URI ("file://", "http://") is shown as given; a relative path gets the image host.
        Glide.with(getContext()).load(url.contains("://") ? url : "http://www.image-host.example/xiangui/"+url).apply(options).into(mPhotoView);
        return view;
    }
}
