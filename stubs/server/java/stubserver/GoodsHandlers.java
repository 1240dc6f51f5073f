package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods, goods types, promotions, favourites, the cart and sharing: every goods-side request of ServerManager
 * and YDHServerImpl. The shapes of the answers are built by GoodsView.
 */
class GoodsHandlers {

    /** rows of one *_modify_list page */
    static final int MODIFY_PAGE = 50;

    static void register(final StandInServer s) {
        final Store store = s.store;

        // ---------------------------------------------------------------- goods lists and details

        s.route("/goods/goods_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                List<ObjectNode> rows = GoodsView.filter(v.goods(r.param("forward")), v.types(r.longParam("typeId")), r.param("key"));
                return products(store, v, rows, r);
            }
        });
        s.route("/goods/goods_merge_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                List<ObjectNode> rows = GoodsView.filter(v.goods(r.param("forward")), v.types(r.longParam("typeId")), r.param("key"));
                return merged(store, v, rows, r);
            }
        });
        s.route("/goods/goods_by_barcode", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                String barCode = r.require("barCode");
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (ObjectNode goods : v.goods()) {
                    if (barCode.equals(goods.path("barcode").asText())) {
                        rows.add(goods);
                    }
                }
                if (rows.isEmpty()) {
                    throw ApiError.bad("没有条形码为" + barCode + "的商品");
                }
                return merged(store, v, rows, r);
            }
        });
        s.route("/goods/goods_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                return v.product(v.goodsRow(r.longParam("id")));
            }
        });
        s.route("/goods/goods_detail_specs", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                List<ObjectNode> skus = v.skus(id(r, "productSummaryId"));
                if (skus.isEmpty()) {
                    throw ApiError.bad("商品不存在或已下架");
                }
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode sku : skus) {
                    list.add(v.product(sku));
                }
                return list;
            }
        });
        s.route("/goods/goods_type_list", new StandInServer.Handler() {
            public Object handle(Request r) {
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode type : store.where("goodsTypes", "companyId", Store.companyId(r.session))) {
                    ObjectNode t = list.addObject();
                    t.put("id", type.get("id").asLong());
                    t.put("name", type.path("name").asText());
                    t.put("parentTypeId", type.path("parentTypeId").asLong());
                    t.put("typeLevel", type.path("typeLevel").asInt(1));
                    t.put("leafTypeFlag", type.path("leafTypeFlag").asInt(1));
                }
                return list;
            }
        });
        s.route("/goods/goods_property_value", new StandInServer.Handler() {
            public Object handle(Request r) {
                ObjectNode names = store.json().createObjectNode();
                ObjectNode row = store.find("goodsProperties", "companyId", Store.companyId(r.session));
                for (int i = 1; i <= 10 && row != null; i++) {
                    if (row.has("property" + i)) {
                        names.put("property" + i, row.get("property" + i).asText());
                    }
                }
                return names;
            }
        });

        // ---------------------------------------------------------------- the sync lists: (modifyTime,id) past the cursor

        s.route("/goods/goods_modify_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                boolean withDeleted = r.intParam("delete") == null;
                List<Modified> rows = new ArrayList<Modified>();
                for (ObjectNode goods : store.where("goods", "companyId", v.companyId)) {
                    if (withDeleted || goods.path("delete").asInt() != 1) {
                        rows.add(new Modified(goods.path("modifyTime").asLong(), goods.get("id").asLong(), goods));
                    }
                }
                ArrayNode list = store.json().createArrayNode();
                for (Modified row : after(rows, r)) {
                    list.add(v.productSo(row.row));
                }
                return list;
            }
        });
        s.route("/goods/goods_collection_modify_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                boolean withDeleted = r.intParam("delete") == null;
                List<Modified> rows = new ArrayList<Modified>();
                if (v.isAgent()) {
                    for (ObjectNode collection : store.where("collections", "customerId", v.customerId())) {
                        if (withDeleted || collection.path("delete").asInt() != 1) {
                            rows.add(new Modified(collection.path("modifyTime").asLong(), collection.get("id").asLong(), collection));
                        }
                    }
                }
                ArrayNode list = store.json().createArrayNode();
                for (Modified row : after(rows, r)) {
                    list.add(GoodsView.collectionSo(row.row));
                }
                return list;
            }
        });
        s.route("/promotion/promotion_modify_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                // one entry per promoted goods (ProductPromotionSo): the promotions that apply now, an empty list
                // when none applies any more; its time is the latest change of the goods' promotions
                GoodsView v = new GoodsView(store, r.session);
                boolean withDeleted = r.intParam("delete") == null;
                Map<Long, List<ObjectNode>> byGoods = new LinkedHashMap<Long, List<ObjectNode>>();
                for (ObjectNode promotion : store.where("promotions", "companyId", v.companyId)) {
                    if (promotion.path("type").asInt() == 1 && promotion.has("productId")) {
                        long goodsId = promotion.get("productId").asLong();
                        if (!byGoods.containsKey(goodsId)) {
                            byGoods.put(goodsId, new ArrayList<ObjectNode>());
                        }
                        byGoods.get(goodsId).add(promotion);
                    }
                }
                List<Modified> rows = new ArrayList<Modified>();
                for (Map.Entry<Long, List<ObjectNode>> entry : byGoods.entrySet()) {
                    long time = 0;
                    ObjectNode so = store.json().createObjectNode();
                    ArrayNode strategies = so.putArray("promotionStrategyList");
                    for (ObjectNode promotion : entry.getValue()) {
                        time = Math.max(time, promotion.path("modifyTime").asLong());
                        if (v.active(promotion)) {
                            strategies.add(v.promotion(promotion, false));
                        }
                    }
                    so.put("promotionProductId", entry.getKey());
                    so.putObject("lastModifyTime").put("time", time);
                    if (withDeleted || strategies.size() > 0) {
                        rows.add(new Modified(time, entry.getKey(), so));
                    }
                }
                ArrayNode list = store.json().createArrayNode();
                for (Modified row : after(rows, r)) {
                    list.add(row.row);
                }
                return list;
            }
        });

        // ---------------------------------------------------------------- promotions

        s.route("/promotion/promotion_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                int type = r.intParam("type", 1);
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (ObjectNode promotion : store.where("promotions", "companyId", v.companyId)) {
                    if (promotion.path("type").asInt() != type || !v.active(promotion)) {
                        continue;
                    }
                    if (type == 1) {
                        ObjectNode goods = store.find("goods", "id", promotion.path("productId").asLong());
                        if (goods == null || !v.visible(goods)) {
                            continue;
                        }
                    }
                    rows.add(promotion);
                }
                Collections.sort(rows, new Comparator<ObjectNode>() {
                    public int compare(ObjectNode a, ObjectNode b) {
                        int c = Long.compare(b.path("modifyTime").asLong(), a.path("modifyTime").asLong());
                        return c != 0 ? c : Long.compare(b.get("id").asLong(), a.get("id").asLong());
                    }
                });
                List<ObjectNode> items = new ArrayList<ObjectNode>();
                for (ObjectNode promotion : rows) {
                    items.add(v.promotion(promotion, true));
                }
                return CommonHandlers.page(store, items, r);
            }
        });

        // ---------------------------------------------------------------- favourites

        s.route("/goods/goods_collect_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                List<ObjectNode> rows = GoodsView.filter(v.goods("collection"), v.types(r.longParam("typeId")), r.param("key"));
                return products(store, v, rows, r);
            }
        });
        s.route("/goods/collect_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                long customerId = v.customerId();
                ObjectNode goods = v.orderable(id(r, "productId"));
                long productId = goods.get("id").asLong();
                for (ObjectNode collection : store.where("collections", "customerId", customerId)) {
                    if (collection.path("productId").asLong() == productId) {
                        if (collection.path("delete").asInt() == 1) {
                            collection.put("delete", 0);
                            collection.put("modifyTime", v.stamp("collections"));
                        }
                        return GoodsView.collectionSo(collection);
                    }
                }
                ObjectNode collection = store.json().createObjectNode();
                collection.put("id", store.nextId("collections"));
                collection.put("customerId", customerId);
                collection.put("productId", productId);
                collection.put("modifyTime", v.stamp("collections"));
                collection.put("delete", 0);
                store.insert("collections", collection);
                return GoodsView.collectionSo(collection);
            }
        });
        s.route("/goods/collect_delete", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                Set<Long> summaryIds = new HashSet<Long>();
                for (JsonNode id : jsonArray(store, r.require("productSummaryIds"), "productSummaryIds")) {
                    summaryIds.add(id.asLong());
                }
                for (ObjectNode collection : v.collections()) {
                    ObjectNode goods = store.find("goods", "id", collection.get("productId").asLong());
                    long summaryId = goods == null ? -1 : goods.path("productSummaryId").asLong(goods.get("id").asLong());
                    if (summaryIds.contains(summaryId)) {
                        collection.put("delete", 1);
                        collection.put("modifyTime", v.stamp("collections"));
                    }
                }
                return null;
            }
        });

        // ---------------------------------------------------------------- cart

        s.route("/goods/cart_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                List<ObjectNode> items = new ArrayList<ObjectNode>();
                if (v.isAgent()) {
                    for (ObjectNode cart : store.where("carts", "customerId", v.customerId())) {
                        ObjectNode goods = store.find("goods", "id", cart.path("productId").asLong());
                        if (goods != null && goods.path("delete").asInt() != 1) {
                            items.add(v.product(goods));
                        }
                    }
                }
                ObjectNode list = store.json().createObjectNode();
                list.putArray("items").addAll(items);
                return list;
            }
        });
        s.route("/goods/cart_update", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                setCartCount(store, v, id(r, "productId"), Double.parseDouble(r.require("count")));
                return null;
            }
        });
        s.route("/goods/cart_update_batch", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                v.customerId();
                JsonNode entities = jsonArray(store, r.require("idEntities"), "idEntities");
                for (JsonNode entity : entities) {
                    if (entity.path("count").asDouble() > 0) {
                        v.orderable(entity.path("productId").asLong());
                    }
                }
                for (JsonNode entity : entities) {
                    setCartCount(store, v, entity.path("productId").asLong(), entity.path("count").asDouble());
                }
                return null;
            }
        });

        // ---------------------------------------------------------------- sharing

        // the short-URL service that a share link goes through, an outside service: it keeps each
        // long URL and answers its own JSON (no envelope) with the short one
        s.routeOpen("/create.php", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String url = r.param("url");
                if (url == null) {
                    throw ApiError.bad("缺少url");
                }
                ArrayNode urls = store.table("shortUrls");
                urls.add(url);
                ObjectNode answer = store.json().createObjectNode();
                answer.put("status", 0);
                answer.put("tinyurl", s.getRootUrl() + "/s/" + urls.size());
                answer.put("longurl", url);
                return answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        });
        s.route("/goods/share_good", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                GoodsView v = new GoodsView(store, r.session);
                ObjectNode goods = v.orderable(id(r, "productId"));
                String shop = s.getRootUrl() + "/share/shop?companyId=" + v.companyId
                        + (v.isAgent() ? "&customerId=" + v.customerId() : "");
                StringBuilder show = new StringBuilder(s.getRootUrl() + "/share/goods?productId=" + goods.get("id").asLong());
                for (String name : new String[]{"contactor", "contactPhone", "price", "priceExpires"}) {
                    if (r.param(name) != null) {
                        show.append('&').append(name).append('=').append(encode(r.param(name)));
                    }
                }
                if (v.isAgent()) {
                    show.append("&customerId=").append(v.customerId());
                }
                ObjectNode urls = store.json().createObjectNode();
                urls.put("shopUrl", shop);
                urls.put("showUrl", show.toString());
                return urls;
            }
        });
        s.route("/setting/share_setting_update", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                long companyId = Store.companyId(r.session);
                ObjectNode settings = store.find("settings", "companyId", companyId);
                if (settings == null) {
                    settings = store.json().createObjectNode();
                    settings.put("companyId", companyId);
                    store.table("settings").add(settings);
                }
                ObjectNode share = settings.has("shareSetting") ? (ObjectNode) settings.get("shareSetting") : settings.putObject("shareSetting");
                if (r.param("contactor") != null) {
                    share.put("inuseContactor", r.param("contactor"));
                }
                if (r.param("contactPhone") != null) {
                    share.put("inuseContactPhone", r.param("contactPhone"));
                }
                if (r.param("shopName") != null) {
                    share.put("inuseShopName", r.param("shopName"));
                }
                if (r.intParam("priceType") != null) {
                    share.put("priceType", r.intParam("priceType"));
                }
                if (r.doubleParam("discountrate") != null) {
                    double rate = r.doubleParam("discountrate");
                    if (rate <= 0) {
                        throw ApiError.bad("折扣率必须大于0");
                    }
                    share.put("discountrate", rate);
                }
                return null;
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    /** a page of products: {"items":[Product...]} */
    static ObjectNode products(Store store, GoodsView v, List<ObjectNode> rows, Request r) throws ApiError {
        ObjectNode page = CommonHandlers.page(store, rows, r);
        ArrayNode items = (ArrayNode) page.get("items");
        for (int i = 0; i < items.size(); i++) {
            items.set(i, v.product((ObjectNode) items.get(i)));
        }
        return page;
    }

    /** a page of merged products, one per product summary: [ProductWithMergeGoods...] */
    static ArrayNode merged(Store store, GoodsView v, List<ObjectNode> rows, Request r) throws ApiError {
        List<ObjectNode> firsts = new ArrayList<ObjectNode>();
        List<List<ObjectNode>> groups = GoodsView.bySummary(rows);
        for (List<ObjectNode> group : groups) {
            firsts.add(group.get(0));
        }
        ArrayNode items = (ArrayNode) CommonHandlers.page(store, firsts, r).get("items");
        ArrayNode list = store.json().createArrayNode();
        for (JsonNode first : items) {
            list.add(v.merged(groups.get(firsts.indexOf(first))));
        }
        return list;
    }

    /** sets the count of the goods in the customer's cart; 0 or less takes it out */
    static void setCartCount(Store store, GoodsView v, long productId, double count) throws ApiError {
        long customerId = v.customerId();
        ObjectNode row = null;
        for (ObjectNode cart : store.where("carts", "customerId", customerId)) {
            if (cart.path("productId").asLong() == productId) {
                row = cart;
            }
        }
        if (count <= 0) {
            if (row != null) {
                store.delete("carts", row);
            }
            return;
        }
        v.orderable(productId);
        if (row == null) {
            row = store.json().createObjectNode();
            row.put("customerId", customerId);
            row.put("productId", productId);
            row.put("count", count);
            store.table("carts").add(row);
        } else {
            row.put("count", count);
        }
    }

    /** a required id parameter */
    static long id(Request r, String name) throws ApiError {
        r.require(name);
        return r.longParam(name);
    }

    /** a form field holding a JSON array (lists travel as JSON strings) */
    static JsonNode jsonArray(Store store, String text, String name) throws ApiError {
        try {
            JsonNode node = store.json().readTree(text);
            if (node != null && node.isArray()) {
                return node;
            }
        } catch (IOException e) {
            // answered below
        }
        throw ApiError.bad(name + "不是JSON数组");
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** a row of a modify list with its cursor key */
    static class Modified {
        final long time;
        final long id;
        final ObjectNode row;

        Modified(long time, long id, ObjectNode row) {
            this.time = time;
            this.id = id;
            this.row = row;
        }
    }

    /** the rows whose (time,id) is strictly past (sinceTime,sinceId), ascending, one page */
    static List<Modified> after(List<Modified> rows, Request r) {
        long sinceTime = r.longParam("sinceTime") == null ? Long.MIN_VALUE : r.longParam("sinceTime");
        long sinceId = r.longParam("sinceId") == null ? Long.MIN_VALUE : r.longParam("sinceId");
        List<Modified> kept = new ArrayList<Modified>();
        for (Modified row : rows) {
            if (row.time > sinceTime || (row.time == sinceTime && row.id > sinceId)) {
                kept.add(row);
            }
        }
        Collections.sort(kept, new Comparator<Modified>() {
            public int compare(Modified a, Modified b) {
                int c = Long.compare(a.time, b.time);
                return c != 0 ? c : Long.compare(a.id, b.id);
            }
        });
        return kept.size() > MODIFY_PAGE ? kept.subList(0, MODIFY_PAGE) : kept;
    }
}
