package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders and sales returns: list, detail, create, the status steps (audit, receive, cancel, rollback),
 * copy and buy again, remarks, delivery date and attachments. Logistics and payments are in
 * OrderLogistics and OrderPayments.
 */
class OrderHandlers {

    static void register(final StandInServer s) {
        final Store store = s.store;
        final OrderSupport o = new OrderSupport(store);
        OrderLogistics.register(s, o);
        OrderPayments.register(s, o);

        s.route("/order/order_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return CommonHandlers.page(store, list(o, r), r);
            }
        });
        s.route("/order/order_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return o.render(o.order(r.session, r.require("orderNum")));
            }
        });
        s.route("/order/order_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return o.render(create(o, r));
            }
        });
        s.route("/order/order_audit", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return o.render(audit(o, r));
            }
        });
        s.route("/order/order_cancel", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                o.checkVersion(order, r);
                if (order.path("status").asInt() != 0) {
                    throw ApiError.bad("只有待审核的" + OrderSupport.kind(order) + "可以作废");
                }
                String remark = r.param("remark");
                o.moveTo(order, -1, r.session, "作废" + OrderSupport.kind(order) + (remark == null ? "" : "：" + remark));
                if (remark != null) {
                    o.remark(order, r.session, remark, order.get("modifyTime").asLong());
                }
                o.message(order, r.session, OrderSupport.kind(order) + "已作废",
                        OrderSupport.kind(order) + order.get("orderNum").asText() + "已作废");
                return o.render(order);
            }
        });
        s.route("/order/order_rollback", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return o.render(rollback(o, r));
            }
        });
        s.route("/order/order_copy", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                ObjectNode customer = store.get("customers", order.path("customerId").asLong());
                ArrayNode details = store.json().createArrayNode();
                for (JsonNode line : order.path("details")) {
                    ObjectNode goods = store.find("goods", "id", line.path("lastProductId").asLong());
                    if (goods != null && goods.path("delete").asInt() == 0) {
                        details.add(o.detail(goods, line.path("count").asDouble(), OrderSupport.customerTypeId(customer),
                                order.path("type").asInt() != 2));
                    }
                }
                return details;
            }
        });
        s.route("/order/order_again", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode customer = store.customerOf(r.session);
                if (customer == null) {
                    throw ApiError.bad("只有经销商可以再次购买");
                }
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                for (JsonNode line : order.path("details")) {
                    long productId = line.path("lastProductId").asLong();
                    ObjectNode goods = store.find("goods", "id", productId);
                    if (goods == null || goods.path("delete").asInt() != 0) {
                        continue;
                    }
                    ObjectNode cart = null;
                    for (ObjectNode row : store.where("carts", "customerId", customer.get("id").asLong())) {
                        if (row.path("productId").asLong() == productId) {
                            cart = row;
                        }
                    }
                    if (cart == null) {
                        cart = store.json().createObjectNode();
                        cart.put("customerId", customer.get("id").asLong());
                        cart.put("productId", productId);
                        cart.put("count", 0.0);
                        store.table("carts").add(cart);
                    }
                    cart.put("count", cart.path("count").asDouble() + line.path("count").asDouble());
                }
                StandInServer.Handler cartList = s.handler("/goods/cart_list");
                if (cartList == null) {
                    throw new ApiError(500, "购物车接口不可用");
                }
                return cartList.handle(r);
            }
        });
        s.route("/order/order_remark", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                String remark = r.require("remark");
                long now = o.now();
                o.remark(order, r.session, remark, now);
                o.log(order, OrderSupport.LOG_REMARK, r.session, "添加备注：" + remark, now);
                o.message(order, r.session, OrderSupport.kind(order) + "有新备注", remark);
                return null;
            }
        });
        s.route("/order/update_deliveryDate", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                Date date = r.dateParam("deliveryDate");
                if (date == null) {
                    throw ApiError.bad("缺少参数：deliveryDate");
                }
                long now = o.now();
                order.put("deliveryDate", date.getTime());
                String text = new SimpleDateFormat("yyyy-MM-dd").format(date);
                o.log(order, OrderSupport.LOG_CHANGE, r.session, "交货日期改为" + text, now);
                if (r.param("remark") != null) {
                    o.remark(order, r.session, r.param("remark"), now);
                }
                o.message(order, r.session, "交货日期已修改", OrderSupport.kind(order) + order.get("orderNum").asText() + "的交货日期改为" + text);
                return o.render(order);
            }
        });
        s.route("/order/update_attachment", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                order.set("orderAttachments", OrderPayments.attachments(o, r.session, r.param("attachmentEntries")));
                o.log(order, OrderSupport.LOG_CHANGE, r.session, "更新附件，共" + order.get("orderAttachments").size() + "个", o.now());
                o.message(order, r.session, OrderSupport.kind(order) + "附件已更新", OrderSupport.kind(order) + order.get("orderNum").asText() + "的附件已更新");
                return null;
            }
        });
    }

    // ---------------------------------------------------------------- list

    static List<ObjectNode> list(OrderSupport o, Request r) throws ApiError {
        Integer type = r.intParam("type");
        Integer status = r.intParam("process") != null ? r.intParam("process") : r.intParam("status");
        Long customerId = r.longParam("customerId");
        Date createStart = day(r.dateParam("createTimeStart"), 0);
        Date createEnd = day(r.dateParam("createTimeEnd"), 1);
        Date since = r.dateParam("sinceTime");
        Date max = r.dateParam("maxTime");
        Date stateStart = day(r.dateParam("stateUpdateTimeStart"), 0);
        Date stateEnd = day(r.dateParam("stateUpdateTimeEnd"), 1);
        String keyword = r.param("keyword");
        Set<Integer> statuses = null;
        if (r.param("logisticsList") != null) {
            statuses = new HashSet<Integer>();
            for (JsonNode value : o.parse(r.param("logisticsList"), "logisticsList")) {
                statuses.add(value.asInt());
            }
        }
        final String orderBy = "modifyTime".equals(r.param("orderBy")) ? "modifyTime" : "createTime";
        final boolean asc = "asc".equalsIgnoreCase(r.param("order"));
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (ObjectNode order : o.store.rows("orders")) {
            long createTime = order.path("createTime").asLong();
            long modifyTime = order.path("modifyTime").asLong();
            long stateTime = order.path("stateUpdateTime").asLong(createTime);
            if (!OrderSupport.sees(r.session, order)
                    || type != null && order.path("type").asInt() != type
                    || status != null && order.path("status").asInt() != status
                    || statuses != null && !statuses.contains(order.path("status").asInt())
                    || customerId != null && order.path("customerId").asLong() != customerId
                    || createStart != null && createTime < createStart.getTime()
                    || createEnd != null && createTime > createEnd.getTime()
                    || since != null && modifyTime <= since.getTime()
                    || max != null && modifyTime >= max.getTime()
                    || stateStart != null && stateTime < stateStart.getTime()
                    || stateEnd != null && stateTime > stateEnd.getTime()
                    || keyword != null && !matches(o, order, keyword)) {
                continue;
            }
            rows.add(order);
        }
        Collections.sort(rows, new Comparator<ObjectNode>() {
            public int compare(ObjectNode a, ObjectNode b) {
                int c = Long.compare(a.path(orderBy).asLong(), b.path(orderBy).asLong());
                if (c == 0) {
                    c = Long.compare(a.path("id").asLong(), b.path("id").asLong());
                }
                return asc ? c : -c;
            }
        });
        List<ObjectNode> rendered = new ArrayList<ObjectNode>();
        for (ObjectNode order : rows) {
            rendered.add(o.render(order));
        }
        return rendered;
    }

    /** the date ranges are whole days: the start of the date's day, or (after 1) the last moment of it */
    static Date day(Date date, int after) {
        if (date == null) {
            return null;
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(date);
        CorpStatisticsHandlers.startOfDay(day);
        day.add(java.util.Calendar.DATE, after);
        return new Date(day.getTimeInMillis() - after);
    }

    /** the keyword in the order number, the customer's name or code, or a product's name or code */
    private static boolean matches(OrderSupport o, ObjectNode order, String keyword) {
        if (order.path("orderNum").asText().contains(keyword)) {
            return true;
        }
        ObjectNode customer = o.store.find("customers", "id", order.path("customerId").asLong());
        if (customer != null && (customer.path("name").asText().contains(keyword) || customer.path("code").asText().contains(keyword))) {
            return true;
        }
        for (JsonNode detail : order.path("details")) {
            if (detail.path("productName").asText().contains(keyword) || detail.path("productCode").asText().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- create

    static ObjectNode create(OrderSupport o, Request r) throws ApiError {
        Store store = o.store;
        ObjectNode user = r.session;
        long companyId = Store.companyId(user);
        ObjectNode customer;
        if (Store.isCorp(user)) {
            customer = store.get("customers", r.require("customerId"));
            if (customer.path("companyId").asLong() != companyId) {
                throw ApiError.bad("没有这个客户");
            }
        } else {
            customer = store.customerOf(user);
        }
        long customerId = customer.get("id").asLong();
        int type = r.intParam("orderType", 1);
        if (type != 1 && type != 2) {
            throw ApiError.bad("订单类型不正确：" + type);
        }
        ObjectNode settings = o.settings(companyId);
        Long customerTypeId = OrderSupport.customerTypeId(customer);

        // the counts per product, then the lines at the server's prices
        Map<Long, Double> counts = new LinkedHashMap<Long, Double>();
        JsonNode entries = o.parse(r.require("productEntries"), "productEntries");
        for (JsonNode entry : entries) {
            long productId = entry.path("productId").asLong();
            double count = entry.path("count").asDouble();
            if (count <= 0) {
                throw ApiError.bad("商品数量必须大于0");
            }
            Double before = counts.get(productId);
            counts.put(productId, before == null ? count : before + count);
        }
        if (counts.isEmpty()) {
            throw ApiError.bad("请选择商品");
        }
        ArrayNode details = store.json().createArrayNode();
        ArrayNode gifts = store.json().createArrayNode();
        double originMoney = 0;
        double total = 0;
        for (Map.Entry<Long, Double> entry : counts.entrySet()) {
            ObjectNode goods = store.find("goods", "id", entry.getKey());
            if (goods == null || goods.path("delete").asInt() != 0 || goods.path("companyId").asLong() != companyId) {
                throw ApiError.bad("商品不存在：" + entry.getKey());
            }
            double count = entry.getValue();
            if (type == 1) {
                double min = goods.path("minQuantity").asDouble();
                double max = goods.path("maxQuantity").asDouble();
                if (settings.path("isUseMinQuantity").asInt(1) == 1 && count < min) {
                    throw ApiError.bad(goods.get("name").asText() + "最少订购" + fmt(min) + goods.path("productUnitName").asText());
                }
                if (settings.path("isUseMaxQuantity").asInt(1) == 1 && max > 0 && count > max) {
                    throw ApiError.bad(goods.get("name").asText() + "最多订购" + fmt(max) + goods.path("productUnitName").asText());
                }
            }
            ObjectNode detail = o.detail(goods, count, customerTypeId, type == 1);
            details.add(detail);
            originMoney += detail.get("originPrice").asDouble() * count;
            total += detail.get("price").asDouble() * count;
            if (type == 1) {
                gifts.addAll(o.gifts(goods, count, customerTypeId));
            }
        }
        total = OrderSupport.round(total);
        double subtract = type == 1 ? o.orderSubtract(companyId, total) : 0;
        double money = OrderSupport.round(total - subtract);
        int isDiscountOrder = type == 1 && r.intParam("isDiscountOrder", 0) == 1 ? 1 : 0;
        Double asked = r.doubleParam("discountMoney");
        if (asked != null && asked < 0) {
            throw ApiError.bad("金额不能小于0");
        }
        double discountMoney = (isDiscountOrder == 1 || type == 2) && asked != null ? OrderSupport.round(asked) : money;
        if (isDiscountOrder == 1 && asked == null) {
            throw ApiError.bad("请填写申请的特价金额");
        }
        Integer invoiceType = Boolean.parseBoolean(r.param("isNotInvoice")) ? Integer.valueOf(0) : r.intParam("invoiceType");
        double deal = isDiscountOrder == 1 || type == 2 ? discountMoney : money;
        double taxation = 0;
        if (settings.path("taxation").asInt() == 1 && invoiceType != null && invoiceType > 0) {
            taxation = OrderSupport.round(deal * settings.path(invoiceType == 2 ? "addValueTaxrate" : "taxrate").asDouble());
        }

        long now = o.now();
        String orderNum = orderNum(store, now);
        ObjectNode order = store.json().createObjectNode();
        order.put("id", store.nextId("orders"));
        order.put("orderNum", orderNum);
        order.put("type", type);
        order.put("status", 0);
        order.put("version", 1);
        order.put("companyId", companyId);
        order.put("customerId", customerId);
        order.put("originMoney", OrderSupport.round(originMoney));
        order.put("money", money);
        order.put("subtractMoney", subtract);
        order.put("isDiscountOrder", isDiscountOrder);
        order.put("discountMoney", discountMoney);
        order.put("freight", 0.0);
        order.put("taxation", taxation);
        order.put("actualMoney", OrderSupport.round(deal + taxation));
        if (invoiceType != null) {
            order.put("invoiceType", invoiceType);
        }
        putText(order, "invoce", r.param("invoice"));
        putText(order, "invoiceContent", r.param("invoiceContent"));
        putText(order, "taxNum", r.param("taxNum"));
        putText(order, "bankName", r.param("bankName"));
        putText(order, "bank", r.param("bank"));
        putText(order, "bankAccount", r.param("bankAccount"));
        if (r.intParam("orderWay") != null) {
            order.put("orderWay", r.intParam("orderWay"));
        }
        receiver(store, order, customer, r);
        if (r.dateParam("deliveryDate") != null) {
            order.put("deliveryDate", r.dateParam("deliveryDate").getTime());
        }
        for (JsonNode detail : details) {
            ((ObjectNode) detail).put("orderNum", orderNum);
        }
        for (JsonNode gift : gifts) {
            ((ObjectNode) gift).put("orderNum", orderNum);
        }
        number(details, 1);
        number(gifts, details.size() + 1);
        order.set("details", details);
        order.set("detailGifts", gifts);
        order.set("orderAttachments", OrderPayments.attachments(o, user, r.param("attachmentEntries")));
        order.putArray("logs");
        order.putArray("remarks");
        order.put("createTime", now);
        order.put("modifyTime", now);
        order.put("stateUpdateTime", now);
        o.log(order, "1", user, "提交" + OrderSupport.kind(order), now);
        if (r.param("remark") != null) {
            o.remark(order, user, r.param("remark"), now);
        }
        store.insert("orders", order);

        // the ordered goods leave the cart
        for (ObjectNode cart : store.where("carts", "customerId", customerId)) {
            if (counts.containsKey(cart.path("productId").asLong())) {
                store.delete("carts", cart);
            }
        }
        o.message(order, user, "新" + OrderSupport.kind(order), customer.path("name").asText() + "提交了" + OrderSupport.kind(order)
                + orderNum + "，金额" + fmt(deal));
        return order;
    }

    private static String fmt(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static void putText(ObjectNode row, String field, String value) {
        if (value != null) {
            row.put(field, value);
        }
    }

    /** gives each line an id: the order's position */
    private static void number(ArrayNode lines, int first) {
        for (int i = 0; i < lines.size(); i++) {
            ((ObjectNode) lines.get(i)).put("id", first + i);
        }
    }

    /** the date and a sequence within the day: 201612170001 */
    private static String orderNum(Store store, long now) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(now));
        int last = 0;
        for (ObjectNode order : store.rows("orders")) {
            String num = order.path("orderNum").asText();
            if (num.startsWith(day) && num.length() > day.length()) {
                last = Math.max(last, Integer.parseInt(num.substring(day.length())));
            }
        }
        return day + String.format("%04d", last + 1);
    }

    /** contact and address: the chosen address of the customer, else the form's contact, else the customer's own */
    private static void receiver(Store store, ObjectNode order, ObjectNode customer, Request r) throws ApiError {
        Long addressId = r.longParam("addressId");
        if (addressId != null) {
            ObjectNode address = store.get("addresses", addressId);
            if (address.path("customerId").asLong() != customer.get("id").asLong()) {
                throw ApiError.bad("没有这个收货地址");
            }
            order.put("contact", address.path("contact").asText());
            order.put("mobile", address.path("mobile").asText());
            order.put("phone", address.path("phone").asText(""));
            order.put("area", address.path("area").asText(""));
            order.put("address", address.path("address").asText(""));
            order.put("addressLabel", address.path("label").asText(""));
        } else {
            order.put("contact", customer.path("realName").asText(""));
            order.put("mobile", customer.path("mobile").asText(""));
            order.put("phone", customer.path("phone").asText(""));
            order.put("area", customer.path("area").asText(""));
            order.put("address", customer.path("address").asText(""));
        }
        putText(order, "contact", r.param("contact"));
        putText(order, "mobile", r.param("mobile"));
    }

    // ---------------------------------------------------------------- steps

    /**
     * A corp user moves the order one step along the company's steps (not the logistics steps, which
     * out_storage and deliver make, nor receiving, which is the agent's); an agent confirms receipt.
     */
    static ObjectNode audit(OrderSupport o, Request r) throws ApiError {
        ObjectNode user = r.session;
        ObjectNode order = o.order(user, r.require("orderNum"));
        o.checkVersion(order, r);
        Integer next = order.path("status").asInt() < 0 ? null : o.next(order);
        if (next == null) {
            throw ApiError.bad(OrderSupport.kind(order) + "已" + (order.path("status").asInt() < 0 ? "作废" : "完成") + "，不能再审核");
        }
        boolean isReturn = order.path("type").asInt() == 2;
        int receiveStep = isReturn ? 4 : 5;
        if (!Store.isCorp(user) && next != receiveStep) {
            throw ApiError.bad("现在不能确认收货，" + OrderSupport.kind(order) + "状态：" + o.statusName(order, order.path("status").asInt()));
        }
        if (Store.isCorp(user)) {
            if (next == receiveStep) {
                throw ApiError.bad("收货确认由经销商操作");
            }
            if (!isReturn && next == 3) {
                throw ApiError.bad("请通过出库操作完成这一步");
            }
            if (!isReturn && next == 4) {
                throw ApiError.bad("请通过发货操作完成这一步");
            }
        }
        String action = o.actionName(order, order.path("status").asInt());
        if (!Store.isCorp(user) && !isReturn) {
            // receiving the order signs its delivered bills
            for (ObjectNode bill : o.bills(order)) {
                if (bill.path("status").asInt() == 1) {
                    OrderLogistics.step(o, bill, 2, "已签收");
                }
            }
        }
        o.moveTo(order, next, user, action);
        if (r.param("remark") != null) {
            o.remark(order, user, r.param("remark"), order.get("modifyTime").asLong());
        }
        o.message(order, user, OrderSupport.kind(order) + action,
                OrderSupport.kind(order) + order.get("orderNum").asText() + "已" + action + "，现在" + o.statusName(order, next));
        return order;
    }

    /** a corp user moves the order one step back; bills not yet delivered are abolished when it goes back before out of storage */
    static ObjectNode rollback(OrderSupport o, Request r) throws ApiError {
        ObjectNode user = r.session;
        if (!Store.isCorp(user)) {
            throw ApiError.bad("只有供货商可以退回订单");
        }
        ObjectNode order = o.order(user, r.require("orderNum"));
        o.checkVersion(order, r);
        int status = order.path("status").asInt();
        Integer previous = status < 0 ? null : o.previous(order);
        if (previous == null) {
            throw ApiError.bad(OrderSupport.kind(order) + "不能退回，状态：" + o.statusName(order, status));
        }
        boolean isReturn = order.path("type").asInt() == 2;
        if (!isReturn) {
            for (ObjectNode bill : o.bills(order)) {
                if (bill.path("status").asInt() >= 1) {
                    throw ApiError.bad("订单已发货，不能退回");
                }
            }
            if (previous < 3) {
                for (ObjectNode bill : o.bills(order)) {
                    if (bill.path("status").asInt() == 0) {
                        OrderLogistics.step(o, bill, -1, "出库单已作废");
                    }
                }
            }
        }
        String remark = r.param("remark");
        o.moveTo(order, previous, user, "退回到" + o.statusName(order, previous) + (remark == null ? "" : "：" + remark),
                OrderSupport.LOG_ROLLBACK);
        if (remark != null) {
            o.remark(order, user, remark, order.get("modifyTime").asLong());
        }
        o.message(order, user, OrderSupport.kind(order) + "被退回",
                OrderSupport.kind(order) + order.get("orderNum").asText() + "被退回到" + o.statusName(order, previous)
                        + (remark == null ? "" : "，原因：" + remark));
        return order;
    }
}
