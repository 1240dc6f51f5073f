package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the order, logistics and payment handlers share: who sees an order, the company's status steps,
 * logs and messages, prices with promotions, logistics counts and the order as the app reads it.
 */
class OrderSupport {

    /** log operation types of the steps of an order (Order1.getOrderStatusTime) */
    private static final String[] ORDER_STEP_LOGS = {"1", "6", "8", "9", "10", "11", "12"};
    /** log operation types of the steps of a sales return (Order1.getOrderReturnStatusTime) */
    private static final String[] RETURN_STEP_LOGS = {"1", "6", "11", "13", "14", "12"};
    static final String LOG_CANCEL = "2";
    static final String LOG_ROLLBACK = "3";
    static final String LOG_REMARK = "4";
    static final String LOG_PAYMENT = "5";
    static final String LOG_CHANGE = "7";

    final Store store;
    final ObjectMapper json;
    private long lastTime;

    OrderSupport(Store store) {
        this.store = store;
        this.json = store.json();
    }

    /** the current time, strictly later than the last one handed out (modify lists need it to advance) */
    synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    JsonNode parse(String text, String name) throws ApiError {
        try {
            return json.readTree(text);
        } catch (IOException e) {
            throw ApiError.bad("参数格式不正确：" + name);
        }
    }

    // ---------------------------------------------------------------- who sees what

    /** a corp user sees its company's rows, an agent its customer's */
    static boolean sees(ObjectNode user, JsonNode row) {
        if (Store.isCorp(user)) {
            return row.path("companyId").asLong() == Store.companyId(user);
        }
        return row.path("customerId").asLong() == user.path("customerId").asLong();
    }

    ObjectNode order(ObjectNode user, String orderNum) throws ApiError {
        ObjectNode order = orderNum == null ? null : store.find("orders", "orderNum", orderNum);
        if (order == null || !sees(user, order)) {
            throw ApiError.bad("没有找到订单：" + orderNum);
        }
        return order;
    }

    static String operator(ObjectNode user) {
        String name = user.path("realName").asText("");
        return name.isEmpty() ? user.path("userName").asText() : name;
    }

    // ---------------------------------------------------------------- status steps

    ObjectNode settings(long companyId) {
        ObjectNode settings = store.find("settings", "companyId", companyId);
        return settings == null ? json.createObjectNode() : settings;
    }

    private static boolean isReturn(JsonNode order) {
        return order.path("type").asInt() == 2;
    }

    /** the company's steps of the order's type, without -1 */
    List<Integer> steps(JsonNode order) {
        JsonNode list = settings(order.path("companyId").asLong()).path(isReturn(order) ? "return_processList" : "processList");
        List<Integer> steps = new ArrayList<Integer>();
        for (JsonNode step : list) {
            if (step.asInt() >= 0) {
                steps.add(step.asInt());
            }
        }
        if (steps.isEmpty()) {
            steps.add(0);
        }
        return steps;
    }

    /** the step after the order's status, or null when finished or abolished */
    Integer next(JsonNode order) {
        List<Integer> steps = steps(order);
        int i = steps.indexOf(order.path("status").asInt());
        return i < 0 || i + 1 >= steps.size() ? null : steps.get(i + 1);
    }

    /** the step before the order's status, or null */
    Integer previous(JsonNode order) {
        List<Integer> steps = steps(order);
        int i = steps.indexOf(order.path("status").asInt());
        return i <= 0 ? null : steps.get(i - 1);
    }

    /** "待订单审核" etc.: the name of a status */
    String statusName(JsonNode order, int status) {
        JsonNode map = settings(order.path("companyId").asLong()).path(isReturn(order) ? "return_processMap" : "processMap");
        return map.path(String.valueOf(status)).asText(status == -1 ? "已作废" : String.valueOf(status));
    }

    /** "订单审核" etc.: the name of the action that moves a status on */
    String actionName(JsonNode order, int status) {
        JsonNode map = settings(order.path("companyId").asLong()).path(isReturn(order) ? "return_status_Map" : "status_Map");
        // a return's steps are named as ReturnProcessType numbers them: by the step that the action reaches
        List<Integer> steps = steps(order);
        int i = steps.indexOf(status);
        int key = isReturn(order) && i >= 0 && i + 1 < steps.size() ? steps.get(i + 1) : status;
        return map.path(String.valueOf(key)).asText(String.valueOf(key));
    }

