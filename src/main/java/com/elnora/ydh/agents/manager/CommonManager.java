/*
 * Manages area reference data (countries, provinces, cities and districts) and runs the app
 * version check. syncAreaData fetches all four levels from the server and inserts them inside one
 * write transaction. getAreaVo runs that sync when any of the province, city or district tables is
 * empty, then returns the provinces. Lookups by id and by parent id use OrmLite DAOs, while
 * clearing uses raw delete statements. One instance is kept in a static field.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.Country;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.AreaDataSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.area.AreaSo;
import com.elnora.ydh.agents.o.vo.AreaVo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用共各种通用数据管理器
 */
public class CommonManager extends BaseBusinessManager {
	private static CommonManager _instance;

	/**
	 * Creates the instance on the first call; after that, the context argument is ignored.
	 */
	public static CommonManager getInstance(Context context) {
		if (_instance == null) {
			_instance = new CommonManager(context);
		}

		return _instance;
	}

	private CommonManager(Context context) {
		super(context);
	}

	/**
	 * 同步区域数据
	 */
	public void syncAreaData() {
		try {
			debug("syncAreaData");
			AreaDataSo areaDatSo = getServerManager().getArea(getAccessToken(),
					null, null, null);

			// Any exception from here to the end of the method is printed and dropped, so callers
			// of syncAreaData cannot tell whether it succeeded.
			checkResult(areaDatSo);
			
			AreaSo areaSo = areaDatSo.getData();
			if (areaSo != null) {
				SQLiteDatabase db = getDbHelper().getWritableDatabase();
				db.beginTransaction();
				// Inserts run top-down: country, province, city, district. Each create method
				// catches its own exceptions, so a failing row is skipped and the rest still reach
				// setTransactionSuccessful.
				createCountrys(areaSo.getCountrys());
				createProvinces(areaSo.getProvinces());
				createCitys(areaSo.getCitys());
				createDistricts(areaSo.getDistricts());
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MsgVo checkVersion() {
		String appVersionName = AndroidUtils.getCurrentAppVersionName(context);

		MsgVo msgSo = getServerManager().checkVersion(getAccessToken(),
				"android-agent-" + appVersionName);
		return msgSo;
	}

	private void createDistricts(List<District> districts) {
		if (districts != null) {
			for (District item : districts) {
				createDistrict(item);
			}
		}
	}

	public void createDistrict(District item) {
		try {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			District.insert(db, item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createCitys(List<City> citys) {
		if (citys != null) {
			for (City item : citys) {
				createCity(item);
			}
		}
	}

	public void createCity(City item) {
		try {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			City.insert(db, item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createProvinces(Collection<Province> provinces) {
		if (provinces != null) {
			for (Province item : provinces) {
				createProvince(item);
			}
		}
	}

	public void createProvince(Province item) {
		try {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			Province.insert(db, item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createCountrys(Collection<Country> countrys) {
		if (countrys != null) {
			for (Country item : countrys) {
				createCountry(item);
			}
		}
	}

	public void createCountry(Country item) {
		try {
			SQLiteDatabase db = getDbHelper().getWritableDatabase();
			Country.insert(db, item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isExistAreaData() {
		// 是否存在省
		long provinceCount = getCountOf(Province.class);

		// 是否存在市
		long cityCount = getCountOf(City.class);

		// 是否存在区域
		long districtCount = getCountOf(District.class);
		// The country table is not checked. For example, counts of 34, 300 and 0 give false, which
		// makes getAreaVo sync again.
		return provinceCount > 0L && cityCount > 0L && districtCount > 0L;
	}

	/**
	 * 获取区域的数据
	 */
	public AreaVo getAreaVo() {
		if (!isExistAreaData()) {
			// A failed sync is swallowed inside syncAreaData, so the list below may come back
			// empty.
			syncAreaData();
		}

		List<Province> listProvince = findProvinceAll();
		AreaVo areaVo = new AreaVo();
		areaVo.setListProvince(listProvince);
		return areaVo;
	}

	protected RuntimeExceptionDao<Province, Long> getProvinceDao() {
		return getDao(Province.class, Long.class);
	}

	public List<Province> findProvinceAll() {
		List<Province> provinceList = null;
		try {
			QueryBuilder<Province, Long> provinceQb = getProvinceDao().queryBuilder();
			// Returns all provinces, ascending by provinceId.
			provinceList = provinceQb.orderBy("provinceId", true).query();

		} catch (SQLException e) {
			e.printStackTrace();

			// On a query failure the method returns an empty list, so it never returns null.
			provinceList = new ArrayList<Province>();
		}

		return provinceList;
	}

	/**
	 * 清除所有的区域数据，包括国家，省，市，区的数据
	 */
	public void clearAllAreaData() {
		// Each delete runs on its own, outside any transaction, in the same order the inserts use.
		deleteData("country");
		deleteData("province");
		deleteData("city");
		deleteData("district");
	}

	public void deleteData(String tableName) {
		OrmLiteHelper dbHelper = getDbHelper();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + tableName + ";");
	}

	public Province getProvince(Long id) {
		Province province = null;
		try {
			// An empty result makes get(0) throw; the exception is caught, so an unknown id yields
			// null. The same holds for getCity and getDistrict.
			province = getProvinceDao().queryForEq("provinceId", id).get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return province;
	}

	public City getCity(Long id) {
		City city = null;
		try {
			city = getDao(City.class, Long.class).queryForEq("cityId", id)
					.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return city;
	}

	public District getDistrict(Long id) {
		District district = null;
		try {
			district = getDao(District.class, Long.class).queryForEq(
					"districtId", id).get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return district;
	}

	public List<City> findCitysByProvinceId(Long provinceId) {
		List<City> citys = null;
		try {
			RuntimeExceptionDao<City, Long> cityDao = getDao(City.class,
					Long.class);
			QueryBuilder<City, Long> cityQb = cityDao.queryBuilder();
			
			// Returns the province's cities, ascending by cityId. Unlike the single-row lookups, a
			// failure here is rethrown as a RuntimeException instead of being turned into null.
			citys = cityQb.orderBy("cityId", true)
					.where().eq("provinceId", provinceId).query();	
		} catch (Exception e) {
			e.printStackTrace();
			
			throw new RuntimeException(e);
		}
		
		return citys;
	}

	public List<District> findDistrictsByCityId(Long cityId) {
		
		List<District> districts = null;
		
		try {
			RuntimeExceptionDao<District, Long> districtDao = getDao(District.class, Long.class);
			QueryBuilder<District, Long> districtQb = districtDao.queryBuilder();
			// Returns the city's districts, ascending by districtId; failures are rethrown, as in
			// findCitysByProvinceId.
			districts = districtQb.orderBy("districtId", true).where().eq("cityId", cityId).query();
		} catch (Exception e) {
			e.printStackTrace();
			
			throw new RuntimeException(e);
		}
		
		return districts;
	}

}
