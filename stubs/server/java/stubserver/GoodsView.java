package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The goods as one caller sees them: which rows it may see, and each row in the JSON shape the app reads
 * (agents Product / sdk ProductSo, PromotionSo, ProductCollectionSo).
 * An agent sees its supplier's goods on the shelf at its customer type's price (priceList[0]); a corp user
 * sees its company's goods, on the shelf or not, with one price per customer type.
 */
class GoodsView {

    private static final String[] COPIED = {"code", "barcode", "name", "spec", "description", "productUnitName",
            "imgUrl_200", "imgUrl_480", "album", "inventoryCount", "weight"};

    final Store store;
    final ObjectNode user;
    final long companyId;
    /** the agent's customer; null for a corp user */
    final ObjectNode customer;

    GoodsView(Store store, ObjectNode user) throws ApiError {
        this.store = store;
        this.user = user;
        this.companyId = Store.companyId(user);
        this.customer = store.customerOf(user);
    }

    boolean isAgent() {
        return customer != null;
    }

    long customerId() throws ApiError {
        if (customer == null) {
            throw ApiError.bad("只有客户帐号可以使用购物车和收藏");
        }
        return customer.get("id").asLong();
    }

    // ---------------------------------------------------------------- which goods

    /** the goods the caller may see, by sortNum then id */
    List<ObjectNode> goods() {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (ObjectNode row : store.where("goods", "companyId", companyId)) {
            if (visible(row)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<ObjectNode>() {
            public int compare(ObjectNode a, ObjectNode b) {
                int c = Long.compare(a.path("sortNum").asLong(), b.path("sortNum").asLong());
                return c != 0 ? c : Long.compare(a.get("id").asLong(), b.get("id").asLong());
            }
        });
        return rows;
    }

    boolean visible(ObjectNode goods) {
        return goods.path("companyId").asLong() == companyId && goods.path("delete").asInt() != 1
                && (!isAgent() || goods.path("status").asInt() == 0);
    }

    /** a goods row of the caller's company, not deleted */
    ObjectNode goodsRow(Long id) throws ApiError {
        ObjectNode goods = id == null ? null : store.find("goods", "id", id);
        if (goods == null || goods.path("companyId").asLong() != companyId || goods.path("delete").asInt() == 1) {
            throw ApiError.bad("商品不存在：" + id);
        }
        return goods;
    }

    /** a goods row the caller may order now */
    ObjectNode orderable(Long id) throws ApiError {
        ObjectNode goods = goodsRow(id);
        if (!visible(goods)) {
            throw ApiError.bad("商品已下架：" + goods.path("name").asText());
        }
        return goods;
    }

    /** typeId null: all; a type includes its children at every level */
    Set<Long> types(Long typeId) {
        if (typeId == null) {
            return null;
        }
        Set<Long> types = new HashSet<Long>();
        types.add(typeId);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (ObjectNode type : store.where("goodsTypes", "companyId", companyId)) {
                if (types.contains(type.path("parentTypeId").asLong()) && types.add(type.get("id").asLong())) {
                    grown = true;
                }
            }
        }
        return types;
    }

    /** keeps the rows of the types (null: all) whose name, code or barcode holds the key (null: all) */
    static List<ObjectNode> filter(List<ObjectNode> rows, Set<Long> types, String key) {
        List<ObjectNode> kept = new ArrayList<ObjectNode>();
        String k = key == null ? null : key.trim().toLowerCase();
        for (ObjectNode row : rows) {
            if (types != null && !types.contains(row.path("typeId").asLong())) {
                continue;
            }
            if (k != null && !k.isEmpty() && !(row.path("name").asText().toLowerCase().contains(k)
                    || row.path("code").asText().toLowerCase().contains(k) || row.path("barcode").asText().toLowerCase().contains(k))) {
                continue;
            }
            kept.add(row);
        }
        return kept;
    }

