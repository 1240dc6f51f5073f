/*
 * Shows a three-level area picker with province, city and district wheels, filled from area data
 * that a background task loads through the activity's CommonManager. While the task runs a loading
 * page is shown, on failure an error page with a reload button, and on success the content page.
 * Filling the province wheel cascades: the chosen province's cities are looked up and loaded into
 * the city wheel, which then loads that city's districts, and finishing a scroll on the province
 * or city wheel repeats the cascade from that level. The currentProvince, currentCity and
 * currentDistrict fields hold a preferred selection that each refill tries to restore by id.
 */
package com.elnora.ydh.agents.widget;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.LogUtils;
import com.elnora.core.helper.PageForDialogHelper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.AreaVo;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class ChooseAreaDialog extends BaseCustomDialog {

	private final String TAG = LogUtils.getTag(getClass());

	/**
	 * Switches between the content, loading and loadFailed pages; it is created in
	 * initDialogViews, so the show methods only work after that.
	 */
	private PageForDialogHelper pageHelper;
	protected WheelView wvProvince;
	protected WheelView wvCity;
	protected WheelView wvDistrict;

	/**
	 * Preferred selections, written only by the setters and never by scrolling; each refill of a
	 * wheel looks for the item with the same id.
	 */
	private City currentCity;
	private Province currentProvince;
	private District currentDistrict;

	public ChooseAreaDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	/**
	 * Loading starts once the views exist, so the update methods below find non-null wheels when
	 * the task succeeds.
	 */
	@Override
	protected void afterDialogViews() {
		toRefreshView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.choose_area_dialog;
	}

	private void showLoading() {
		pageHelper.showOnlyPage(R.id.loading);
	}

	private void showContent() {
		pageHelper.showOnlyPage(R.id.content);
	}

	private void showError() {
		pageHelper.showOnlyPage(R.id.loadFailed);
	}

	/**
	 * The null list makes the update reuse the wheel's current data; if the wheels are not built
	 * yet the update does nothing, and the stored value is applied when loading succeeds.
	 */
	public void setCurrentDistrict(District currentDistrict) {
		this.currentDistrict = currentDistrict;
		toUpdateViewDistrict(null, currentDistrict);
	}

	/**
	 * Passes interactive as true, so the city and district wheels are refilled for this province
	 * as well.
	 */
	public void setCurrentProvince(Province currentProvince) {
		this.currentProvince = currentProvince;
		toUpdateViewProvince(null, currentProvince, true);
	}

	public void setCurrentCity(City currentCity) {
		debug("setCurrentCity");
		this.currentCity = currentCity;
		toUpdateViewCity(null, currentCity, true);
	}

	@Override
	protected void initDialogViews() {
		// The helper must exist before showLoading, which uses it.
		pageHelper = PageForDialogHelper.getInstance(this, R.id.content, R.id.loading, R.id.loadFailed);
		showLoading();
		View reload = findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickReload(v);
			}
		});
		wvProvince = (WheelView) findViewById(R.id.province);
		// Cities are refreshed only when a scroll finishes, not on every step, so the lookup runs
		// once per gesture.
		wvProvince.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				debug("wvProvince.onScrollingStarted");
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				debug("wvProvince.onScrollingFinished");
				runOnUiThreadSafety(new Runnable() {

					@Override
					public void run() {
						// The selection is read when the runnable runs, not when the scroll ended.
						Province item = getCurrentProvince();
						toUpdateViewCityByProvince(item);
					}
				});
			}
		});
		wvCity = (WheelView) findViewById(R.id.city);
		wvCity.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				debug("wvCity.onScrollingStarted");
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				debug("wvCity.onScrollingFinished");
				runOnUiThreadSafety(new Runnable() {

					@Override
					public void run() {
						City item = getCurrentCity();
						toUpdateViewDistrictByCity(item);
					}
				});
			}
		});
		// The district wheel gets no listener because no level depends on it.
		wvDistrict = (WheelView) findViewById(R.id.district);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCancel(v);
			}
		});
		Button btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickOK(v);
			}
		});
	}

	/**
	 * 请求数据成功后可覆盖此方法
	 */
	public void onSuccessLoadData() {
		debug("onSuccessLoadData");
	}

	/**
	 * 获取当前选择的地方
	 */
	public Province getCurrentProvince() {
		// Returns null when no adapter is set yet (the null adapter throws and is caught) or when
		// the index is outside the list.
		Province item;
		try {
			int currentItem = wvProvince.getCurrentItem();
			item = getProvinceAdapter().getItem(currentItem);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	protected ProvinceAdapter getProvinceAdapter() {
		return ((ProvinceAdapter) wvProvince.getViewAdapter());
	}

	/**
	 * 默认点击取消，是关掉{@link ChooseAreaDialog}，子类可覆盖此方法
	 */
	protected void onClickCancel(View v) {
		dismiss();
	}

	/**
	 * 默认点击确定，是自动调用{@link IrBaseActivity1}的onClickOK方法
	 */
	protected void onClickOK(View v) {
		// The dialog is dismissed only after the activity's onClickOK returns, so that method can
		// still read the selections through the getters.
		IrBaseActivity1 activity = getActivity();
		debug("activity=" + activity);
		BeanUtils.invokeMethod(activity, "onClickOK", this);
		dismiss();
	}

	/**
	 * Uses the stored currentProvince as the item to select.
	 */
	public void toUpdateViewProvince(List<Province> listProvince) {
		debug("toUpdateViewProvince(1)");
		toUpdateViewProvince(listProvince, currentProvince, true);
	}

	protected ProvinceAdapter newProvinceAdapter() {
		return new ProvinceAdapter();
	}

	public void toUpdateViewProvince(List<Province> listProvince, Province currentProvince, boolean interactive) {
		debug("toUpdateViewProvince(1,2,3)");
		// A non-null list gets a fresh adapter; a null list keeps the wheel's adapter and reads
		// its data back, falling back to an empty list. Example: with provinces [P1, P2, P3] and a
		// currentProvince whose id matches P2, the index is 1, the wheel moves to P2 and the
		// cities of currentProvince are loaded; with no match the wheel moves to 0 and P1's cities
		// are loaded; with an empty list the city wheel is emptied.
		try {
			if (wvProvince != null) {
				if (listProvince != null) {
					ProvinceAdapter viewAdapter = newProvinceAdapter();
					viewAdapter.setListData(listProvince);
					wvProvince.setViewAdapter(viewAdapter);
				} else {
					try {
						listProvince = ((ProvinceAdapter) wvProvince.getViewAdapter()).getListData();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (listProvince == null) {
						listProvince = new ArrayList<Province>();
					}
				}

				int index = getIndex(listProvince, currentProvince);
				if (index != -1) {
					wvProvince.setCurrentItem(index);
				} else {
					wvProvince.setCurrentItem(0);
				}
				// With interactive false only this wheel is positioned and the lower wheels keep
				// their data.
				if (interactive) {
					if (!CollectionUtils.isEmpty(listProvince)) {
						if (index != -1) {
							if (currentProvince != null) {
								toUpdateViewCityByProvince(currentProvince);
							} else {
								toUpdateViewCityByProvince(listProvince.get(0));
							}
						} else {
							toUpdateViewCityByProvince(listProvince.get(0));
						}
					} else {
						toUpdateViewCityByProvince(null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public City getCurrentCity() {
		City item;
		try {
			int currentItem = wvCity.getCurrentItem();
			item = getCityAdapter().getItem(currentItem);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	protected CityAdapter getCityAdapter() {
		return ((CityAdapter) wvCity.getViewAdapter());
	}

	public District getCurrentDistrict() {
		District item;
		try {
			int currentItem = wvDistrict.getCurrentItem();
			item = getDistrictAdapter().getItem(currentItem);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	protected DistrictAdapter getDistrictAdapter() {
		return ((DistrictAdapter) wvDistrict.getViewAdapter());
	}

	/**
	 * Cities are found by the province's getProvinceId, while selections are matched by getId; a
	 * null province loads an empty list, which also empties the district wheel.
	 */
	public void toUpdateViewCityByProvince(Province province) {
		if (province != null) {
			List<City> listCity = getCommonManager().findCitysByProvinceId(province.getProvinceId());
			toUpdateViewCity(listCity);
		} else {
			toUpdateViewCity(new ArrayList<City>());
		}
	}

	protected CommonManager getCommonManager() {
		return getActivity().getCommonManager();
	}

	public void toUpdateViewCity(List<City> listCity) {
		debug("toUpdateViewCity(1)");
		toUpdateViewCity(listCity, currentCity, true);
	}

	/**
	 * Linear scan that returns the first position whose id equals the current one by Long.equals.
	 * Example: ids [7, 9, 12] and current id 9 give 1. A null current, no match, or an exception
	 * such as a null list or id all give -1.
	 */
	protected int getIndex(List<City> listCity, City currentCity) {
		int index;
		if (currentCity == null) {
			index = -1;
		} else {
			try {
				Long id = currentCity.getId();
				index = -1;
				int size = listCity.size();
				for (int i = 0; i < size; i++) {
					if (id.equals(listCity.get(i).getId())) {
						index = i;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				index = -1;
			}
		}
		return index;
	}

	/**
	 * Unlike the other overloads there is no explicit null check; a null current district throws
	 * inside the try and also yields -1.
	 */
	protected int getIndex(List<District> listDistrict, District currentDistrict) {
		int index;
		try {
			Long id = currentDistrict.getId();
			index = -1;
			int size = listDistrict.size();
			for (int i = 0; i < size; i++) {
				if (id.equals(listDistrict.get(i).getId())) {
					index = i;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			index = -1;
		}
		return index;
	}

	protected int getIndex(List<Province> listProvince, Province currentProvince) {
		int index;
		if (currentProvince == null) {
			index = -1;
		} else {
			try {
				Long id = currentProvince.getId();
				index = -1;
				int size = listProvince.size();
				for (int i = 0; i < size; i++) {
					if (id.equals(listProvince.get(i).getId())) {
						index = i;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				index = -1;
			}
		}
		return index;
	}

	/**
	 * Same steps as the province version, except that a null list is not replaced by an empty one,
	 * so listCity can stay null and getIndex then returns -1, putting the wheel at 0.
	 */
	public void toUpdateViewCity(List<City> listCity, City currentCity, boolean interactive) {
		try {
			if (wvCity != null) {
				debug("toUpdateViewCity(1,2,3)");
				if (listCity != null) {
					CityAdapter cityAdapter = newCityAdapter();
					cityAdapter.setListData(listCity);
					wvCity.setViewAdapter(cityAdapter);
				} else {
					try {
						listCity = ((CityAdapter) wvCity.getViewAdapter()).getListData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				int index = getIndex(listCity, currentCity);
				if (index != -1) {
					wvCity.setCurrentItem(index);
				} else {
					wvCity.setCurrentItem(0);
				}
				if (interactive) {
					if (!CollectionUtils.isEmpty(listCity)) {
						if (index != -1) {
							if (currentCity != null) {
								toUpdateViewDistrictByCity(currentCity);
							} else {
								toUpdateViewDistrictByCity(listCity.get(0));
							}
						} else {
							toUpdateViewDistrictByCity(listCity.get(0));
						}
					} else {
						toUpdateViewDistrictByCity(null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected CityAdapter newCityAdapter() {
		return new CityAdapter();
	}

	/**
	 * Districts are found by getCityId; a null city loads an empty list.
	 */
	public void toUpdateViewDistrictByCity(City city) {
		if (city != null) {
			List<District> listDistrict = getCommonManager().findDistrictsByCityId(city.getCityId());
			toUpdateViewDistrict(listDistrict);
		} else {
			toUpdateViewDistrict(new ArrayList<District>());
		}
	}

	public void toUpdateViewDistrict(List<District> listDistrict) {
		toUpdateViewDistrict(listDistrict, currentDistrict);
	}

	/**
	 * The last level, so unlike the other update methods it takes no interactive flag and cascades
	 * nowhere.
	 */
	public void toUpdateViewDistrict(List<District> listDistrict, District currentDistrict) {
		try {
			if (wvDistrict != null) {
				if (listDistrict != null) {
					DistrictAdapter adapter = newDistrictAdapter();
					adapter.setListData(listDistrict);
					wvDistrict.setViewAdapter(adapter);
				} else {
					try {
						listDistrict = ((DistrictAdapter) wvDistrict.getViewAdapter()).getListData();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				int index = getIndex(listDistrict, currentDistrict);
				if (index != -1) {
					wvDistrict.setCurrentItem(index);
				} else {
					wvDistrict.setCurrentItem(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected DistrictAdapter newDistrictAdapter() {
		return new DistrictAdapter();
	}

	/**
	 * Shared base for the three wheel adapters: each row uses the area_layout layout with its text
	 * in R.id.name, and the list set through setListData backs both the count and the items.
	 */
	abstract protected class BaseAbstractWheelTextAdapter<T> extends AbstractWheelTextAdapter {

		private List<T> listData;

		protected BaseAbstractWheelTextAdapter() {
			super(getContext(), R.layout.area_layout, 0);
			setItemTextResource(R.id.name);
		}

		public List<T> getListData() {
			return listData;
		}

		public void setListData(List<T> listData) {
			this.listData = listData;
		}

		/**
		 * Returns null instead of throwing when no list is set or the index is out of range, which
		 * lets the getCurrent getters return null.
		 */
		public T getItem(int index) {
			T obj;
			try {
				obj = listData.get(index);
			} catch (Exception e) {
				e.printStackTrace();
				obj = null;
			}
			return obj;
		}

		/**
		 * Reports 0 rows when no list is set yet.
		 */
		@Override
		public int getItemsCount() {
			int count;
			try {
				count = listData.size();
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
			return count;
		}
	}

	protected class ProvinceAdapter extends BaseAbstractWheelTextAdapter<Province> {
		protected ProvinceAdapter() {
			super();
		}

		/**
		 * A null item or name falls into the catch and shows an empty string.
		 */
		@Override
		protected CharSequence getItemText(int index) {
			String text;
			try {
				text = getItem(index).getName();
			} catch (Exception e) {
				e.printStackTrace();
				text = "";
			}
			return text;
		}
	}

	protected class CityAdapter extends BaseAbstractWheelTextAdapter<City> {
		protected CityAdapter() {
			super();
		}

		@Override
		protected CharSequence getItemText(int index) {
			String text;
			try {
				text = getItem(index).getName();
			} catch (Exception e) {
				e.printStackTrace();
				text = "";
			}
			return text;
		}
	}

	protected class DistrictAdapter extends BaseAbstractWheelTextAdapter<District> {
		protected DistrictAdapter() {
			super();
		}

		@Override
		protected CharSequence getItemText(int index) {
			String text;
			try {
				text = getItem(index).getName();
			} catch (Exception e) {
				e.printStackTrace();
				text = "";
			}
			return text;
		}
	}

	protected void onClickReload(View v) {
		toRefreshView();
	}

	/**
	 * Runs both on first display and on reload, each time starting a new task.
	 */
	private void toRefreshView() {
		executeTask(new LoadDataTask());
	}

	/**
	 * Tasks run through the activity's executeTask rather than on their own.
	 */
	public <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
		getActivity().executeTask(newTask, params);
	}

	private class LoadDataTask extends BaseAsyncTaskShowException {

		/**
		 * Carries the loaded data from doInBackground to onSuccess.
		 */
		private AreaVo areaVo;

		public LoadDataTask() {
			super(getContext());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			areaVo = getActivity().getCommonManager().getAreaVo();
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			showError();
		}

		@Override
		protected void onSuccess() {
			// The content page is shown before the province wheel is filled, which cascades using
			// the stored selections, and only then is the onSuccessLoadData hook called.
			showContent();
			toUpdateViewProvince(areaVo.getListProvince());
			onSuccessLoadData();
		}
	}

	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}
}
