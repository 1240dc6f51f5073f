/*
 * Wraps the ordering back end's HTTP endpoints as one Java method each, so callers get a parsed
 * response object instead of building requests themselves. Each business method puts its arguments
 * into a map and passes it to one of three private helpers. Reads go through get, form writes
 * through post and uploads through postMultipart, and all three use the request and JSON-parsing
 * methods inherited from BaseServerImpl. One shared instance is created by init and read through
 * getInstance, so init must run first. The IServer methods at the end are not implemented here;
 * each one forwards to the server object supplied when the instance was built.
 */
package com.elnora.ydh.agents.manager.server;

import android.content.Context;

import com.common.net.helper.ByteArrayResourceWithFilename;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IServer;
import com.elnora.sdk.impl.BaseServerImpl;
import com.elnora.sdk.impl.YDHServerImpl;
import com.elnora.sdk.impl.YDHServerTimeDecoratorImpl;
import com.elnora.sdk.o.so.MsgSo;
import com.elnora.sdk.o.so.baidushort.ShortUrlSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.payment.PaymentOrderSo;
import com.elnora.sdk.o.so.product.GoodsCartUpdateBatchEntity;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.sdk.o.so.product.ShareGoodSo;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.sdk.util.LinkedMultiValueMapUtils;
import com.elnora.sdk.util.MapUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.o.so.AreaDataSo;
import com.elnora.ydh.agents.o.so.BankAccountListDataSo;
import com.elnora.ydh.agents.o.so.CopyOrderDataSo;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.CreateOrderPaymentSo;
import com.elnora.ydh.agents.o.so.FaqQuestionListDataSo;
import com.elnora.ydh.agents.o.so.GoodListDataMergeGoodsSo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailDataSo;
import com.elnora.ydh.agents.o.so.GoodsDetailMuchSpecificationDataSo;
import com.elnora.ydh.agents.o.so.GoodsPropertyValueDataSo;
import com.elnora.ydh.agents.o.so.GoodsTypeListDataSo;
import com.elnora.ydh.agents.o.so.LogisticsOutStorageDataSo;
import com.elnora.ydh.agents.o.so.LogisticsParam;
import com.elnora.ydh.agents.o.so.MessageListDataSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.NotificationDataSo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentDetailDataSo;
import com.elnora.ydh.agents.o.so.OrderPaymentListDataSo;
import com.elnora.ydh.agents.o.so.ProductCollectionDataSo;
import com.elnora.ydh.agents.o.so.PromotionListDataSo;
import com.elnora.ydh.agents.o.so.QueryLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.QueryPaidMoneyDataSo;
import com.elnora.ydh.agents.o.so.ReceiveDataSo;
import com.elnora.ydh.agents.o.so.ReceiveListDataSo;
import com.elnora.ydh.agents.o.so.SetDefaultBankAccountDataSo;
import com.elnora.ydh.agents.o.so.SignLogisticsBillDataSo;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeDataSo;
import com.elnora.ydh.agents.o.so.SystemNoticeListDataSo;
import com.elnora.ydh.agents.o.so.UserDataSo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FileUploadAttachmentVo;
import com.elnora.ydh.agents.o.vo.GoodListDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsDeliverDataVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListDataVo;
import com.elnora.ydh.agents.o.vo.NoticeVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.OrderOrderRemarkVo;
import com.elnora.ydh.corp.o.so.AllLogisticsBillDataSo;
import com.elnora.ydh.corp.o.so.AreaStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerTypeListDataSo;
import com.elnora.ydh.corp.o.so.CorpHomePageDataSo;
import com.elnora.ydh.corp.o.so.GoodsSellStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.KuaidiDataSo;
import com.elnora.ydh.corp.o.so.MonthStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.RetailerFaqQuestionListDataSo;
import com.elnora.ydh.corp.o.so.RetailerOrderStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionCreateVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 服务端接口管理：App业务接口的请求都在这里发出，返回整个响应（code、message、data），
 * 由调用方检查结果。
 * <p>
 * 请求方式与YDHServerImpl相同：根地址取自IServer的IUrl，access_token总是查询/表单参数，
 * 读用GET（参数都在查询串里），写用POST（表单application/x-www-form-urlencoded，上传文件用multipart）。
 * 为null的参数不发送；日期按毫秒数发送；列表按JSON字符串发送。
 * IServer的接口交给初始化时传入的server执行。
 */
public class ServerManager extends BaseServerImpl {

	/**
	 * Process-wide instance. It stays null until init runs, and each later init call replaces it
	 * with a new object.
	 */
	private static ServerManager _instance;

	/**
	 * Delegate for every IServer override at the end of the class. It is set once in the
	 * constructor and never reassigned, so the choice of server is fixed for the object's
	 * lifetime.
	 */
	private IServer server;

	/**
	 * Must run before any getInstance call. Calling it again builds a fresh object and drops the
	 * old one, so code still holding the earlier reference keeps using the earlier delegate.
	 */
	public static void init(Context context, IServer server) {
		_instance = new ServerManager(context, server);
	}

	/**
	 * Callers reach the shared instance only through this method, so a missing init shows up as a
	 * clear error at the first call.
	 */
	public static ServerManager getInstance() {
		if (_instance == null) {
			// Thrown instead of returning null, so the failure points at the missing init rather
			// than surfacing later as a NullPointerException in some caller.
			throw new RuntimeException("请在app入口初始化ServerManager");
		}
		return _instance;
	}

	/**
	 * Builds a standalone instance whose IServer calls go to the time-decorated YDH server. It
	 * does not set _instance, so getInstance still fails or returns whatever init created.
	 */
	public ServerManager(AppContext context) {
		this(context, YDHServerTimeDecoratorImpl.getInstance());
	}

	/**
	 * Private so that outside code supplies a custom delegate only through init; the public
	 * constructor always uses the time-decorated server.
	 */
	private ServerManager(Context context, IServer server) {
		this.server = server;
		// The context goes to the base class first. The URL holder is then taken from the
		// YDHServerImpl singleton, so that singleton's URL must already be configured when this
		// constructor runs.
		setContext(context);
		// 与YDHServerImpl用同一个根地址
		setIUrl(YDHServerImpl.getInstance().getIUrl());
	}

	/**
	 * 接口的根地址，如 https://api.ordering.example
	 */
	public String getRootUrl() {
		// getUrlFileDownloadAttachment appends a path beginning with a slash to this value by
		// plain string concatenation, so the root is expected without a trailing slash.
		return getIUrl().getRootURL();
	}

	/*******************************请求*****************************************/

	private static Map<String, Object> params(String accessToken) {
		// Every request starts from a new map, so callers can add their own parameters without
		// affecting any other request.
		Map<String, Object> map = new HashMap<String, Object>();
		// The token is put under access_token. For the token endpoint, post passes null here
		// because no caller token exists yet.
		MapUtils.put(map, "access_token", accessToken);
		return map;
	}

	/**
	 * Converts a Date to epoch milliseconds and passes null through, so an absent date stays
	 * absent. For example, a Date one second after the epoch becomes 1000L.
	 */
	private static Long time(Date date) {
		return date == null ? null : date.getTime();
	}

	/**
	 * Lists and arrays are sent as a single JSON text parameter. Null input gives null, so an
	 * absent list is handled like any other absent value.
	 */
	private static String toJson(Object object) {
		return object == null ? null : JsonEngine.getInstance().toJson(object);
	}