    /**
     * The goods of a forward (ForwardType): "lastOrder" the goods the caller's customer ordered, latest order
     * first; "collection" the collected goods, latest first; null all goods.
     */
    List<ObjectNode> goods(String forward) throws ApiError {
        if (forward == null) {
            return goods();
        }
        List<Long> ids;
        if ("lastOrder".equals(forward)) {
            ids = lastOrderedIds();
        } else if ("collection".equals(forward)) {
            ids = new ArrayList<Long>();
            for (ObjectNode collection : collections()) {
                ids.add(collection.get("productId").asLong());
            }
        } else {
            throw ApiError.bad("不支持的forward：" + forward);
        }
        Map<Long, ObjectNode> byId = new LinkedHashMap<Long, ObjectNode>();
        for (ObjectNode row : goods()) {
            byId.put(row.get("id").asLong(), row);
        }
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Long id : ids) {
            if (byId.containsKey(id)) {
                rows.add(byId.get(id));
            }
        }
        return rows;
    }

    /** the goods ids of the customer's orders (not returns, not gifts), most recent order first, each once */
    List<Long> lastOrderedIds() {
        Set<Long> ids = new LinkedHashSet<Long>();
        if (!isAgent()) {
            return new ArrayList<Long>(ids);
        }
        List<ObjectNode> orders = new ArrayList<ObjectNode>();
        for (ObjectNode order : store.where("orders", "customerId", customer.get("id").asLong())) {
            if (order.path("type").asInt(1) != 2) {
                orders.add(order);
            }
        }
        Collections.sort(orders, new Comparator<ObjectNode>() {
            public int compare(ObjectNode a, ObjectNode b) {
                int c = Long.compare(b.path("createTime").asLong(), a.path("createTime").asLong());
                return c != 0 ? c : Long.compare(b.path("id").asLong(), a.path("id").asLong());
            }
        });
        for (ObjectNode order : orders) {
            for (JsonNode detail : order.path("details")) {
                if (!detail.path("isGift").asBoolean() && detail.has("lastProductId")) {
                    ids.add(detail.get("lastProductId").asLong());
                }
            }
        }
        return new ArrayList<Long>(ids);
    }

    /** the customer's collections that are not deleted, latest first */
    List<ObjectNode> collections() throws ApiError {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        if (!isAgent()) {
            return rows;
        }
        for (ObjectNode row : store.where("collections", "customerId", customerId())) {
            if (row.path("delete").asInt() != 1) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<ObjectNode>() {
            public int compare(ObjectNode a, ObjectNode b) {
                int c = Long.compare(b.path("modifyTime").asLong(), a.path("modifyTime").asLong());
                return c != 0 ? c : Long.compare(b.get("id").asLong(), a.get("id").asLong());
            }
        });
        return rows;
    }

    ObjectNode collectionOf(long goodsId) throws ApiError {
        for (ObjectNode row : collections()) {
            if (row.get("productId").asLong() == goodsId) {
                return row;
            }
        }
        return null;
    }

    /** the count of the goods in the customer's cart, or null */
    Double cartCount(long goodsId) {
        if (!isAgent()) {
            return null;
        }
        for (ObjectNode row : store.where("carts", "customerId", customer.get("id").asLong())) {
            if (row.path("productId").asLong() == goodsId) {
                return row.path("count").asDouble();
            }
        }
        return null;
    }

    /** the product promotion of the goods that applies now, or null */
    ObjectNode promotionRowOf(long goodsId) {
        ObjectNode found = null;
        for (ObjectNode row : store.where("promotions", "productId", goodsId)) {
            if (row.path("type").asInt() == 1 && active(row)
                    && (found == null || row.path("modifyTime").asLong() > found.path("modifyTime").asLong())) {
                found = row;
            }
        }
        return found;
    }

    /** not deleted, of the caller's company, begun and not ended */
    boolean active(ObjectNode promotion) {
        long now = System.currentTimeMillis();
        return promotion.path("companyId").asLong() == companyId && promotion.path("delete").asInt() != 1
                && (!promotion.has("endTime") || promotion.get("endTime").asLong() > now)
                && (!promotion.has("startTime") || promotion.get("startTime").asLong() <= now);
    }

    /** the count of the goods taken by orders not yet out of storage */
    double prepareCount(long goodsId) {
        double count = 0;
        for (ObjectNode order : store.where("orders", "companyId", companyId)) {
            int status = order.path("status").asInt(-1);
            if (order.path("type").asInt(1) == 1 && status >= 0 && status < 3) {
                for (JsonNode detail : order.path("details")) {
                    if (detail.path("lastProductId").asLong() == goodsId) {
                        count += detail.path("count").asDouble();
                    }
                }
            }
        }
        return count;
    }

    /** a modifyTime later than every one of the table and not before now, so modify-list cursors move */
    long stamp(String table) {
        long time = System.currentTimeMillis();
        for (ObjectNode row : store.rows(table)) {
            time = Math.max(time, row.path("modifyTime").asLong() + 1);
        }
        return time;
    }

    // ---------------------------------------------------------------- JSON shapes

    /** priceList: the agent's customer type only, or every customer type of the company for a corp user */
    ArrayNode priceList(ObjectNode goods) throws ApiError {
        ArrayNode list = store.json().createArrayNode();
        List<ObjectNode> types = new ArrayList<ObjectNode>();
        if (isAgent()) {
            types.add(store.get("customerTypes", customer.get("customerTypeId").asLong()));
        } else {
            types.addAll(store.where("customerTypes", "companyId", companyId));
        }
        for (ObjectNode type : types) {
            ObjectNode price = list.addObject();
            price.put("orderPrice", Store.price(goods, type.get("id").asLong()));
            price.put("marketPrice", goods.path("marketPrice").asDouble());
            price.put("minQuantity", goods.path("minQuantity").asDouble());
            price.put("maxQuantity", goods.path("maxQuantity").asDouble());
            price.put("isForbidden", 0);
            ObjectNode customerType = price.putObject("customerType");
            customerType.put("id", type.get("id").asLong());
            customerType.put("name", type.path("name").asText());
        }
        return list;
    }

    /** the order price of the goods for the caller: its customer type's, or the lowest one for a corp user */
    double orderPrice(ObjectNode goods) throws ApiError {
        double min = Double.MAX_VALUE;
        for (JsonNode price : priceList(goods)) {
            min = Math.min(min, price.get("orderPrice").asDouble());
        }
        return min == Double.MAX_VALUE ? goods.path("marketPrice").asDouble() : min;
    }

    /** the fields every product shape shares (sdk BaseProductSo), and productSummaryId and status */
    ObjectNode base(ObjectNode goods) throws ApiError {
        ObjectNode p = store.json().createObjectNode();
        long id = goods.get("id").asLong();
        p.put("id", id);
        p.put("productId", id);
        p.put("productSummaryId", goods.path("productSummaryId").asLong(id));
        for (String field : COPIED) {
            if (goods.has(field)) {
                p.set(field, goods.get(field).deepCopy());
            }
        }
        // a goods without a picture has an empty path, as the share reads it without a null check
        p.put("imgUrl", goods.path("imgUrl").asText(""));
        // the specification slots are always sent, empty where the goods has none
        for (int i = 1; i <= 5; i++) {
            p.put("mulspec" + i + "Name", goods.path("mulspec" + i + "Name").asText(""));
            p.put("mulspec" + i + "Value", goods.path("mulspec" + i + "Value").asText(""));
        }
        for (int i = 1; i <= 10; i++) {
            copy(goods, p, "property" + i);
        }
        p.put("marketPrice", goods.path("marketPrice").asDouble());
        p.set("priceList", priceList(goods));
        p.put("prepareCount", prepareCount(id));
        p.put("status", goods.path("status").asInt());
        return p;
    }

    private static void copy(ObjectNode from, ObjectNode to, String field) {
        if (from.has(field)) {
            to.set(field, from.get(field).deepCopy());
        }
    }

    /** a goods row as the sync list reads it (sdk ProductSo) */
    ObjectNode productSo(ObjectNode goods) throws ApiError {
        ObjectNode p = base(goods);
        p.put("sortNum", goods.path("sortNum").asInt());
        p.put("delete", goods.path("delete").asInt());
        p.put("createTime", goods.path("createTime").asLong());
        p.put("modifyTime", goods.path("modifyTime").asLong());
        return p;
    }

    /** the SKUs of a product summary that the caller may see */
    List<ObjectNode> skus(long productSummaryId) {
        List<ObjectNode> skus = new ArrayList<ObjectNode>();
        for (ObjectNode row : goods()) {
            if (row.path("productSummaryId").asLong(row.get("id").asLong()) == productSummaryId) {
                skus.add(row);
            }
        }
        return skus;
    }

    /**
     * A goods row as the app reads it (agents Product): prices, the promotion that applies, the cart count and
     * the collection of the caller, and the merge fields of its product summary.
     */
    ObjectNode product(ObjectNode goods) throws ApiError {
        return product(goods, true);
    }

    ObjectNode product(ObjectNode goods, boolean withPromotion) throws ApiError {
        long id = goods.get("id").asLong();
        ObjectNode p = base(goods);
        p.put("productName", goods.path("name").asText());
        List<ObjectNode> skus = skus(p.get("productSummaryId").asLong());
        p.put("productCount", Math.max(1, skus.size()));
        p.put("mulspecTemplateId", goods.has("mulspecTemplateId") ? goods.get("mulspecTemplateId").asLong()
                : skus.size() > 1 ? p.get("productSummaryId").asLong() : 0);
        p.put("minMarketPrice", goods.path("marketPrice").asDouble());
        p.put("minOrderPrice", orderPrice(goods));
        ObjectNode promotion = withPromotion ? promotionRowOf(id) : null;
        p.put("isPromote", promotion != null ? 1 : 0);
        if (promotion != null) {
            p.set("promotionStrategy", promotion(promotion, false));
        }
        ObjectNode collection = collectionOf(id);
        if (collection != null) {
            p.set("productCollection", collectionSo(collection));
        }
        Double count = cartCount(id);
        if (count != null) {
            p.putObject("shoppingCart").put("count", count);
        }
        return p;
    }

    /** one row of the merged list (ProductWithMergeGoods): the first SKU, with the lowest prices of all SKUs */
    ObjectNode merged(List<ObjectNode> skus) throws ApiError {
        ObjectNode p = product(skus.get(0));
        double minMarket = Double.MAX_VALUE;
        double minOrder = Double.MAX_VALUE;
        boolean promoted = false;
        for (ObjectNode sku : skus(p.get("productSummaryId").asLong())) {
            minMarket = Math.min(minMarket, sku.path("marketPrice").asDouble());
            minOrder = Math.min(minOrder, orderPrice(sku));
            promoted |= promotionRowOf(sku.get("id").asLong()) != null;
        }
        if (minMarket != Double.MAX_VALUE) {
            p.put("minMarketPrice", minMarket);
            p.put("minOrderPrice", minOrder);
        }
        p.put("isPromote", promoted ? 1 : 0);
        return p;
    }

    /** the rows grouped by product summary, in the order of each summary's first row */
    static List<List<ObjectNode>> bySummary(List<ObjectNode> rows) {
        Map<Long, List<ObjectNode>> groups = new LinkedHashMap<Long, List<ObjectNode>>();
        for (ObjectNode row : rows) {
            long summaryId = row.path("productSummaryId").asLong(row.get("id").asLong());
            if (!groups.containsKey(summaryId)) {
                groups.put(summaryId, new ArrayList<ObjectNode>());
            }
            groups.get(summaryId).add(row);
        }
        return new ArrayList<List<ObjectNode>>(groups.values());
    }

    /**
     * A promotion row as the app reads it (PromotionSo): its rule fields, its tiers (multis) and its gifts with
     * their products; withProduct adds the promoted goods (promotionProduct) as the agents list reads it.
     */
    ObjectNode promotion(ObjectNode row, boolean withProduct) throws ApiError {
        ObjectNode p = store.json().createObjectNode();
        for (String field : new String[]{"id", "type", "method", "isMulti", "meetCount", "minMeetCount", "meetMoney",
                "minMeetMoney", "minusMoney", "promotionDiscount", "promotionMoney", "endTime"}) {
            copy(row, p, field);
        }
        if (row.has("multis")) {
            ArrayNode multis = p.putArray("multis");
            for (JsonNode multi : row.get("multis")) {
                multis.add(promotion((ObjectNode) multi, false));
            }
        }
        if (row.has("gifts")) {
            ArrayNode gifts = p.putArray("gifts");
            for (JsonNode gift : row.get("gifts")) {
                ObjectNode g = gifts.addObject();
                long productId = gift.path("productId").asLong();
                g.put("productId", productId);
                g.put("count", gift.path("count").asDouble());
                if (row.has("id")) {
                    g.put("promotionStrategyId", row.get("id").asLong());
                }
                ObjectNode giftGoods = store.find("goods", "id", productId);
                if (giftGoods != null) {
                    g.set("product", product(giftGoods, false));
                }
            }
        }
        if (withProduct && row.has("productId")) {
            ObjectNode goods = store.find("goods", "id", row.get("productId").asLong());
            if (goods != null) {
                p.set("promotionProduct", product(goods));
            }
        }
        return p;
    }

    /** a collection row as the app reads it (ProductCollectionSo) */
    static ObjectNode collectionSo(ObjectNode row) {
        ObjectNode c = row.objectNode();
        c.put("id", row.get("id").asLong());
        c.put("productId", row.get("productId").asLong());
        c.put("delete", row.path("delete").asInt());
        c.put("modifyTime", row.path("modifyTime").asLong());
        return c;
    }
}
