/*
 * Supplies the rows of a vehicle list: getView binds one ListCarBean per position into a recycled
 * ViewHolder, choosing the plate icon and colours from the bean's icon code and signal text, and
 * cuts rows short when service is unavailable. A multi-select mode shows checkboxes whose state is
 * written back into each bean, and getSelectCar collects the selected beans. A missing address is
 * fetched asynchronously through the bean and retried while the bean's error counter is below
 * five. Results are posted to a main-thread handler that refreshes the list. The list is held by
 * reference, so callers that replace it must call notifyDataSetChanged themselves.
 */
package com.example.litiangpsw_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.ui.Activity_CarXuFei;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.util.ArrayList;

public class Adapter_CarList extends BaseAdapter {
	/**
	 * 车辆列表
	 */
	private ArrayList<ListCarBean> dataList;
	/**
	 * 上下文
	 */
	private Context content;
	/**
	 * 当前是否显示多选
	 */
	private boolean isShowDuoXuan = false;
	/**
	 * 是否显示到期续费文本框
	 */
	private boolean isShowXufei = false;

	/**
	 * Bound to the context's main looper so that address callbacks can call notifyDataSetChanged
	 * on the UI thread.
	 */
	private Handler handler;

	/**
	 * 构造
	 * 
	 * @param content
	 *            上下文
	 * @param list
	 *            车辆列表数据
	 */
	public Adapter_CarList(Context content, ArrayList<ListCarBean> list) {
		this.dataList = list;
		this.content = content;
		handler = new Handler(content.getMainLooper());
	}

	public boolean isShowDuoXuan() {
		return isShowDuoXuan;
	}

	public void setShowXuFei(boolean isShowXufei) {
		this.isShowXufei = isShowXufei;
		notifyDataSetChanged();
	}