	/**
	 * GET，参数都在查询串里
	 */
	private <T> T get(String path, Map<String, Object> urlVariables, Class<T> resultClass, int flag) {
		// Fetches the raw body as a string with the URL variables expanded into the query, then
		// parses it into resultClass. The trailing int is passed to fromJson unchanged.
		return fromJson(getForString(path, urlVariables), resultClass, flag);
	}

	/**
	 * POST表单，access_token在查询串里
	 */
	private <T> T post(String path, String accessToken, Map<String, Object> form, Class<T> resultClass, int flag) {
		// Converts the plain map into the Spring multi-value map that postForString writes as the
		// form body.
		LinkedMultiValueMap<String, Object> request = LinkedMultiValueMapUtils.fromMap(form);
		// Only access_token goes into the URL variables; every other field travels in the body, so
		// passwords and similar fields stay out of the URL.
		return fromJson(postForString(path, params(accessToken), request), resultClass, flag);
	}

	/**
	 * POST multipart/form-data，file可以是File、Resource（如ByteArrayResourceWithFilename）或byte[]
	 */
	private <T> T postMultipart(String path, String accessToken, Map<String, Object> form, Object file,
			Class<T> resultClass, int flag) {
		// Starts from the ordinary form fields; the file part is then added under the part name
		// file.
		LinkedMultiValueMap<String, Object> request = LinkedMultiValueMapUtils.fromMap(form);
		// A java.io.File is wrapped in a FileSystemResource so Spring's form writer sends the
		// file's contents and name as a part, not a serialized File object.
		if (file instanceof File) {
			request.add("file", new FileSystemResource((File) file));
		} else {
			// Any other value, such as a Resource or a byte array, is added through the utility as
			// given.
			LinkedMultiValueMapUtils.add(request, "file", file);
		}
		// The same map is used both to expand the URL and as postFormData's URL variables, so
		// access_token is added in one place.
		Map<String, Object> urlVariables = params(accessToken);
		// Unlike get and post, this goes through postFormData, which takes the trailing int first
		// and the full URL built by getUrl.
		return postFormData(flag, resultClass, request, urlVariables, getUrl(path, urlVariables));
	}

	/*******************************用户*****************************************/

	/**
	 * 获取授权信息，grantType见Constants
	 */
	public AccessTokenDataSo getAccessToken(String userName, String password, String grantType, Integer type,
			String tryAccessToken) {
		// Credential form for the token endpoint. Client id, secret and scope come from Constants,
		// not from the caller.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "grant_type", grantType);
		MapUtils.put(form, "client_id", Constants.CLIENT_ID);
		MapUtils.put(form, "client_secret", Constants.CLIENT_SECRET);
		MapUtils.put(form, "scope", Constants.SCOPE);
		MapUtils.put(form, "userName", userName);
		MapUtils.put(form, "password", password);
		MapUtils.put(form, "type", type);
		// try_access_token goes in the same form alongside the user credentials.
		MapUtils.put(form, "try_access_token", tryAccessToken);
		// No access token is passed because this call is what obtains one. Both token requests
		// pass 1 as the trailing int.
		return post("/oauth2/token", null, form, AccessTokenDataSo.class, 1);
	}

	/**
	 * 用refresh_token换新的access_token
	 */
	public AccessTokenDataSo refreshAccessToken(String refreshToken) {
		// Same endpoint as getAccessToken, but grant_type is fixed to refresh_token, and scope,
		// user name and password are not sent.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "grant_type", "refresh_token");
		MapUtils.put(form, "client_id", Constants.CLIENT_ID);
		MapUtils.put(form, "client_secret", Constants.CLIENT_SECRET);
		MapUtils.put(form, "refresh_token", refreshToken);
		// Parsed into the same type as a password login, so callers can store a refreshed token
		// the same way as a new one.
		return post("/oauth2/token", null, form, AccessTokenDataSo.class, 1);
	}

	public UserDataSo getUserDetail(String accessToken) {
		// Read-only profile fetch; only access_token is sent.
		return get("/user/user_detail.json", params(accessToken), UserDataSo.class, 17);
	}

	public UserDataSo updateUser(String accessToken, String realName, String position, String tel, String mobile,
			String email, String qq, Long regionId, Long cityId, Long districtId, String address, String zipCode,
			String fax, String bankName, String bank, String bankAccount, String taxNum, String invoice) {
		// Each argument maps to the form field of the same name. regionId, cityId and districtId
		// are numeric ids, not place names.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "realName", realName);
		MapUtils.put(form, "position", position);
		MapUtils.put(form, "tel", tel);
		MapUtils.put(form, "mobile", mobile);
		MapUtils.put(form, "email", email);
		MapUtils.put(form, "qq", qq);
		MapUtils.put(form, "regionId", regionId);
		MapUtils.put(form, "cityId", cityId);
		MapUtils.put(form, "districtId", districtId);
		MapUtils.put(form, "address", address);
		MapUtils.put(form, "zipCode", zipCode);
		MapUtils.put(form, "fax", fax);
		MapUtils.put(form, "bankName", bankName);
		MapUtils.put(form, "bank", bank);
		MapUtils.put(form, "bankAccount", bankAccount);
		MapUtils.put(form, "taxNum", taxNum);
		MapUtils.put(form, "invoice", invoice);
		// Parses the response into the user profile type, the same type getUserDetail reads.
		return post("/user/user_update.json", accessToken, form, UserDataSo.class, 18);
	}

	public MsgVo updatePassword(String accessToken, String oldPassword, String newPassword) {
		// Both passwords go in the form body, not the URL, because post puts only access_token on
		// the query string.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "oldPassword", oldPassword);
		MapUtils.put(form, "newPassword", newPassword);
		return post("/user/update_password.json", accessToken, form, MsgVo.class, 19);
	}

	/**
	 * 注销，identifyId为推送标识
	 */
	public MsgVo logout(String accessToken, String identifyId) {
		// Logout is a GET, so identifyId travels in the query string next to the token.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "identifyId", identifyId);
		return get("/user/user_logout.json", urlVariables, MsgVo.class, 20);
	}

	/**
	 * 创建推送标识
	 */
	public MsgVo createIdentify(String accessToken, String identifyId, String channelId, Integer deviceType,
			Long createTime, String appType, Long expiresIn, Boolean isTest) {
		// This is a GET even though it creates a record, so every field goes on the query string.
		// createTime and expiresIn are raw Long values that go out unconverted.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "identifyId", identifyId);
		MapUtils.put(urlVariables, "channelId", channelId);
		MapUtils.put(urlVariables, "deviceType", deviceType);
		MapUtils.put(urlVariables, "createTime", createTime);
		MapUtils.put(urlVariables, "appType", appType);
		MapUtils.put(urlVariables, "expiresIn", expiresIn);
		MapUtils.put(urlVariables, "isTest", isTest);
		return get("/push/create_identify.json", urlVariables, MsgVo.class, 21);
	}

	/**
	 * 建议反馈
	 */
	public MsgVo createSuggestion(String accessToken, String suggestions, String contactMobile,
			String contactPersonName, String contactQQ, String contactEmail) {
		// All contact fields are plain strings passed straight into the form; none is converted.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "suggestions", suggestions);
		MapUtils.put(form, "contactMobile", contactMobile);
		MapUtils.put(form, "contactPersonName", contactPersonName);
		MapUtils.put(form, "contactQQ", contactQQ);
		MapUtils.put(form, "contactEmail", contactEmail);
		return post("/user/suggestion_create.json", accessToken, form, MsgVo.class, 22);
	}

