/*
 * Variant of the area picker where each wheel starts with an extra "all" entry at position 0 that
 * stands for no choice at that level. Its adapters shift every real item down by one and return
 * null for the first row, and the getIndex overrides shift found positions to match, turning "not
 * found" into 0. The two update overrides skip the cascade when position 0 is selected, so
 * choosing "all" at one level does not reload the levels below it.
 */
package com.elnora.ydh.agents.widget;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有“全部省”、“全部市”、“全部区”选项的{@link ChooseAreaDialog}
 */
public class ChooseAreaDialogWithAll extends ChooseAreaDialog {

	public ChooseAreaDialogWithAll(IrBaseActivity activity) {
		super(activity);
	}
	
	/**
	 * Shifts the base result by one for the leading entry. Example: a match at list position 2
	 * becomes wheel position 3, and no match (-1) becomes 0, the "all" row, so this method never
	 * returns -1.
	 */
	@Override
	protected int getIndex(List<Province> listProvince, Province currentProvince) {
		int index = super.getIndex(listProvince, currentProvince);
		if(index==-1){
			index = 0;
		} else {
			index += 1;
		}
		return index;
	}
	
	@Override
	protected int getIndex(List<City> listCity, City currentCity) {
		int index = super.getIndex(listCity, currentCity);
		if(index==-1){
			index = 0;
		} else {
			index += 1;
		}
		return index;
	}
	
	@Override
	protected int getIndex(List<District> listDistrict, District currentDistrict) {
		int index = super.getIndex(listDistrict, currentDistrict);
		if(index==-1){
			index = 0;
		} else {
			index += 1;
		}
		return index;
	}

	/**
	 * The base update methods build their adapters through these factories, so overriding them is
	 * enough to add the "all" row everywhere.
	 */
	@Override
	protected ProvinceAdapter newProvinceAdapter() {
		return new ProvinceAdapterWithAll();
	}

	@Override
	protected CityAdapter newCityAdapter() {
		return new CityAdapterWithAll();
	}

	@Override
	protected DistrictAdapter newDistrictAdapter() {
		return new DistrictAdapterWithAll();
	}

	protected class DistrictAdapterWithAll extends DistrictAdapter {
		protected DistrictAdapterWithAll() {
			super();
		}

		/**
		 * Row 0 is the "all" entry and maps to null; row i shows list item i - 1, so
		 * getCurrentDistrict returns null while "all" is selected.
		 */
		@Override
		public District getItem(int index) {
			District item;
			if (index == 0) {
				item = null;
			} else {
				item = super.getItem(index - 1);
			}
			return item;
		}

		/**
		 * super.getItemText calls getItem, which dispatches to the shifted override above.
		 * Example: for the list [A, B] row 1 shows A and row 2 shows B.
		 */
		@Override
		protected CharSequence getItemText(int index) {
			CharSequence text;
			if (index == 0) {
				text = "全部区";
			} else {
				text = super.getItemText(index);
			}
			return text;
		}

		/**
		 * One more row than the list holds, for the "all" entry; an empty list still gives one
		 * row.
		 */
		@Override
		public int getItemsCount() {
			return super.getItemsCount() + 1;
		};
	}

	protected class CityAdapterWithAll extends CityAdapter {
		protected CityAdapterWithAll() {
			super();
		}

		@Override
		public City getItem(int index) {
			City item;
			if (index == 0) {
				item = null;
			} else {
				item = super.getItem(index - 1);
			}
			return item;
		}

		@Override
		protected CharSequence getItemText(int index) {
			CharSequence text;
			if (index == 0) {
				text = "全部市";
			} else {
				text = super.getItemText(index);
			}
			return text;
		}

		@Override
		public int getItemsCount() {
			return super.getItemsCount() + 1;
		};
	}

	protected class ProvinceAdapterWithAll extends ProvinceAdapter {
		protected ProvinceAdapterWithAll() {
			super();
		}

		@Override
		protected CharSequence getItemText(int index) {
			CharSequence text;
			if (index == 0) {
				text = "全部省";
			} else {
				text = super.getItemText(index);
			}
			return text;
		}

		@Override
		public Province getItem(int index) {
			Province item;
			if (index == 0) {
				item = null;
			} else {
				item = super.getItem(index - 1);
			}
			return item;
		}

		@Override
		public int getItemsCount() {
			return super.getItemsCount() + 1;
		};
	}
	
	/**
	 * Same steps as the base version, but with the shifted getIndex the position is never -1, so a
	 * city missing from the list selects the "all" row.
	 */
	@Override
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
				//如果是全部市就不用显示区,所以只有在index!=0的情况下才初始化区
				if(index!=0&interactive){
					if (!CollectionUtils.isEmpty(listCity)) {
						if (index != -1) {
							if(currentCity!=null){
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
	
	@Override
	public void toUpdateViewProvince(List<Province> listProvince, Province currentProvince, boolean interactive) {
		// Like the base version, but a province missing from the list selects "all" at 0, and then
		// the city and district wheels are not refilled.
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
				//如果是全部省就不用显示市和区,所以只有在index!=0的情况下才初始化市和区
				if(index!=0&interactive){
					if (!CollectionUtils.isEmpty(listProvince)) {
						if (index != -1) {
							if(currentProvince!=null){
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
	
}