	public ArrayList<ListCarBean> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<ListCarBean> dataList) {
		// Does not refresh the list by itself; the caller has to call notifyDataSetChanged after
		// replacing the data.
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return this.dataList == null ? 0 : this.dataList.size();
	}

	/**
	 * 获取选中的所有车辆
	 */
	public ArrayList<ListCarBean> getSelectCar() {
		// Returns null, not an empty list, when there is no data; otherwise it returns a new list
		// of the selected beans in list order. For example, three beans with only the second
		// selected yield a list holding just that one.
		if (dataList == null) {
			return null;
		}
		final ArrayList<ListCarBean> otherListCar = new ArrayList<>();
		for (int i = 0; i < dataList.size(); i++) {
			final ListCarBean listCarBean = dataList.get(i);
			if (listCarBean.isSelect()) {
				otherListCar.add(listCarBean);
			}
		}
		return otherListCar;
	}

	@Override
	public Object getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 是否显示多选按钮
	 * 
	 * @param isShow
	 */
	public void isShowDuoXuan(boolean isShow) {
		// Calls that would not change the mode return without a refresh; leaving the mode clears
		// all selections, so the next multi-select starts empty.
		if (dataList == null) {
			return;
		}
		if (isShow) {
			if (isShowDuoXuan) {
				return;
			}
			this.isShowDuoXuan = true;
			notifyDataSetChanged();
		} else {
			if (!isShowDuoXuan) {
				return;
			}
			this.isShowDuoXuan = false;
			for (int i = 0; i < dataList.size(); i++) {
				dataList.get(i).setSelect(false);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final View view;
		// A new row is inflated, its views are looked up once and its listeners are attached once.
		// A recycled row reuses its tagged holder. The listeners read holder.listCarBean, which is
		// reassigned on every bind, so they always act on the bean currently shown.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(content).inflate(R.layout.activity_car_list_item, null);
			holder.txt_djxf = (TextView) view.findViewById(R.id.activity_car_list_item_djxf);
			holder.lin_layout = (LinearLayout) view.findViewById(R.id.activity_car_list_item_layout);
			holder.txt_cph = (TextView) view.findViewById(R.id.activity_car_list_item_cph);
			holder.txt_qdsj = (TextView) view.findViewById(R.id.activity_car_list_item_qdsj);
			holder.txt_weizhi = (TextView) view.findViewById(R.id.activity_car_list_item_wz);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.activity_car_list_item_wzpro);
			holder.txt_gls = (TextView) view.findViewById(R.id.activity_car_list_item_jrgl);
			holder.lin_gls = (LinearLayout) view.findViewById(R.id.activity_car_list_item_glslayout);
			holder.checkBox = (CheckBox) view.findViewById(R.id.activity_car_list_item_check);
			holder.txt_gls_qian = (TextView) view.findViewById(R.id.activity_car_list_item_jrglqian);
			holder.txt_gls_hou = (TextView) view.findViewById(R.id.activity_car_list_item_jrglhou);
			holder.img_weizhi = (ImageView) view.findViewById(R.id.activity_car_list_item_wzimg);
			holder.initEvent();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		final ListCarBean listCarBean = dataList.get(position);
		holder.listCarBean = listCarBean;// 保存该车辆对象，在自定义点击事件中使用
		holder.txt_cph.setText(listCarBean.getCarNO());

		// 到期续费
		if (isShowXufei) {
			holder.txt_djxf.setVisibility(View.VISIBLE);
		} else {
			holder.txt_djxf.setVisibility(View.GONE);
		}

		// 判断到期无法查看位置和历史
		if (listCarBean.getSfky().equals("0")) {
			holder.txt_weizhi.setText(R.string.fuwufeidaoqi);
			holder.txt_qdsj.setVisibility(View.GONE);
			holder.lin_gls.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
			holder.listCarBean.setSelect(false);
			holder.lin_layout.setClickable(false);
			holder.txt_cph.setCompoundDrawables(null, null, null, null);
			return view;
		}

		holder.txt_qdsj.setVisibility(View.VISIBLE);
		holder.lin_gls.setVisibility(View.VISIBLE);
		holder.checkBox.setVisibility(View.VISIBLE);

		// 设置车辆图标、车牌号颜色
		int listCarBean_Ico = 0;
		// A null or non-numeric icon code leaves the value at 0; codes outside 0 to 5 fall through
		// to the same default icon that 0 uses in each branch.
		try {
			listCarBean_Ico = Integer.parseInt(listCarBean.getIco());
		} catch (Exception e) {
		}
		// 判断是否是无信号
		if (listCarBean.getXhqd().equals(content.getString(R.string.wuxinhao))) {
			// 设置车辆图标、车牌号颜色
			Drawable drawable;
			if (listCarBean_Ico == 3) {
				drawable = ContextCompat.getDrawable(content, R.drawable.ddc_hui_ico);
			} else if (listCarBean_Ico == 1) {
				drawable = ContextCompat.getDrawable(content, R.drawable.qiche_hui_ico);
			} else if (listCarBean_Ico == 0) {
				drawable = ContextCompat.getDrawable(content, R.drawable.xinhao_no_ico);
			} else if (listCarBean_Ico == 2) {
				drawable = ContextCompat.getDrawable(content, R.drawable.geren_hui_ico);
			} else if (listCarBean_Ico == 4) {
				drawable = ContextCompat.getDrawable(content, R.drawable.huoche_hui_ico);
			} else if (listCarBean_Ico == 5) {
				drawable = ContextCompat.getDrawable(content, R.drawable.animal_gray_ico);
			} else {
				drawable = ContextCompat.getDrawable(content, R.drawable.xinhao_no_ico);
			}
			// setCompoundDrawables draws a drawable at its bounds, so they must be set first or
			// the icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.txt_cph.setCompoundDrawables(drawable, null, null, null);
		} else if (listCarBean.getXhqd().equals(LiTianUtil.getContentString(content, R.string.xhqdqd))) {
			Drawable drawable;
			if (listCarBean_Ico == 3) {
				drawable = ContextCompat.getDrawable(content, R.drawable.ddc_red_ico);
			} else if (listCarBean_Ico == 1) {
				drawable = ContextCompat.getDrawable(content, R.drawable.qiche_red_ico);
			} else if (listCarBean_Ico == 0) {
				drawable = ContextCompat.getDrawable(content, R.drawable.xinhao_xsz_ico);
			} else if (listCarBean_Ico == 2) {
				drawable = ContextCompat.getDrawable(content, R.drawable.geren_red_ico);
			} else if (listCarBean_Ico == 4) {
				drawable = ContextCompat.getDrawable(content, R.drawable.huoche_red_ico);
			} else if (listCarBean_Ico == 5) {
				drawable = ContextCompat.getDrawable(content, R.drawable.animal_red_ico);
			} else {
				drawable = ContextCompat.getDrawable(content, R.drawable.xinhao_xsz_ico);
			}
			holder.txt_gls_hou.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.txt_cph.setCompoundDrawables(drawable, null, null, null);
			holder.txt_cph.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			holder.img_weizhi.setImageResource(R.drawable.weizhi_ico);
			holder.txt_weizhi.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			holder.txt_qdsj.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			holder.txt_gls_qian.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
		} else {
			Drawable drawable;
			if (listCarBean_Ico == 3) {
				drawable = ContextCompat.getDrawable(content, R.drawable.ddc_ico);
			} else if (listCarBean_Ico == 1) {
				drawable = ContextCompat.getDrawable(content, R.drawable.qiche_ico);
			} else if (listCarBean_Ico == 0) {
				drawable = ContextCompat.getDrawable(content, R.drawable.xinhao_yes_ico);
			} else if (listCarBean_Ico == 2) {
				drawable = ContextCompat.getDrawable(content, R.drawable.geren_ico);
			} else if (listCarBean_Ico == 4) {
				drawable = ContextCompat.getDrawable(content, R.drawable.huoche);
			} else if (listCarBean_Ico == 5) {
				drawable = ContextCompat.getDrawable(content, R.drawable.animal_ico);
			} else {
				drawable = ContextCompat.getDrawable(content, R.drawable.xinhao_yes_ico);
			}
			holder.txt_gls_hou.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.txt_cph.setCompoundDrawables(drawable, null, null, null);
			holder.txt_cph.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			holder.img_weizhi.setImageResource(R.drawable.weizhi_ico);
			holder.txt_weizhi.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			holder.txt_qdsj.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
			holder.txt_gls_qian.setTextColor(LiTianUtil.getContentColor(content, R.color.font_2));
		}
		// 判断心跳时间
		final String gpsdiff = listCarBean.getGpsdiff();
		// A null or empty gpsdiff hides the time text; otherwise the text is set and made visible
		// again, since a recycled row may have hidden it.
		if (gpsdiff == null || gpsdiff.equals("")) {
			holder.txt_qdsj.setVisibility(View.GONE);
		} else {
			holder.txt_qdsj.setText(listCarBean.getGpsdiff());
			holder.txt_qdsj.setVisibility(View.VISIBLE);
		}

		// 设置百度位置 若有异常或为空尝试重新连接5次
		if (listCarBean.isExpire()) {
			holder.progressBar.setVisibility(View.GONE);
			holder.txt_weizhi.setText(R.string.fuwufeidaoqi);
		} else {
			if (listCarBean.getBaiduAddress() != null && !listCarBean.getBaiduAddress().equals("")) {// 若已存在百度地址
				holder.progressBar.setVisibility(View.GONE);
				holder.txt_weizhi.setText(listCarBean.getBaiduAddress());
			} else if (listCarBean.baiduAddressErrInt < 5) {// 小于5次 则重新获取百度地址
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.txt_weizhi.setText("");
				getCarBaiduAddress(content, listCarBean);
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.txt_weizhi.setText(R.string.weizhi);
			}
		}

		holder.txt_gls.setText(listCarBean.getSpeed());

		// 根据是否显示多选，确定是否显示checkbox
		if (isShowDuoXuan) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.lin_layout.setClickable(true);
			// Setting the checkbox fires its change listener, which writes the same value back
			// into the bean, so the bean stays the source of the selection state.
			if (listCarBean.isSelect()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
			// Unchecking here also clears the bean's selection through the change listener, so
			// getSelectCar returns nothing while multi-select is off.
			holder.checkBox.setChecked(false);
			holder.lin_layout.setClickable(false);
		}
		return view;
	}

	/**
	 * 获取百度位置
	 */
	public void getCarBaiduAddress(final Context context, final ListCarBean listCarBean) {
		// On success the list is refreshed and the row shows the cached address. On failure the
		// fetch is repeated while baiduAddressErrInt is below five; after that a refresh makes the
		// row show the fallback text.
		listCarBean.getNewBaiDuAddress(context, new ListCarBean.onGetBaiDuAddress() {
			@Override
			public void onGetBaiduAddress(boolean isOk, String error) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (isOk) {
							notifyDataSetChanged();
						} else {
							if (listCarBean.baiduAddressErrInt < 5) {
								getCarBaiduAddress(context, listCarBean);
							} else {
								notifyDataSetChanged();
							}
						}
					}
				});
			}
		});
	}

	/**
	 * Holds one row's views together with the bean bound to it last, which the click and check
	 * listeners read.
	 */
	class ViewHolder {
		private LinearLayout lin_layout;
		private TextView txt_cph, txt_qdsj, txt_weizhi, txt_gls, txt_gls_qian, txt_gls_hou, txt_djxf;
		private CheckBox checkBox;
		private ProgressBar progressBar;
		private ImageView img_weizhi;
		private ListCarBean listCarBean;
		private LinearLayout lin_gls;
		private int qingqiuDizhiSum = 0;

		private void initEvent() {
			if (lin_layout != null) {
				lin_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 多选状态下点击条目切换选中
						if (isShowDuoXuan) {
							// Only in multi-select mode does a row tap flip the checkbox; the
							// checkbox's listener then stores the new state in the bean.
							if (checkBox.isChecked()) {
								checkBox.setChecked(false);
							} else {
								checkBox.setChecked(true);
							}
						}
					}
				});
			}
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listCarBean.setSelect(isChecked);
				}
			});
			txt_djxf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Guards the case where no bean has been bound yet, so no intent is sent
					// without data.
					if (listCarBean == null) {
						return;
					}
					final Intent intent = new Intent(content, Activity_CarXuFei.class);
					// The bean is passed whole as an extra under CARDATAKEY, which requires
					// ListCarBean to be Serializable or Parcelable.
					intent.putExtra(Activity_CarXuFei.CARDATAKEY, listCarBean);
					content.startActivity(intent);
				}
			});
		}
	}
}