    void checkVersion(ObjectNode order, Request r) throws ApiError {
        Long version = r.longParam("version");
        if (version == null) {
            throw ApiError.bad("缺少参数：version");
        }
        if (version != order.path("version").asLong()) {
            throw ApiError.bad("订单已被修改，请刷新后再操作");
        }
    }

    /** moves the order to a status: bumps the version and logs the step */
    void moveTo(ObjectNode order, int status, ObjectNode user, String content) {
        moveTo(order, status, user, content, null);
    }

    /** moves the order to a status with a log of the given operation type (null: the step's own) */
    void moveTo(ObjectNode order, int status, ObjectNode user, String content, String logType) {
        long now = now();
        order.put("status", status);
        order.put("version", order.path("version").asLong() + 1);
        order.put("modifyTime", now);
        order.put("stateUpdateTime", now);
        String type = logType;
        if (type == null) {
            String[] logs = isReturn(order) ? RETURN_STEP_LOGS : ORDER_STEP_LOGS;
            type = status == -1 ? LOG_CANCEL : status < logs.length ? logs[status] : LOG_CHANGE;
        }
        log(order, type, user, content, now);
    }

    /** a log entry, newest first */
    void log(ObjectNode order, String type, ObjectNode user, String content, long time) {
        ObjectNode log = json.createObjectNode();
        log.put("operationType", type);
        log.put("operator", operator(user));
        log.put("content", content);
        log.put("createTime", time);
        prepend(order, "logs", log);
        order.put("modifyTime", Math.max(order.path("modifyTime").asLong(), time));
    }

    /** a remark entry, newest first */
    void remark(ObjectNode order, ObjectNode user, String content, long time) {
        ObjectNode remark = json.createObjectNode();
        remark.put("operator", operator(user));
        remark.put("content", content);
        remark.put("createTime", time);
        prepend(order, "remarks", remark);
    }

    private static void prepend(ObjectNode order, String field, ObjectNode entry) {
        ArrayNode list = order.has(field) && order.get(field).isArray() ? (ArrayNode) order.get(field) : order.putArray(field);
        list.insert(0, entry);
    }

    /** a message for the other side of the order: the supplier when the user is an agent, else the agent */
    void message(JsonNode order, ObjectNode user, String title, String desc) {
        long now = now();
        ObjectNode message = json.createObjectNode();
        message.put("id", store.nextId("messages"));
        message.put("companyId", order.path("companyId").asLong());
        message.put("customerId", order.path("customerId").asLong());
        message.put("toCorp", !Store.isCorp(user));
        message.put("isRead", 0);
        ObjectNode context = message.putObject("context");
        context.put("title", title);
        context.put("orderNum", order.path("orderNum").asText());
        context.put("orderType", order.path("type").asInt());
        context.put("desc", desc);
        context.put("time", now);
        message.put("createTime", now);
        store.insert("messages", message);
    }

    /** "订单" or "退货单" */
    static String kind(JsonNode order) {
        return isReturn(order) ? "退货单" : "订单";
    }

    // ---------------------------------------------------------------- prices

    private boolean current(JsonNode promotion, long companyId) {
        return promotion.path("companyId").asLong() == companyId && promotion.path("delete").asInt() == 0
                && (!promotion.hasNonNull("endTime") || promotion.get("endTime").asLong() >= System.currentTimeMillis());
    }