	/*******************************设置、通用*****************************************/

	public SystemConfigDataSo getSystemConfig(String accessToken) {
		// No filter is sent, so the result depends only on the token.
		return get("/setting/system_config.json", params(accessToken), SystemConfigDataSo.class, 23);
	}

	public OnlineServiceWrapVo getOnlineService(String accessToken) {
		// Token-only GET that reads a wrapper type.
		return get("/common/online_service.json", params(accessToken), OnlineServiceWrapVo.class, 24);
	}

	/**
	 * 检查版本，version如 android-agent-1.0.0；code 316 表示需要强制更新
	 */
	public MsgVo checkVersion(String accessToken, String version) {
		// version is a free-form string. The caller must read the reply code of the returned MsgVo
		// to decide what to do.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "version", version);
		return get("/common/check_version.json", urlVariables, MsgVo.class, 25);
	}

	/**
	 * 区域数据（国家、省、市、区），参数都为null时取全部
	 */
	public AreaDataSo getArea(String accessToken, Long countryId, Long provinceId, Long cityId) {
		// The three area ids are independent query parameters; none is derived from another here.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "countryId", countryId);
		MapUtils.put(urlVariables, "provinceId", provinceId);
		MapUtils.put(urlVariables, "cityId", cityId);
		return get("/common/area.json", urlVariables, AreaDataSo.class, 26);
	}

	public CountDataSo getCount(String accessToken, String entity, Integer read) {
		// Returns CountDataSo while the full overload returns CountDataVo. This compiles only
		// because CountDataVo is a subtype of CountDataSo. typeList, goodsTypeId and name are left
		// null.
		return getCount(accessToken, entity, read, null, null, null);
	}

	/**
	 * typeList为实体列表的JSON：[{"name":"notice","read":"0"}]
	 */
	public CountDataVo getCount(String accessToken, String entity, Integer read, String typeList) {
		// Same as the full overload, with goodsTypeId and name left null.
		return getCount(accessToken, entity, read, typeList, null, null);
	}

	/**
	 * 数量统计
	 */
	public CountDataVo getCount(String accessToken, String entity, Integer read, String typeList, Long goodsTypeId,
			String name) {
		// All five filters share one query string with the token. Every overload ends up at this
		// method, so each uses the same path and trailing int.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "entity", entity);
		MapUtils.put(urlVariables, "read", read);
		MapUtils.put(urlVariables, "typeList", typeList);
		MapUtils.put(urlVariables, "goodsTypeId", goodsTypeId);
		MapUtils.put(urlVariables, "name", name);
		return get("/common/count.json", urlVariables, CountDataVo.class, 27);
	}

	/*******************************商品*****************************************/

	public GoodListDataSo getGoodsList(String accessToken, Integer currentPage, Integer pageSize, Long typeId,
			String key) {
		// Same path and trailing int as the overload with forward, but the response is read into
		// GoodListDataSo and forward is always null.
		return get("/goods/goods_list.json", goodsListParams(accessToken, currentPage, pageSize, typeId, key, null),
				GoodListDataSo.class, 28);
	}

	/**
	 * forward见ForwardType，如lastOrder（最近订购）
	 */
	public GoodListDataVo getGoodsList(String accessToken, Integer currentPage, Integer pageSize, Long typeId,
			String key, String forward) {
		// Only the result type differs from the overload above: the same endpoint's JSON is read
		// into GoodListDataVo.
		return get("/goods/goods_list.json", goodsListParams(accessToken, currentPage, pageSize, typeId, key, forward),
				GoodListDataVo.class, 28);
	}

