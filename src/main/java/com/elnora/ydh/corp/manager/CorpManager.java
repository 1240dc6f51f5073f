/*
 * Fetches corporate statistics, customer lists, home-page summaries and delivery tracking from the
 * server manager, and keeps board display settings in the cache manager. Each server call passes
 * the current access token first, hands the returned wrapper to checkResult, and only then reads
 * its data payload. Most results are a list placed into a matching Vo through setItemList. Each of
 * the three board-setting types shares one cache key between its getter and its saver, derived
 * from the setting class. getInstance creates one instance on first use and returns it after that.
 */
package com.elnora.ydh.corp.manager;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.manager.BaseBusinessManager;
import com.elnora.ydh.corp.o.so.AreaStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListListDataSo;
import com.elnora.ydh.corp.o.so.CorpHomePageDataSo;
import com.elnora.ydh.corp.o.so.GoodsSellStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.KuaidiDataSo;
import com.elnora.ydh.corp.o.so.MonthStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.RetailerOrderStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpHomePageVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.KuaidiItemVo;
import com.elnora.ydh.corp.o.vo.KuaidiVo;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataListVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpManager extends BaseBusinessManager
{
	//---------------------------------------------
	private static CorpManager _instance;
	protected CorpManager(Context context)
	{
		// Passes the application context up rather than the caller's, so the long-lived instance
		// is not tied to the lifetime of whichever component first asked for it.
		super(context.getApplicationContext());
	}
	public static CorpManager getInstance(Context context)
	{
		// Only the first call's context is used; later calls return the existing instance whatever
		// context they pass.
		if (_instance == null)
		{
			_instance = new CorpManager(context);
		}

		return _instance;
	}
	//---------------------------------------------
	
	
	public CorpRetailerVo  getRetailerVo(int pageNo,int pageSize,String customerApplyStatus,Long customerLevel,String key,Long provinceId,Long cityId,Long regionId,Long townId)
	{
		// Every filter argument is forwarded unchanged and in the same order; no null or range
		// checks are made here.
		CorpCustomerListDataSo listDataSo = this.getServerManager().getCustomerList(this.getAccessToken(), pageNo, pageSize, customerApplyStatus, customerLevel, key, provinceId, cityId, regionId, townId);
		this.checkResult(listDataSo);
		
		// Only the items list is copied into the result; no other field of the paged wrapper is
		// carried into CorpRetailerVo.
		CorpCustomerListListDataSo data = listDataSo.getData();
		ArrayList<CorpCustomerVo> list = data.getItems();
		
		CorpRetailerVo corpRetailerVo = new CorpRetailerVo();
		corpRetailerVo.setItemList(list);
		
		return corpRetailerVo;
	}
	
	
	
	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo()
	{
		// The cache key comes from the class itself, so this read and
		// saveCorpGoodsSellBoardSettingVo address the same entry.
		CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo = this.getCacheManager().get(this.getCacheKeyByClass(CorpGoodsSellBoardSettingVo.class),CorpGoodsSellBoardSettingVo.class);
		// With nothing cached, a fresh default object is returned but not written back; it
		// persists only once the caller saves it.
		if(corpGoodsSellBoardSettingVo == null)
		{
			corpGoodsSellBoardSettingVo = new CorpGoodsSellBoardSettingVo();
		}
		return corpGoodsSellBoardSettingVo;
	}
	
	public void saveCorpGoodsSellBoardSettingVo(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo)
	{
		this.getCacheManager().put(this.getCacheKeyByClass(CorpGoodsSellBoardSettingVo.class),corpGoodsSellBoardSettingVo);	
	}
	
	public void saveCorpAreaSellBoardSettingVo(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo)
	{
		this.getCacheManager().put(this.getCacheKeyByClass(CorpAreaSellBoardSettingVo.class),corpAreaSellBoardSettingVo);	
	}
	
	public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo()
	{
		// Same get-or-default pattern as the goods board, keyed by
		// CorpAreaSellBoardSettingVo.class; a default is not stored until
		// saveCorpAreaSellBoardSettingVo is called.
		CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = this.getCacheManager().get(this.getCacheKeyByClass(CorpAreaSellBoardSettingVo.class),CorpAreaSellBoardSettingVo.class);
		if(corpAreaSellBoardSettingVo == null)
		{
			corpAreaSellBoardSettingVo = new CorpAreaSellBoardSettingVo();
		}
		return corpAreaSellBoardSettingVo;
	}
	
	
	public CorpRetailerOrderBoardSettingVo getCorpRetailerOrderBoardSettingVo()
	{
		// Same pattern again, keyed by CorpRetailerOrderBoardSettingVo.class and paired with
		// saveCorpRetailerOrderBoardSettingVo.
		CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo = this.getCacheManager().get(this.getCacheKeyByClass(CorpRetailerOrderBoardSettingVo.class),CorpRetailerOrderBoardSettingVo.class);
		if(corpRetailerOrderBoardSettingVo == null)
		{
			corpRetailerOrderBoardSettingVo = new CorpRetailerOrderBoardSettingVo();
		}
		return corpRetailerOrderBoardSettingVo;
	}
	
	public void saveCorpRetailerOrderBoardSettingVo(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo)
	{
		this.getCacheManager().put(this.getCacheKeyByClass(CorpRetailerOrderBoardSettingVo.class),corpRetailerOrderBoardSettingVo);	
	}
	

	public MonthStatisticsDataListVo  getMonthStatisticsDataListVo(Integer pageNo,Integer pageSize)
	{
		// The two slots after the token, which the other statistics queries fill with a from and
		// end date, are passed as null here, so this method supplies only paging values.
		MonthStatisticsDataListDataSo dataSo = this.getServerManager().queryMonthStatisticsData(this.getAccessToken(), null, null, pageNo, pageSize);
		this.checkResult(dataSo);
		
		ArrayList<MonthStatisticsDataItemVo> itemList = dataSo.getData();
		
		MonthStatisticsDataListVo monthStatisticsDataListVo = new MonthStatisticsDataListVo();
		monthStatisticsDataListVo.setItemList(itemList);
		
		return monthStatisticsDataListVo;
	}
	
	
	public AreaStatisticsDataListVo  getAreaStatisticsDataListVo(Date oriFromDate,Date oriEndDate, Long provinceId,Long cityId,Long regionId, Integer pageNo,Integer pageSize,Long type)
	{
		// Arguments go through in signature order after the token, and boxed parameters may be
		// null and are passed on as they are.
		AreaStatisticsDataListDataSo dataSo = this.getServerManager().queryAreaStatisticsData(this.getAccessToken(), oriFromDate, oriEndDate, provinceId, cityId, regionId, pageNo, pageSize ,type);
		this.checkResult(dataSo);
		
		ArrayList<AreaStatisticsDataItemVo> itemList = dataSo.getData();
		
		AreaStatisticsDataListVo areaStatisticsDataListVo = new AreaStatisticsDataListVo();
		areaStatisticsDataListVo.setItemList(itemList);
		
		return areaStatisticsDataListVo;
	}
	
	
	public GoodsSellStatisticsDataListVo  getGoodsSellStatisticsDataListVo(Date oriFromDate,Date oriEndDate,Long productId,Integer pageNo,Integer pageSize)
	{
		GoodsSellStatisticsDataListDataSo dataSo = this.getServerManager().queryGoodsSellStatisticsData(this.getAccessToken(), oriFromDate, oriEndDate, productId, pageNo, pageSize);
		this.checkResult(dataSo);
		
		// The payload itself is the item list, so it is set directly, with no intermediate list
		// wrapper as in getRetailerVo.
		ArrayList<GoodsSellStatisticsDataItemVo> itemList = dataSo.getData();
		
		GoodsSellStatisticsDataListVo goodsSellStatisticsDataListVo = new GoodsSellStatisticsDataListVo();
		goodsSellStatisticsDataListVo.setItemList(itemList);
		
		return goodsSellStatisticsDataListVo;
	}
	
	public RetailerOrderStatisticsDataListVo  getRetailerOrderStatisticsDataListVo(Date oriFromDate,Date oriEndDate,Long customerLevel,Integer pageNo,Integer pageSize)
	{
		RetailerOrderStatisticsDataListDataSo dataSo = this.getServerManager().queryRetailerOrderStatisticsData(this.getAccessToken(), oriFromDate, oriEndDate, customerLevel, pageNo, pageSize);
		this.checkResult(dataSo);
		
		ArrayList<RetailerOrderStatisticsDataItemVo> itemList = dataSo.getData();
		
		RetailerOrderStatisticsDataListVo retailerOrderStatisticsDataListVo = new RetailerOrderStatisticsDataListVo();
		retailerOrderStatisticsDataListVo.setItemList(itemList);
		
		return retailerOrderStatisticsDataListVo;
	}
	
	public KuaidiVo getKuaidiVo(String expressCode,String expressNo)
	{
		KuaidiDataSo kuaidiDataSo = this.getServerManager().queryKuaidi(this.getAccessToken(), expressCode,expressNo);
		
		this.checkResult(kuaidiDataSo);
		 
		KuaidiVo kuaidiVo = kuaidiDataSo.getData();
		// The tracking entries sit one level deeper, in the KuaidiVo payload's own data list.
		ArrayList<KuaidiItemVo> list = kuaidiVo.getData();
		// An empty result, as judged by CollectionUtils.isEmpty, throws a RuntimeException saying
		// no logistics information was found. So a KuaidiVo is returned only when it has entries.
		if(CollectionUtils.isEmpty(list))
		{
			throw new RuntimeException("查无该物流信息");
		}
		
		
		return kuaidiVo;
	}
	
	public CorpHomePageVo getCorpHomePageVo()
	{
		CorpHomePageDataSo corpHomePageDataSo = this.getServerManager().getStatisticsSummary(this.getAccessToken());
		this.checkResult(corpHomePageDataSo);
		
		// Unlike the list queries, the payload is returned as it is, without being wrapped in
		// another Vo.
		return corpHomePageDataSo.getData();
	}
}