    /** the running product promotion of a goods row, or null */
    ObjectNode productPromotion(JsonNode goods) {
        for (ObjectNode promotion : store.where("promotions", "productId", goods.path("id").asLong())) {
            if (promotion.path("type").asInt() == 1 && current(promotion, goods.path("companyId").asLong())) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * The tier of a promotion that applies to a count: a single-step promotion applies whatever
     * the count (its gifts still come per whole meetCount), a multi-step one by its highest tier
     * that the count meets, or null.
     */
    static JsonNode met(JsonNode promotion, double count) {
        if (promotion == null) {
            return null;
        }
        if (promotion.path("isMulti").asInt() == 1) {
            JsonNode found = null;
            for (JsonNode tier : promotion.path("multis")) {
                if (count >= tier.path("minMeetCount").asDouble()) {
                    found = tier;
                }
            }
            return found;
        }
        return promotion;
    }

    /** the unit price after a met promotion tier: method 2 sets the price, method 3 discounts it */
    static double promotionPrice(double originPrice, JsonNode tier) {
        if (tier != null && tier.path("method").asInt() == 2 && tier.hasNonNull("promotionMoney")) {
            return tier.get("promotionMoney").asDouble();
        }
        if (tier != null && tier.path("method").asInt() == 3 && tier.hasNonNull("promotionDiscount")) {
            return round(originPrice * tier.get("promotionDiscount").asDouble());
        }
        return originPrice;
    }

    /** how much an order promotion of the company takes off a total (the best one), as the app's PromotionUtils reckons it */
    double orderSubtract(long companyId, double total) {
        double best = 0;
        for (ObjectNode promotion : store.where("promotions", "type", 2)) {
            if (!current(promotion, companyId) || total < promotion.path("minMeetMoney").asDouble()) {
                continue;
            }
            double off = 0;
            if (promotion.path("method").asInt() == 3 && promotion.hasNonNull("promotionDiscount")) {
                off = total * (1 - promotion.get("promotionDiscount").asDouble());
            } else if (promotion.path("meetMoney").asDouble() > 0) {
                // full-minus: the amount comes off once per whole meetMoney of the total
                off = Math.floor(total / promotion.get("meetMoney").asDouble()) * promotion.path("minusMoney").asDouble();
            }
            best = Math.max(best, Math.min(off, total));
        }
        return round(best);
    }

    /** the customer type of a customer row */
    static Long customerTypeId(JsonNode customer) {
        return customer.hasNonNull("customerTypeId") ? customer.get("customerTypeId").asLong() : null;
    }

    /**
     * An order line (OrderDetailSo) of a goods row at the server's price for the customer: originPrice is the
     * order price of the customer type, price the unit price after the product promotion (orders only).
     */
    ObjectNode detail(JsonNode goods, double count, Long customerTypeId, boolean withPromotion) {
        double originPrice = Store.price((ObjectNode) goods, customerTypeId);
        JsonNode promotion = withPromotion ? productPromotion(goods) : null;
        JsonNode tier = met(promotion, count);
        ObjectNode detail = json.createObjectNode();
        detail.put("lastProductId", goods.path("id").asLong());
        detail.put("productId", goods.path("id").asLong());
        detail.put("productCode", goods.path("code").asText());
        detail.put("productName", goods.path("name").asText());
        detail.put("description", goods.path("description").asText(goods.path("spec").asText("")));
        detail.put("productUnitName", goods.path("productUnitName").asText());
        if (goods.hasNonNull("imgUrl_200")) {
            detail.put("imgUrl_200", goods.get("imgUrl_200").asText());
        }
        detail.put("count", count);
        detail.put("originPrice", originPrice);
        detail.put("price", promotionPrice(originPrice, tier));
        detail.put("isGift", 0);
        if (tier != null) {
            ObjectNode strategy = promotion.deepCopy();
            strategy.remove("companyId");
            strategy.remove("delete");
            detail.set("promotionStrategy", strategy);
        }
        return detail;
    }

    /** the gift lines of a gift promotion (method 1) that a count meets: promotion "gifts" [{productId, count}] per meetCount */
    List<ObjectNode> gifts(JsonNode goods, double count, Long customerTypeId) {
        List<ObjectNode> lines = new ArrayList<ObjectNode>();
        JsonNode tier = met(productPromotion(goods), count);
        if (tier == null || tier.path("method").asInt() != 1) {
            return lines;
        }
        double meetCount = tier.path("meetCount").asDouble(tier.path("minMeetCount").asDouble());
        double times = meetCount > 0 ? Math.floor(count / meetCount) : 1;
        for (JsonNode gift : tier.path("gifts")) {
            ObjectNode giftGoods = store.find("goods", "id", gift.path("productId").asLong());
            if (giftGoods != null && giftGoods.path("delete").asInt() == 0 && times > 0) {
                ObjectNode line = detail(giftGoods, times * gift.path("count").asDouble(), customerTypeId, false);
                line.put("price", 0.0);
                line.put("isGift", 1);
                lines.add(line);
            }
        }
        return lines;
    }

    // ---------------------------------------------------------------- logistics counts

    List<ObjectNode> bills(JsonNode order) {
        return store.where("bills", "orderNum", order.path("orderNum").asText());
    }

    /** every line of the order to ship (details and gifts), by product code: buyCount and the first detail */
    Map<String, ObjectNode> goodsToShip(JsonNode order) {
        Map<String, ObjectNode> lines = new LinkedHashMap<String, ObjectNode>();
        for (String field : new String[]{"details", "detailGifts"}) {
            for (JsonNode detail : order.path(field)) {
                String code = detail.path("productCode").asText();
                ObjectNode line = lines.get(code);
                if (line == null) {
                    line = json.createObjectNode();
                    line.put("productCode", code);
                    line.put("productName", detail.path("productName").asText());
                    line.put("description", detail.path("description").asText());
                    line.put("productUnitName", detail.path("productUnitName").asText());
                    line.put("buyCount", 0.0);
                    line.set("orderDetail", detail.deepCopy());
                    lines.put(code, line);
                }
                line.put("buyCount", line.get("buyCount").asDouble() + detail.path("count").asDouble());
            }
        }
        return lines;
    }

    /** the count of a product on the order's bills at or past a bill status (0 out of storage, 1 delivered) */
    double shipped(JsonNode order, String productCode, int atLeast) {
        double total = 0;
        for (ObjectNode bill : bills(order)) {
            if (bill.path("status").asInt() >= atLeast) {
                for (JsonNode line : bill.path("logisticsBillDetails")) {
                    if (line.path("productCode").asText().equals(productCode)) {
                        total += line.path("count").asDouble();
                    }
                }
            }
        }
        return total;
    }

    /** total counts: [bought, out of storage, delivered] */
    double[] shippedTotals(JsonNode order) {
        double[] totals = new double[3];
        for (ObjectNode line : goodsToShip(order).values()) {
            String code = line.get("productCode").asText();
            totals[0] += line.get("buyCount").asDouble();
            totals[1] += shipped(order, code, 0);
            totals[2] += shipped(order, code, 1);
        }
        return totals;
    }

    // ---------------------------------------------------------------- the order as the app reads it

    /** the stored order plus what is computed: status names, process, next process, customer */
    ObjectNode render(ObjectNode order) {
        ObjectNode out = order.deepCopy();
        int status = order.path("status").asInt();
        out.put("dispalyStatus", statusName(order, status));
        if (!isReturn(order)) {
            double[] totals = shippedTotals(order);
            out.put("outStorageStatusName", totals[1] <= 0 ? "未出库" : totals[1] < totals[0] ? "部分出库" : "已出库");
            out.put("deliverStatusName", totals[2] <= 0 ? "待发货" : totals[2] < totals[0] ? "部分发货" : "已发货");
        }
        ObjectNode process = out.putObject("process");
        process.put("type", status);
        ArrayNode processList = process.putArray("processList");
        for (int step : steps(order)) {
            processList.add(step);
        }
        JsonNode settings = settings(order.path("companyId").asLong());
        process.set("processMap", settings.path(isReturn(order) ? "return_processMap" : "processMap").deepCopy());
        process.set("status_Map", settings.path(isReturn(order) ? "return_status_Map" : "status_Map").deepCopy());
        Integer next = status < 0 ? null : next(order);
        if (next != null) {
            ObjectNode nextProcess = out.putObject("nextProcess");
            nextProcess.put("current", next);
            nextProcess.put("currentName", actionName(order, status));
        } else {
            out.remove("nextProcess");
        }
        out.put("productTypeCount", order.path("details").size());
        ObjectNode customer = store.find("customers", "id", order.path("customerId").asLong());
        if (customer != null) {
            ObjectNode vo = out.putObject("customer");
            vo.put("id", customer.path("id").asLong());
            vo.put("name", customer.path("name").asText());
            vo.put("code", customer.path("code").asText());
            vo.put("linkman", customer.path("realName").asText());
            vo.put("linkmanMobile", customer.path("mobile").asText());
            vo.put("phone", customer.path("phone").asText(""));
            vo.put("area", customer.path("area").asText(""));
            vo.put("address", customer.path("address").asText(""));
        }
        return out;
    }
}