	/**
	 * Shared by the plain, merged and favourite goods lists, so all three send the same paging and
	 * filter parameter names.
	 */
	private static Map<String, Object> goodsListParams(String accessToken, Integer currentPage, Integer pageSize,
			Long typeId, String key, String forward) {
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "typeId", typeId);
		MapUtils.put(urlVariables, "key", key);
		MapUtils.put(urlVariables, "forward", forward);
		return urlVariables;
	}

	/**
	 * 商品列表，多规格商品合并为一项
	 */
	public GoodListDataMergeGoodsSo getGoodsListMergeGoods(String accessToken, Integer currentPage, Integer pageSize,
			Long typeId, String key, String forward) {
		// Takes the same parameters as goods_list.json, but uses a different path and a different
		// response type.
		return get("/goods/goods_merge_list.json",
				goodsListParams(accessToken, currentPage, pageSize, typeId, key, forward),
				GoodListDataMergeGoodsSo.class, 29);
	}

	public GoodListDataMergeGoodsSo getGoodsByBarcode(String accessToken, String barCode) {
		// A barcode lookup is parsed into the merged-list type, the same type
		// getGoodsListMergeGoods returns.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "barCode", barCode);
		return get("/goods/goods_by_barcode.json", urlVariables, GoodListDataMergeGoodsSo.class, 30);
	}

	public GoodsDetailDataSo getGoodsDetail(String accessToken, Long id) {
		Map<String, Object> urlVariables = params(accessToken);
		// A single numeric product id selects the detail record.
		MapUtils.put(urlVariables, "id", id);
		return get("/goods/goods_detail.json", urlVariables, GoodsDetailDataSo.class, 31);
	}

	/**
	 * 多规格商品详情：同一productSummaryId下的每个规格一项
	 */
	public GoodsDetailMuchSpecificationDataSo getGoodsDetailMuchSpecification(String accessToken,
			Long productSummaryId) {
		Map<String, Object> urlVariables = params(accessToken);
		// Keyed by productSummaryId rather than by the product id that getGoodsDetail uses.
		MapUtils.put(urlVariables, "productSummaryId", productSummaryId);
		return get("/goods/goods_detail_specs.json", urlVariables, GoodsDetailMuchSpecificationDataSo.class, 32);
	}

	public GoodsTypeListDataSo getGoodsTypeList(String accessToken) {
		// Token-only GET for the goods category tree.
		return get("/goods/goods_type_list.json", params(accessToken), GoodsTypeListDataSo.class, 33);
	}

	/**
	 * 商品自定义字段
	 */
	public GoodsPropertyValueDataSo getGoodsPropertyValue(String accessToken) {
		// Token-only GET; the returned property values are not filtered by product here.
		return get("/goods/goods_property_value.json", params(accessToken), GoodsPropertyValueDataSo.class, 34);
	}

	/**
	 * 促销列表，type：1商品促销，2订单促销
	 */
	public PromotionListDataSo getPromotionList(String accessToken, Integer currentPage, Integer pageSize,
			Integer type) {
		// currentPage and pageSize page the result, and type picks the promotion kind.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "type", type);
		return get("/promotion/promotion_list.json", urlVariables, PromotionListDataSo.class, 35);
	}

	/**
	 * 收藏的商品
	 */
	public GoodListDataSo getGoodsCollectList(String accessToken, Integer currentPage, Integer pageSize, Long typeId,
			String key) {
		// Reuses goodsListParams with forward fixed to null. Only the path, result handling and
		// trailing int differ from getGoodsList.
		return get("/goods/goods_collect_list.json",
				goodsListParams(accessToken, currentPage, pageSize, typeId, key, null), GoodListDataSo.class, 36);
	}

	public ProductCollectionDataSo createCollect(String accessToken, Long productId) {
		Map<String, Object> form = new HashMap<String, Object>();
		// A favourite is created by product id, while deleteCollect removes favourites by product
		// summary ids.
		MapUtils.put(form, "productId", productId);
		return post("/goods/collect_create.json", accessToken, form, ProductCollectionDataSo.class, 37);
	}

	/**
	 * 取消收藏，productSummaryIds按JSON数组发送
	 */
	public MsgVo deleteCollect(String accessToken, ArrayList<Long> productSummaryIds) {
		Map<String, Object> form = new HashMap<String, Object>();
		// The whole id list becomes one JSON text field. For example, ids 5 and 7 become one field
		// holding the array [5,7], so several favourites are removed in one request.
		MapUtils.put(form, "productSummaryIds", toJson(productSummaryIds));
		return post("/goods/collect_delete.json", accessToken, form, MsgVo.class, 38);
	}

	/*******************************购物车*****************************************/

	public GoodListDataSo getCartList(String accessToken) {
		return get("/goods/cart_list.json", params(accessToken), GoodListDataSo.class, 39);
	}

	/**
	 * 修改购物车中商品的数量，0为删除
	 */
	public MsgVo updateCart(String accessToken, Long productId, Double count) {
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "productId", productId);
		// count is a Double, so fractional quantities pass through unchanged.
		MapUtils.put(form, "count", count);
		return post("/goods/cart_update.json", accessToken, form, MsgVo.class, 40);
	}

	/**
	 * 再次购买：订单的商品加入购物车，返回购物车
	 */
	public GoodListDataSo orderOrderAgain(String accessToken, String orderNum) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Posts only the order number and parses the cart returned by the server, so the caller
		// can refresh its cart from this single response.
		MapUtils.put(form, "orderNum", orderNum);
		return post("/order/order_again.json", accessToken, form, GoodListDataSo.class, 41);
	}

	/*******************************订单*****************************************/

	/**
	 * 订单列表。type：1订货，2退货；order：asc/desc；orderBy：createTime/modifyTime；
	 * logisticsList：订单状态值的JSON数组
	 */
	public OrderListDataSo getOrderAllList(String accessToken, Integer currentPage, Integer pageSize, Integer type,
			Integer process, Long customerId, Date createTimeStart, Date createTimeEnd, Date sinceTime, Date maxTime,
			String order, String keyword, String orderBy, Date stateUpdateTimeStart, Date stateUpdateTimeEnd,
			int[] logisticsList) {
		// Each Date filter below is converted to epoch milliseconds through time; null dates stay
		// null.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "type", type);
		MapUtils.put(urlVariables, "process", process);
		MapUtils.put(urlVariables, "customerId", customerId);
		MapUtils.put(urlVariables, "createTimeStart", time(createTimeStart));
		MapUtils.put(urlVariables, "createTimeEnd", time(createTimeEnd));
		MapUtils.put(urlVariables, "sinceTime", time(sinceTime));
		MapUtils.put(urlVariables, "maxTime", time(maxTime));
		MapUtils.put(urlVariables, "order", order);
		MapUtils.put(urlVariables, "keyword", keyword);
		MapUtils.put(urlVariables, "orderBy", orderBy);
		MapUtils.put(urlVariables, "stateUpdateTimeStart", time(stateUpdateTimeStart));
		MapUtils.put(urlVariables, "stateUpdateTimeEnd", time(stateUpdateTimeEnd));
		// The int array becomes one JSON array string. For example, {1, 3} becomes a single
		// parameter holding [1,3].
		MapUtils.put(urlVariables, "logisticsList", toJson(logisticsList));
		return get("/order/order_list.json", urlVariables, OrderListDataSo.class, 42);
	}

	public OrderDataSo getOrderDetail(String accessToken, String orderNum) {
		Map<String, Object> urlVariables = params(accessToken);
		// Orders are addressed by their order-number string, not by a numeric id.
		MapUtils.put(urlVariables, "orderNum", orderNum);
		return get("/order/order_detail.json", urlVariables, OrderDataSo.class, 43);
	}

	/**
	 * 下单。productEntries：[{count,money,productId}]的JSON；attachmentEntries：附件列表的JSON
	 */
	public OrderDataSo createOrder(String accessToken, String productEntries, Long customerId, Long addressId,
			Integer orderType, Integer isDiscountOrder, Double discountMoney, String invoice, String taxNum,
			String bankName, String bank, String bankAccount, String invoiceContent, Integer invoiceType,
			String remark, Integer orderWay, String contact, String mobile, Boolean isNotInvoice, Date deliveryDate,
			String attachmentEntries) {
		// productEntries and attachmentEntries arrive already serialized as JSON strings, so this
		// method does not call toJson on them.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "productEntries", productEntries);
		MapUtils.put(form, "customerId", customerId);
		MapUtils.put(form, "addressId", addressId);
		MapUtils.put(form, "orderType", orderType);
		MapUtils.put(form, "isDiscountOrder", isDiscountOrder);
		MapUtils.put(form, "discountMoney", discountMoney);
		MapUtils.put(form, "invoice", invoice);
		MapUtils.put(form, "taxNum", taxNum);
		MapUtils.put(form, "bankName", bankName);
		MapUtils.put(form, "bank", bank);
		MapUtils.put(form, "bankAccount", bankAccount);
		MapUtils.put(form, "invoiceContent", invoiceContent);
		MapUtils.put(form, "invoiceType", invoiceType);
		MapUtils.put(form, "remark", remark);
		MapUtils.put(form, "orderWay", orderWay);
		MapUtils.put(form, "contact", contact);
		MapUtils.put(form, "mobile", mobile);
		MapUtils.put(form, "isNotInvoice", isNotInvoice);
		// deliveryDate is the only Date in this form and is sent as epoch milliseconds.
		MapUtils.put(form, "deliveryDate", time(deliveryDate));
		MapUtils.put(form, "attachmentEntries", attachmentEntries);
		return post("/order/order_create.json", accessToken, form, OrderDataSo.class, 44);
	}

	/**
	 * 审核（订单前进一步），version为订单版本号
	 */
	public OrderDataSo auditOrder(String accessToken, String orderNum, String remark, Long version) {
		// Audit and cancel build identical forms through orderForm and differ only in path and
		// trailing int.
		return post("/order/order_audit.json", accessToken, orderForm(orderNum, remark, version), OrderDataSo.class, 45);
	}

	/**
	 * 作废订单
	 */
	public OrderDataSo cannelOrder(String accessToken, String orderNum, String remark, Long version) {
		// Same form as auditOrder, posted to the cancel endpoint.
		return post("/order/order_cancel.json", accessToken, orderForm(orderNum, remark, version), OrderDataSo.class, 46);
	}

	/**
	 * Shared by auditOrder and cannelOrder. version is sent with the order number and remark as
	 * given.
	 */
	private static Map<String, Object> orderForm(String orderNum, String remark, Long version) {
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "orderNum", orderNum);
		MapUtils.put(form, "remark", remark);
		MapUtils.put(form, "version", version);
		return form;
	}

	/**
	 * 复制订单：返回订单的商品明细
	 */
	public CopyOrderDataSo copyOrder(String accessToken, String orderNum) {
		Map<String, Object> urlVariables = params(accessToken);
		// A GET that only reads the order's lines. Nothing is added to the cart here, unlike
		// orderOrderAgain.
		MapUtils.put(urlVariables, "orderNum", orderNum);
		return get("/order/order_copy.json", urlVariables, CopyOrderDataSo.class, 47);
	}

	/**
	 * 添加订单备注，calcType：1订货，2退货
	 */
	public OrderOrderRemarkVo orderOrderRemark(String accessToken, String orderNum, String remark, Integer calcType) {
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "orderNum", orderNum);
		MapUtils.put(form, "remark", remark);
		// calcType goes in the form together with the order number and the remark text.
		MapUtils.put(form, "calcType", calcType);
		return post("/order/order_remark.json", accessToken, form, OrderOrderRemarkVo.class, 48);
	}

	/*******************************附件*****************************************/

	/**
	 * 上传附件，file为File或ByteArrayResourceWithFilename（见AppHelper.compressFile）
	 */
	public FileUploadAttachmentVo fileUploadAttachment(String accessToken, int attachmentType, Object file) {
		Map<String, Object> form = new HashMap<String, Object>();
		// attachmentType is a primitive int, so it is always present in the form.
		MapUtils.put(form, "attachmentType", attachmentType);
		// Uses the multipart helper, which adds file under the part name file and sends the token
		// as a URL variable.
		return postMultipart("/file/upload_attachment.json", accessToken, form, file, FileUploadAttachmentVo.class, 10);
	}

	/**
	 * 附件的下载地址
	 */
	public String getUrlFileDownloadAttachment(String accessToken, int calcType, String attachment) {
		// Builds the link locally without any request, so no network call happens here.
		try {
			// Only attachment is URL-encoded, and String.valueOf turns a null attachment into the
			// text null. For example, a b/c.jpg becomes a+b%2Fc.jpg. The token and calcType are
			// appended as they are.
			return getRootUrl() + "/file/download_attachment.stream?access_token=" + accessToken + "&calcType="
					+ calcType + "&attachment=" + URLEncoder.encode(String.valueOf(attachment), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch exists only to
			// satisfy the checked exception.
			throw new RuntimeException(e);
		}
	}

	/*******************************付款*****************************************/

	public OrderPaymentListDataSo getOrderPaymentList(String accessToken, String orderNum, Integer pageSize) {
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "orderNum", orderNum);
		// pageSize is sent but no currentPage, so this call reads a single page.
		MapUtils.put(urlVariables, "pageSize", pageSize);
		return get("/payment/orderPayment_list.json", urlVariables, OrderPaymentListDataSo.class, 49);
	}

	/**
	 * 付款单明细；code 300 时message给用户看
	 */
	public OrderPaymentDetailDataSo getOrderPaymentDetail(String accessToken, Long id) {
		Map<String, Object> urlVariables = params(accessToken);
		// Payment records are addressed by numeric id, unlike orders.
		MapUtils.put(urlVariables, "id", id);
		return get("/payment/orderPayment_detail.json", urlVariables, OrderPaymentDetailDataSo.class, 50);
	}

	/**
	 * 添加线下付款记录，file为付款凭证（可为null）
	 */
	public CreateOrderPaymentSo createOrderPayment(String accessToken, String orderNum, Date payDate, Double payMoney,
			String bankAccountName, String bankName, String bankAccount, String remark, Object file) {
		// payDate becomes epoch milliseconds. The request always goes through postMultipart, so it
		// is sent as multipart whether or not a file is supplied.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "orderNum", orderNum);
		MapUtils.put(form, "payDate", time(payDate));
		MapUtils.put(form, "payMoney", payMoney);
		MapUtils.put(form, "bankAccountName", bankAccountName);
		MapUtils.put(form, "bankName", bankName);
		MapUtils.put(form, "bankAccount", bankAccount);
		MapUtils.put(form, "remark", remark);
		return postMultipart("/payment/orderPayment_add.json", accessToken, form, file, CreateOrderPaymentSo.class, 51);
	}

	public MsgSo deleteOrderPayment(String accessToken, Long id) {
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "id", id);
		// Parses into the SDK's MsgSo, while most writes in this class return MsgVo.
		return post("/payment/orderPayment_delete.json", accessToken, form, MsgSo.class, 52);
	}

	/**
	 * 订单金额、已付、未付
	 */
	public QueryPaidMoneyDataSo queryPaidMoney(String accessToken, String orderNum) {
		Map<String, Object> urlVariables = params(accessToken);
		// Read-only GET keyed by order number; the amounts come back in the parsed result.
		MapUtils.put(urlVariables, "orderNum", orderNum);
		return get("/payment/paid_money.json", urlVariables, QueryPaidMoneyDataSo.class, 53);
	}

	/*******************************银行账户*****************************************/

	public BankAccountListDataSo getBankAccountList(String accessToken) {
		// Token-only GET.
		return get("/bank/bank_account_list.json", params(accessToken), BankAccountListDataSo.class, 54);
	}

	public SetDefaultBankAccountDataSo setDefaultBankAccount(String accessToken, Long id) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Only the chosen account's id is sent.
		MapUtils.put(form, "id", id);
		return post("/bank/set_default.json", accessToken, form, SetDefaultBankAccountDataSo.class, 55);
	}

	/*******************************收货地址*****************************************/

	public ReceiveListDataSo getReceiveList(String accessToken, Integer currentPage, Integer pageSize,
			Long customerId) {
		// customerId is sent with the paging fields as an ordinary query parameter.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "customerId", customerId);
		return get("/receive/receive_list.json", urlVariables, ReceiveListDataSo.class, 56);
	}

	/**
	 * 新建收货地址；id不为null时修改该地址
	 */
	public ReceiveDataSo createReceive(String accessToken, Long customerId, String contactName, String mobile,
			String phone, Long countryId, Long provinceId, Long cityId, Long districtId, String address, String label,
			Integer isDefault, Long id) {
		// This form carries the address fields plus id. countryId through districtId are numeric
		// area ids, and isDefault is an Integer passed as given.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "customerId", customerId);
		MapUtils.put(form, "contactName", contactName);
		MapUtils.put(form, "mobile", mobile);
		MapUtils.put(form, "phone", phone);
		MapUtils.put(form, "countryId", countryId);
		MapUtils.put(form, "provinceId", provinceId);
		MapUtils.put(form, "cityId", cityId);
		MapUtils.put(form, "districtId", districtId);
		MapUtils.put(form, "address", address);
		MapUtils.put(form, "label", label);
		MapUtils.put(form, "isDefault", isDefault);
		MapUtils.put(form, "id", id);
		// Create and edit share this path and trailing int.
		return post("/receive/receive_create.json", accessToken, form, ReceiveDataSo.class, 57);
	}

	public MsgVo setDefaultReceive(String accessToken, Long id) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Only the address id is sent; the default marker is set through this separate endpoint.
		MapUtils.put(form, "id", id);
		return post("/receive/set_default.json", accessToken, form, MsgVo.class, 58);
	}

	public MsgVo deleteReceive(String accessToken, Long id) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Deletion also takes just the address id.
		MapUtils.put(form, "id", id);
		return post("/receive/receive_delete.json", accessToken, form, MsgVo.class, 59);
	}

	/*******************************消息、通知*****************************************/

	/**
	 * 订单消息
	 */
	public MessageListDataSo getMessageList(String accessToken, Integer currentPage, Integer pageSize,
			Integer isRead) {
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		// isRead is sent alongside the paging fields; this method has no date bounds to convert.
		MapUtils.put(urlVariables, "isRead", isRead);
		return get("/message/message_list.json", urlVariables, MessageListDataSo.class, 60);
	}

	/**
	 * 最新的limit条订单消息
	 */
	public CorpMainOrderMessageVo getMessageListLimit(String accessToken, Integer limit) {
		Map<String, Object> urlVariables = params(accessToken);
		// limit is the only parameter besides the token, and the result is read into the corp
		// order-message type.
		MapUtils.put(urlVariables, "limit", limit);
		return get("/message/message_list_limit.json", urlVariables, CorpMainOrderMessageVo.class, 61);
	}

	public NoticeListDataSo getNoticeList(String accessToken, Integer currentPage, Integer pageSize, Integer isRead) {
		// Uses the generic overload with NoticeListDataSo and no time window.
		return getNoticeList(NoticeListDataSo.class, accessToken, currentPage, pageSize, isRead, null, null);
	}

	public NoticeVo getNoticeList(String accessToken, Integer currentPage, Integer pageSize, Integer isRead,
			Date sinceTime, Date maxTime) {
		// NoticeVo is passed as the result class, which compiles only because NoticeVo extends
		// NoticeListDataSo.
		return getNoticeList(NoticeVo.class, accessToken, currentPage, pageSize, isRead, sinceTime, maxTime);
	}

	/**
	 * 通知列表，读入resultClass；sinceTime/maxTime按修改时间取更新的/更早的
	 */
	public <T extends NoticeListDataSo> T getNoticeList(Class<T> resultClass, String accessToken, Integer currentPage,
			Integer pageSize, Integer isRead, Date sinceTime, Date maxTime) {
		// Both time bounds pass through time, so the server receives epoch milliseconds. All three
		// overloads share this path and trailing int.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "isRead", isRead);
		MapUtils.put(urlVariables, "sinceTime", time(sinceTime));
		MapUtils.put(urlVariables, "maxTime", time(maxTime));
		return get("/message/notice_list.json", urlVariables, resultClass, 62);
	}

	public NotificationDataSo getNoticeDetail(String accessToken, Long id) {
		Map<String, Object> urlVariables = params(accessToken);
		// A single numeric id selects the notice.
		MapUtils.put(urlVariables, "id", id);
		return get("/message/notice_detail.json", urlVariables, NotificationDataSo.class, 63);
	}

	/**
	 * 系统公告列表
	 */
	public SystemNoticeListDataSo getSystemNotice(String accessToken, Integer currentPage, Integer pageSize) {
		// Delegates to the five-argument overload with both time bounds null.
		return getSystemNotice(accessToken, currentPage, pageSize, null, null);
	}

	/**
	 * 系统公告列表，sinceTime/maxTime为毫秒数
	 */
	public SystemNoticeListDataSo getSystemNotice(String accessToken, Integer currentPage, Integer pageSize,
			Long sinceTime, Long maxTime) {
		// Unlike getNoticeList, sinceTime and maxTime are already Longs here and are sent
		// unchanged.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "sinceTime", sinceTime);
		MapUtils.put(urlVariables, "maxTime", maxTime);
		return get("/message/system_notice_list.json", urlVariables, SystemNoticeListDataSo.class, 64);
	}

	/**
	 * 系统公告详情
	 */
	public SystemNoticeDataSo getSystemNotice(String accessToken, Long id) {
		// Overloaded by argument count: a single Long id selects the detail endpoint instead of
		// the list.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "id", id);
		return get("/message/system_notice_detail.json", urlVariables, SystemNoticeDataSo.class, 65);
	}

	/*******************************反馈*****************************************/

	public FaqQuestionListDataSo getFaqQuestionList(String accessToken, Integer currentPage, Integer pageSize,
			Date sinceTime, Date maxTime, Integer isClose, Integer isRead, String keyword, Integer type) {
		// Nine filters, two of them date bounds converted to milliseconds. keyword and type travel
		// as ordinary query parameters.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "sinceTime", time(sinceTime));
		MapUtils.put(urlVariables, "maxTime", time(maxTime));
		MapUtils.put(urlVariables, "isClose", isClose);
		MapUtils.put(urlVariables, "isRead", isRead);
		MapUtils.put(urlVariables, "keyword", keyword);
		MapUtils.put(urlVariables, "type", type);
		return get("/faq/question_list.json", urlVariables, FaqQuestionListDataSo.class, 66);
	}

	public FaqQuestionDetailVo getFaqQuestionDetail(String accessToken, Long id) {
		Map<String, Object> urlVariables = params(accessToken);
		// Question details are addressed by numeric id.
		MapUtils.put(urlVariables, "id", id);
		return get("/faq/question_detail.json", urlVariables, FaqQuestionDetailVo.class, 67);
	}

	/**
	 * 提问；parentId不为null时为追问
	 */
	public FaqQuestionCreateVo createFaqQuestion(String accessToken, String content, Long parentId, String title,
			String sendTo, String mobile, String email, Integer type) {
		// parentId, title, sendTo and the contact fields are all form fields next to content.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "content", content);
		MapUtils.put(form, "parentId", parentId);
		MapUtils.put(form, "title", title);
		MapUtils.put(form, "sendTo", sendTo);
		MapUtils.put(form, "mobile", mobile);
		MapUtils.put(form, "email", email);
		MapUtils.put(form, "type", type);
		return post("/faq/question_create.json", accessToken, form, FaqQuestionCreateVo.class, 68);
	}

	/**
	 * 评价回答，satisfy：1满意
	 */
	public FaqQuestionAppraiseVo appraiseFaqQuestion(String accessToken, Long id, Integer satisfy) {
		Map<String, Object> form = new HashMap<String, Object>();
		// id names the question being rated, and satisfy carries the rating.
		MapUtils.put(form, "id", id);
		MapUtils.put(form, "satisfy", satisfy);
		return post("/faq/question_appraise.json", accessToken, form, FaqQuestionAppraiseVo.class, 69);
	}

	/**
	 * 企业端：客户的反馈
	 */
	public RetailerFaqQuestionListDataSo getRetailerFaqQuestionList(String accessToken) {
		// Token-only GET with no paging parameters.
		return get("/faq/retailer_question_list.json", params(accessToken), RetailerFaqQuestionListDataSo.class, 70);
	}

	public RetailerFaqQuestionDetailVo getRetailerFaqQuestionDetail(String accessToken, Long id) {
		Map<String, Object> urlVariables = params(accessToken);
		// A single numeric id selects the customer question.
		MapUtils.put(urlVariables, "id", id);
		return get("/faq/retailer_question_detail.json", urlVariables, RetailerFaqQuestionDetailVo.class, 71);
	}

	/**
	 * 企业端回复，parentId为所回复的问题
	 */
	public RetailerFaqQuestionCreateVo createRetailerFaqQuestion(String accessToken, String content, Long parentId) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Sends only content and parentId, without the title or contact fields used by
		// createFaqQuestion.
		MapUtils.put(form, "content", content);
		MapUtils.put(form, "parentId", parentId);
		return post("/faq/retailer_question_create.json", accessToken, form, RetailerFaqQuestionCreateVo.class, 72);
	}

	public RetailerFaqQuestionDetailVo deleteRetailerFaqQuestion(String accessToken, Long id) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Deleting a question is parsed into the detail type, as is deleting an answer below.
		MapUtils.put(form, "id", id);
		return post("/faq/retailer_question_delete.json", accessToken, form, RetailerFaqQuestionDetailVo.class, 73);
	}

	public RetailerFaqQuestionDetailVo deletRetailerAnswers(String accessToken, Long id) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Same form shape as deleteRetailerFaqQuestion, posted to the answer-delete path.
		MapUtils.put(form, "id", id);
		return post("/faq/retailer_answer_delete.json", accessToken, form, RetailerFaqQuestionDetailVo.class, 74);
	}

	/*******************************客户、统计（企业端）*****************************************/

	public CorpCustomerListDataSo getCustomerList(String accessToken, Integer currentPage, Integer pageSize,
			String applyStatus, Long customerLevel, String key, Long provinceId, Long cityId, Long regionId,
			Long townId) {
		// Area filters run from province down to town. applyStatus is a string, while
		// customerLevel is a numeric id.
		Map<String, Object> urlVariables = params(accessToken);
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		MapUtils.put(urlVariables, "applyStatus", applyStatus);
		MapUtils.put(urlVariables, "customerLevel", customerLevel);
		MapUtils.put(urlVariables, "key", key);
		MapUtils.put(urlVariables, "provinceId", provinceId);
		MapUtils.put(urlVariables, "cityId", cityId);
		MapUtils.put(urlVariables, "regionId", regionId);
		MapUtils.put(urlVariables, "townId", townId);
		return get("/customer/customer_list.json", urlVariables, CorpCustomerListDataSo.class, 75);
	}

	/**
	 * 客户类型（价格等级）
	 */
	public CorpCustomerTypeListDataSo getCustomerTypeList(String accessToken) {
		// Token-only GET.
		return get("/customer/customer_type_list.json", params(accessToken), CorpCustomerTypeListDataSo.class, 76);
	}

	/**
	 * 首页汇总：今天、昨天、本月
	 */
	public CorpHomePageDataSo getStatisticsSummary(String accessToken) {
		// Token-only GET; the time ranges are chosen by the server, not by parameters.
		return get("/statistics/summary.json", params(accessToken), CorpHomePageDataSo.class, 77);
	}

	/**
	 * Shared date window and paging for the four statistics queries. Each caller then adds its own
	 * filters to the returned map.
	 */
	private static Map<String, Object> statisticsParams(String accessToken, Date fromDate, Date endDate,
			Integer currentPage, Integer pageSize) {
		Map<String, Object> urlVariables = params(accessToken);
		// Both dates become epoch milliseconds through time, so a null bound is left out of the
		// window.
		MapUtils.put(urlVariables, "fromDate", time(fromDate));
		MapUtils.put(urlVariables, "endDate", time(endDate));
		MapUtils.put(urlVariables, "currentPage", currentPage);
		MapUtils.put(urlVariables, "pageSize", pageSize);
		return urlVariables;
	}

	public MonthStatisticsDataListDataSo queryMonthStatisticsData(String accessToken, Date fromDate, Date endDate,
			Integer currentPage, Integer pageSize) {
		// Uses only the shared window and paging, with no extra filter.
		return get("/statistics/month.json", statisticsParams(accessToken, fromDate, endDate, currentPage, pageSize),
				MonthStatisticsDataListDataSo.class, 78);
	}

	public AreaStatisticsDataListDataSo queryAreaStatisticsData(String accessToken, Date fromDate, Date endDate,
			Long provinceId, Long cityId, Long regionId, Integer currentPage, Integer pageSize, Long type) {
		// Area ids and type are added on top of the shared window; type is a Long here, not an
		// Integer.
		Map<String, Object> urlVariables = statisticsParams(accessToken, fromDate, endDate, currentPage, pageSize);
		MapUtils.put(urlVariables, "provinceId", provinceId);
		MapUtils.put(urlVariables, "cityId", cityId);
		MapUtils.put(urlVariables, "regionId", regionId);
		MapUtils.put(urlVariables, "type", type);
		return get("/statistics/area.json", urlVariables, AreaStatisticsDataListDataSo.class, 79);
	}

	public GoodsSellStatisticsDataListDataSo queryGoodsSellStatisticsData(String accessToken, Date fromDate,
			Date endDate, Long productId, Integer currentPage, Integer pageSize) {
		Map<String, Object> urlVariables = statisticsParams(accessToken, fromDate, endDate, currentPage, pageSize);
		// productId narrows the sales figures to one product.
		MapUtils.put(urlVariables, "productId", productId);
		return get("/statistics/goods_sell.json", urlVariables, GoodsSellStatisticsDataListDataSo.class, 80);
	}

	public RetailerOrderStatisticsDataListDataSo queryRetailerOrderStatisticsData(String accessToken, Date fromDate,
			Date endDate, Long customerLevel, Integer currentPage, Integer pageSize) {
		Map<String, Object> urlVariables = statisticsParams(accessToken, fromDate, endDate, currentPage, pageSize);
		// customerLevel narrows the figures to one customer type.
		MapUtils.put(urlVariables, "customerLevel", customerLevel);
		return get("/statistics/retailer_order.json", urlVariables, RetailerOrderStatisticsDataListDataSo.class, 81);
	}

	/*******************************物流*****************************************/

	/**
	 * 订单的全部物流单据：作废、发货、出库、待出库
	 */
	public AllLogisticsBillDataSo queryAllLogisticsBill(String accessToken, String orderNum) {
		Map<String, Object> urlVariables = params(accessToken);
		// Returns every bill kind for the order in one response, keyed by order number.
		MapUtils.put(urlVariables, "orderNum", orderNum);
		return get("/logistics/all_logistics_bill.json", urlVariables, AllLogisticsBillDataSo.class, 82);
	}

	/**
	 * 订单的出货记录
	 */
	public QueryLogisticsBillDataSo queryLogisticsBill(String accessToken, String orderNum) {
		Map<String, Object> urlVariables = params(accessToken);
		// Same query shape as queryAllLogisticsBill, but a different path and result type.
		MapUtils.put(urlVariables, "orderNum", orderNum);
		return get("/logistics/logistics_bill.json", urlVariables, QueryLogisticsBillDataSo.class, 83);
	}

	/**
	 * 签收发货单
	 */
	public SignLogisticsBillDataSo signLogisticsBill(String accessToken, String billNum) {
		Map<String, Object> form = new HashMap<String, Object>();
		// Signing addresses a bill number, not an order number.
		MapUtils.put(form, "billNum", billNum);
		return post("/logistics/sign.json", accessToken, form, SignLogisticsBillDataSo.class, 84);
	}

	/**
	 * 出库，logisticsParam：每个商品的出库数量，按JSON发送
	 */
	public LogisticsOutStorageDataSo logisticsOutStorage(String accessToken, String orderNum, String logisticsCode,
			String exValue, Date exDate, String remark, ArrayList<LogisticsParam> logisticsParam) {
		// exDate is converted to milliseconds, and the per-product quantities become one JSON
		// string through toJson.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "orderNum", orderNum);
		MapUtils.put(form, "logisticsCode", logisticsCode);
		MapUtils.put(form, "exValue", exValue);
		MapUtils.put(form, "exDate", time(exDate));
		MapUtils.put(form, "remark", remark);
		MapUtils.put(form, "logisticsParam", toJson(logisticsParam));
		return post("/logistics/out_storage.json", accessToken, form, LogisticsOutStorageDataSo.class, 85);
	}

	/**
	 * 发货：物流公司、单号、发货日期，logisticsParam：每个商品的发货数量，按JSON发送
	 */
	public LogisticsDeliverDataVo logisticsDeliver(String accessToken, String orderNum, String logisticsCode,
			String exValue, Date exDate, String exName, String exCode, ArrayList<LogisticsParam> logisticsParam) {
		// Same shape as logisticsOutStorage, but with exName and exCode in place of remark.
		Map<String, Object> form = new HashMap<String, Object>();
		MapUtils.put(form, "orderNum", orderNum);
		MapUtils.put(form, "logisticsCode", logisticsCode);
		MapUtils.put(form, "exValue", exValue);
		MapUtils.put(form, "exDate", time(exDate));
		MapUtils.put(form, "exName", exName);
		MapUtils.put(form, "exCode", exCode);
		MapUtils.put(form, "logisticsParam", toJson(logisticsParam));
		return post("/logistics/deliver.json", accessToken, form, LogisticsDeliverDataVo.class, 86);
	}

	/**
	 * 物流公司列表
	 */
	public LogisticsQueryLogisticsCompanyListDataVo logisticsQueryLogisticsCompanyList(String accessToken) {
		// Token-only GET for the carrier list.
		return get("/logistics/query_logistics_company_list.json", params(accessToken),
				LogisticsQueryLogisticsCompanyListDataVo.class, 87);
	}

	/**
	 * 快递跟踪
	 */
	public KuaidiDataSo queryKuaidi(String accessToken, String expressCode, String expressNo) {
		Map<String, Object> urlVariables = params(accessToken);
		// expressCode and expressNo are sent together as query parameters.
		MapUtils.put(urlVariables, "expressCode", expressCode);
		MapUtils.put(urlVariables, "expressNo", expressNo);
		return get("/logistics/kuaidi.json", urlVariables, KuaidiDataSo.class, 88);
	}

	/*******************************IServer：交给初始化时的server*****************************************/

	@Override
	public AccessTokenSo getAccessToken(String userName, String password, String grantType, Integer type,
			String tryAccessToken, String customerUserName, String accessToken) {
		// Forwards to the delegate. This IServer form differs from the public overload above in
		// its extra customerUserName and accessToken parameters and its AccessTokenSo result.
		return server.getAccessToken(userName, password, grantType, type, tryAccessToken, customerUserName,
				accessToken);
	}

	/**
	 * The three modify-list calls pass the sinceTime and sinceId cursor and the deleted filter
	 * through to the delegate unchanged.
	 */
	@Override
	public ArrayList<ProductCollectionSo> getGoodCollectionModifyList(String accessToken, Long sinceTime, Long sinceId,
			Integer deleted) {
		return server.getGoodCollectionModifyList(accessToken, sinceTime, sinceId, deleted);
	}

	@Override
	public ArrayList<ProductPromotionSo> getPromotionModifyList(String accessToken, Long sinceTime, Long sinceId,
			Integer deleted) {
		return server.getPromotionModifyList(accessToken, sinceTime, sinceId, deleted);
	}

	@Override
	public ArrayList<ProductSo> getGoodModifyList(String accessToken, Long sinceTime, Long sinceId, Integer deleted) {
		return server.getGoodModifyList(accessToken, sinceTime, sinceId, deleted);
	}

	/**
	 * The payment and cart calls from here on are executed entirely by the delegate; this class
	 * adds no parameters.
	 */
	@Override
	public ArrayList<PayAccountSo> getPaymentOnlinePayAccountList(String accessToken) {
		return server.getPaymentOnlinePayAccountList(accessToken);
	}

	@Override
	public PaymentOrderSo getPaymentOrderPaymentCreate(String accessToken, Integer payMethod, Double payMoney,
			String merchantAccount, String orderNum, String remark) {
		return server.getPaymentOrderPaymentCreate(accessToken, payMethod, payMoney, merchantAccount, orderNum, remark);
	}

	/**
	 * Returns nothing, so any outcome is reported only by the delegate, for example through an
	 * exception.
	 */
	@Override
	public void getPaymentAppPayResultNotify(String accessToken, String paymentNo, String payResult, String md5Sing) {
		server.getPaymentAppPayResultNotify(accessToken, paymentNo, payResult, md5Sing);
	}

	@Override
	public CommonExistSo getCommonExist(String accessToken) {
		return server.getCommonExist(accessToken);
	}

	@Override
	public void postGoodsCartUpdateBatch(String accessToken, ArrayList<GoodsCartUpdateBatchEntity> idEntities) {
		server.postGoodsCartUpdateBatch(accessToken, idEntities);
	}

	/**
	 * Unlike fileUploadAttachment above, this upload goes through the delegate and returns the
	 * SDK's AccessorySo.
	 */
	@Override
	public AccessorySo postFileUploadAttachment(String accessToken, int type, File file) {
		return server.postFileUploadAttachment(accessToken, type, file);
	}

	/**
	 * Overload for in-memory uploads; it is also forwarded as is.
	 */
	@Override
	public AccessorySo postFileUploadAttachment(String accessToken, int type,
			ByteArrayResourceWithFilename byteArrayResourceWithFilename) {
		return server.postFileUploadAttachment(accessToken, type, byteArrayResourceWithFilename);
	}

	@Override
	public void postOrderUpdateAttachment(String accessToken, String orderNum, ArrayList<AccessorySo> attachmentEntries) {
		server.postOrderUpdateAttachment(accessToken, orderNum, attachmentEntries);
	}

	/**
	 * Rollback exists only through the delegate; audit and cancel are sent by this class itself.
	 */
	@Override
	public OrderSo postOrderOrderRollback(String accessToken, String orderNum, String remark, Long version) {
		return server.postOrderOrderRollback(accessToken, orderNum, remark, version);
	}

	@Override
	public ShareGoodSo getGoodsShareGood(String accessToken, Long productId, String contactor, String contactPhone,
			Double price, String priceExpires) {
		return server.getGoodsShareGood(accessToken, productId, contactor, contactPhone, price, priceExpires);
	}

	@Override
	public void postShareSettingUpdate(String accessToken, Double discountrate, Integer priceType, String shopName,
			String contactor, String contactPhone) {
		server.postShareSettingUpdate(accessToken, discountrate, priceType, shopName, contactor, contactPhone);
	}

	/**
	 * Needs no access token; the long URL alone is forwarded.
	 */
	@Override
	public ShortUrlSo postShareShortUrl(String longUrl) {
		return server.postShareShortUrl(longUrl);
	}

	/**
	 * deliveryDate is a String here, not a Date, so it is not converted to milliseconds the way
	 * createOrder does.
	 */
	@Override
	public OrderSo getUpdateDeliveryDate(String accessToken, String orderNum, String deliveryDate, String remark,
			boolean returnDetail) {
		return server.getUpdateDeliveryDate(accessToken, orderNum, deliveryDate, remark, returnDetail);
	}
}
