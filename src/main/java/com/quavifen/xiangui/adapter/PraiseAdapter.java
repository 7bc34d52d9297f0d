/*
 * Lists liked items from MyBusiness.getPariseData, each row showing a profile image, a thumbnail
 * strip, text fields and a cancel action. getData(0) resets to page 1 and clears the end flag; any
 * other argument requests the current page unless the last response said the list has ended. A
 * single isLoading flag drops calls made while a request is pending, and the success callback
 * notifies the optional OnDataGetFinishListener. Cancelling a like removes that row only after the
 * server answers with errcode 0; tapping a row opens ActionDetails for its item.
 */
package com.quavifen.xiangui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import open.PhotoDraweeView.PDVFullscreenActivity;

import operation.ActionDetails;
import operation.ResultBean.ApiFAvList;
import operation.ResultBean.PubStatus;
import operation.myInfo.MyBusiness;

import tool.ToastUtil;

/**
 * Rows of liked items, loaded a page at a time. A successful load of the first page replaces the
 * rows; later pages are appended to them.
 */
public class PraiseAdapter extends BaseAdapter {
	/**
	 * Called after every successful page response, whether or not errcode was zero; not called on
	 * error.
	 */
	public interface OnDataGetFinishListener {
		public  void onDataGet();
	}

	private List<ApiFAvList.DataBean> mList = new ArrayList<>();
	private Activity mActivity;
	private MyBusiness myBusiness;
	private boolean isend = false;// 是否加载到底部
	private int page = 1;// 上拉请求的页数
	private boolean isLoading = false;// 是否在加载网络数据。
	private OnDataGetFinishListener mListener;

	public PraiseAdapter(Activity activity) {
		mActivity = activity;
		myBusiness = new MyBusiness();
		getData(0);
	}

	public void getData(int iswhat) {
		// page + 0 keeps the current page, which onSuccess already advanced past the last page
		// loaded.
		page = iswhat == 0 ? 1 : page + 0;
		isend = iswhat == 0 ? false : isend;
		// After the final page, getData(1) returns at once until a getData(0) refresh.
		if (isend) {
			return;
		}
		if (isLoading)
			return;
		isLoading = true;
		// Captured because page is incremented before the replace-or-append check in onSuccess.
		final int requestPage = page;
		myBusiness.getPariseData(page,
				new MyBusiness.OnConnectFinishListener<ApiFAvList>() {
					@Override
					public void onSuccess(ApiFAvList body) {
						int errcode = body.getErrcode();
						// isend is updated even when errcode is nonzero; Boolean.parseBoolean
						// yields false for anything but "true" ignoring case, including null.
						isend = Boolean.parseBoolean(body.getIsend());
						// The page advances only when errcode is zero. After the first load
						// page is 2, so the next getData(1) asks for page 2.
						if (errcode == 0) {
							page += 1;
							if (requestPage == 1 || mList == null) {
								mList = body.getData();
							} else if (body.getData() != null) {
								mList.addAll(body.getData());
							}
							notifyDataSetChanged();
						}
						if (mListener != null) {
							mListener.onDataGet();
						}
						isLoading = false;
					}

					@Override
					public void onError(Exception e) {
						// On failure only the loading flag is cleared; page and isend keep their
						// values, so the next getData(1) asks for the same page again.
						isLoading = false;
					}
				});
	}

	@Override
	public int getCount() {
		return mList==null? 0 : mList.size();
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
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			// Each inflated row carries its ViewHolder as tag, so recycled rows skip the
			// findViewById lookups.
			view = View.inflate(mActivity, R.layout.praise_item_layout, null);
			view.setTag(new ViewHolder(view));
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		final ApiFAvList.DataBean dataBean = mList.get(i);
		// 设置排列方向为水平
		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		holder.rcv.setLayoutManager(manager);
		// 装RecyclerView的适配器
		IconAdapter adapter = new IconAdapter(dataBean.getThumbpic());
		holder.rcv.setAdapter(adapter);
		// The server-relative photo path is joined to a fixed server prefix and loaded by Fresco
		// asynchronously.
		holder.ico.setImageURI("http://www.api-host.example/app/" + dataBean.getPhoto());
		holder.title.setText(dataBean.getNickname());
		holder.time.setText(dataBean.getCometime());
		holder.price.setText("￥" + dataBean.getPrice());
		holder.massage.setText(dataBean.getContent());
		holder.address.setText(dataBean.getStreet());
		holder.cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				myBusiness.cancleParise(dataBean.getId(),
						new MyBusiness.OnConnectFinishListener<PubStatus>() {
							@Override
							public void onSuccess(PubStatus body) {
								if (body.getErrcode() == 0) {
									// Removal is by object, not index, so it stays correct if rows
									// shifted while the request was pending.
									mList.remove(dataBean);
									notifyDataSetChanged();
								}
								// The server message is shown whether or not the cancel succeeded.
								ToastUtil.show(mActivity, body.getMessage());
							}

							@Override
							public void onError(Exception e) {

							}
						});
			}
		});
		holder.llMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int itemid = dataBean.getItemid();
				new ActionDetails(mActivity, itemid, dataBean.getSource());
			}
		});
		return view;
	}

	public void setListener(OnDataGetFinishListener listener) {
		mListener = listener;
	}

	public class ViewHolder {
		public LinearLayout llMain;
		public SimpleDraweeView ico;
		public TextView address;
		public TextView cancle;
		public TextView massage;
		public TextView price;
		public RecyclerView rcv;
		public TextView time;
		public TextView title;

		public ViewHolder(View view) {
			llMain = (LinearLayout) view.findViewById(R.id.ll_main);
			ico = (SimpleDraweeView) view.findViewById(R.id.praise_lv_ico);
			massage = (TextView) view.findViewById(R.id.praise_massage_tv);
			price = (TextView) view.findViewById(R.id.praise_price_tv);
			rcv = (RecyclerView) view.findViewById(R.id.praise_rcv);
			time = (TextView) view.findViewById(R.id.praise_time_tv);
			title = (TextView) view.findViewById(R.id.praise_title_tv);
			cancle = (TextView) view.findViewById(R.id.praise_cancle_tv);
			address = (TextView) view.findViewById(R.id.praise_address_tv);
		}

	}

	/**
	 * Horizontal strip of thumbnail images for one row; tapping one opens PDVFullscreenActivity at
	 * that index with the whole path list.
	 */
	private class IconAdapter extends
			RecyclerView.Adapter<IconAdapter.ViewHolder> {
		private List<String> mList;

		public IconAdapter(List<String> ThumbpicList) {
			mList = ThumbpicList;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = View.inflate(mActivity,
					R.layout.fragment1_lv_item_icon, null);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			String url = "http://www.api-host.example/app/" + mList.get(position);
			holder.sdv.setImageURI(url);
			holder.sdv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mActivity,
							PDVFullscreenActivity.class);
					Bundle bundle = new Bundle();
					// The paths go unprefixed under "urls", with the tapped index under
					// "position".
					bundle.putStringArrayList("urls", (ArrayList<String>) mList);
					bundle.putInt("position", position);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(R.anim.anim_in,
							R.anim.anim_out);
				}
			});
		}

		@Override
		public int getItemCount() {
			// A null thumbnail list yields an empty strip.
			return mList == null ? 0 : mList.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			private SimpleDraweeView sdv;

			public ViewHolder(View itemView) {
				super(itemView);
				sdv = (SimpleDraweeView) itemView
						.findViewById(R.id.lv_item_icon_sdv);
			}
		}
	}

}
