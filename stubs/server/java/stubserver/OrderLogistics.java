package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logistics bills of an order ("bills": status -1 abolished, 0 out of storage, 1 delivered, 2 signed):
 * out of storage creates a bill, deliver sends it, sign receives it, and each moves the order along when
 * all of its goods have got that far. kuaidi traces a bill from its steps.
 */
class OrderLogistics {

    static void register(StandInServer s, final OrderSupport o) {
        final Store store = o.store;
        s.route("/logistics/all_logistics_bill", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                ObjectNode all = store.json().createObjectNode();
                ArrayNode discard = all.putArray("discardBills");
                ArrayNode deliver = all.putArray("deliverBills");
                ArrayNode outStorage = all.putArray("outStorageBills");
                ArrayNode waiting = all.putArray("waitForOutBill");
                List<ObjectNode> bills = o.bills(order);
                for (ObjectNode bill : bills) {
                    int status = bill.path("status").asInt();
                    (status < 0 ? discard : status == 0 ? outStorage : deliver).add(render(o, order, bill));
                }
                all.put("forOutBillFlag", !bills.isEmpty());
                if (order.path("type").asInt() == 1 && order.path("status").asInt() >= 0 && ships(o, order)) {
                    for (ObjectNode line : o.goodsToShip(order).values()) {
                        line.put("count", line.get("buyCount").asDouble());
                        line.put("outStorageCount", o.shipped(order, line.get("productCode").asText(), 0));
                        waiting.add(line);
                    }
                }
                return all;
            }
        });
        s.route("/logistics/logistics_bill", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode bill : o.bills(order)) {
                    list.add(render(o, order, bill));
                }
                return list;
            }
        });
        s.route("/logistics/out_storage", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return outStorage(o, r);
            }
        });
        s.route("/logistics/deliver", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return deliver(o, r);
            }
        });
        s.route("/logistics/sign", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return sign(o, r);
            }
        });
        s.route("/logistics/query_logistics_company_list", new StandInServer.Handler() {
            public Object handle(Request r) {
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode company : store.rows("logisticsCompanies")) {
                    if (!company.has("companyId") || company.get("companyId").asLong() == Store.companyId(r.session)) {
                        list.add(company.deepCopy());
                    }
                }
                return list;
            }
        });
        s.route("/logistics/kuaidi", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String code = r.require("expressCode");
                String number = r.require("expressNo");
                ObjectNode kuaidi = store.json().createObjectNode();
                ArrayNode data = kuaidi.putArray("data");
                for (ObjectNode bill : store.where("bills", "sendNumber", number)) {
                    if (code.equals(bill.path("sendCompanyCode").asText()) && OrderSupport.sees(r.session, bill)) {
                        JsonNode steps = bill.path("steps");
                        for (int i = steps.size() - 1; i >= 0; i--) {
                            ObjectNode item = data.addObject();
                            item.put("context", steps.get(i).path("context").asText());
                            item.put("time", steps.get(i).path("time").asLong());
                        }
                        return kuaidi;
                    }
                }
                throw ApiError.bad("查无该物流信息");
            }
        });
    }

    /** whether the company's steps for orders include out of storage or delivery */
    private static boolean ships(OrderSupport o, JsonNode order) {
        List<Integer> steps = o.steps(order);
        return steps.contains(3) || steps.contains(4);
    }

    /** a bill with its goods' bought and out-of-storage counts as they are now */
    static ObjectNode render(OrderSupport o, JsonNode order, ObjectNode bill) {
        ObjectNode out = bill.deepCopy();
        Map<String, ObjectNode> goods = o.goodsToShip(order);
        for (JsonNode line : out.path("logisticsBillDetails")) {
            ObjectNode own = goods.get(line.path("productCode").asText());
            if (own != null) {
                ((ObjectNode) line).put("buyCount", own.get("buyCount").asDouble());
                ((ObjectNode) line).set("orderDetail", own.get("orderDetail"));
            }
            ((ObjectNode) line).put("outStorageCount", o.shipped(order, line.path("productCode").asText(), 0));
        }
        return out;
    }

    /** moves a bill to a status and records the step for the trace */
    static void step(OrderSupport o, ObjectNode bill, int status, String context) {
        long now = o.now();
        bill.put("status", status);
        if (status == 2) {
            bill.put("signTime", now);
        }
        ObjectNode step = bill.withArray("steps").addObject();
        step.put("status", status);
        step.put("time", now);
        step.put("context", context);
    }

    private static ObjectNode corpOrder(OrderSupport o, Request r) throws ApiError {
        if (!Store.isCorp(r.session)) {
            throw ApiError.bad("只有供货商可以出库和发货");
        }
        ObjectNode order = o.order(r.session, r.require("orderNum"));
        if (order.path("type").asInt() != 1 || order.path("status").asInt() < 0) {
            throw ApiError.bad("这个单据不能出库或发货");
        }
        return order;
    }

    /** the counts of logisticsParam [{productCode, count}] by product code */
    private static Map<String, Double> counts(OrderSupport o, Request r) throws ApiError {
        Map<String, Double> counts = new HashMap<String, Double>();
        if (r.param("logisticsParam") == null) {
            return null;
        }
        for (JsonNode param : o.parse(r.param("logisticsParam"), "logisticsParam")) {
            double count = param.path("count").asDouble();
            if (count < 0) {
                throw ApiError.bad("数量不能小于0");
            }
            String code = param.path("productCode").asText();
            counts.put(code, (counts.containsKey(code) ? counts.get(code) : 0) + count);
        }
        return counts;
    }

    /** a new bill of the order with the given counts, each at most what is not yet out of storage */
    private static ObjectNode newBill(OrderSupport o, ObjectNode order, Map<String, Double> counts) throws ApiError {
        Map<String, ObjectNode> goods = o.goodsToShip(order);
        ObjectNode bill = o.json.createObjectNode();
        ArrayNode lines = bill.putArray("logisticsBillDetails");
        for (Map.Entry<String, Double> entry : counts.entrySet()) {
            ObjectNode own = goods.get(entry.getKey());
            if (own == null) {
                throw ApiError.bad("订单里没有这个商品：" + entry.getKey());
            }
            double left = own.get("buyCount").asDouble() - o.shipped(order, entry.getKey(), 0);
            if (entry.getValue() > left + 1e-9) {
                throw ApiError.bad(own.get("productName").asText() + "最多还能出库" + left);
            }
            if (entry.getValue() > 0) {
                ObjectNode line = lines.addObject();
                line.put("productCode", entry.getKey());
                line.put("productName", own.get("productName").asText());
                line.put("description", own.get("description").asText());
                line.put("productUnitName", own.get("productUnitName").asText());
                line.put("count", entry.getValue());
            }
        }
        if (lines.size() == 0) {
            throw ApiError.bad("出库数量不能为0");
        }
        bill.put("id", o.store.nextId("bills"));
        bill.put("billNum", order.get("orderNum").asText() + "-" + (o.bills(order).size() + 1));
        bill.put("orderNum", order.get("orderNum").asText());
        bill.put("companyId", order.get("companyId").asLong());
        bill.put("customerId", order.get("customerId").asLong());
        bill.put("createTime", o.now());
        bill.putArray("steps");
        return bill;
    }

    static ObjectNode outStorage(OrderSupport o, Request r) throws ApiError {
        ObjectNode order = corpOrder(o, r);
        Integer next = o.next(order);
        if (next == null || next != 3) {
            throw ApiError.bad("现在不能出库，订单状态：" + o.statusName(order, order.get("status").asInt()));
        }
        Map<String, Double> counts = counts(o, r);
        if (counts == null) {
            throw ApiError.bad("缺少参数：logisticsParam");
        }
        ObjectNode bill = newBill(o, order, counts);
        Date date = r.dateParam("exDate");
        bill.put("outStorageTime", date != null ? date.getTime() : o.now());
        if (r.param("remark") != null) {
            bill.put("remark", r.param("remark"));
        }
        step(o, bill, 0, "仓库已出库，出库单" + bill.get("billNum").asText());
        o.store.insert("bills", bill);
        double[] totals = o.shippedTotals(order);
        if (totals[1] >= totals[0]) {
            o.moveTo(order, 3, r.session, o.actionName(order, order.get("status").asInt()) + "：出库单" + bill.get("billNum").asText());
        } else {
            o.log(order, OrderSupport.LOG_CHANGE, r.session, "部分出库：出库单" + bill.get("billNum").asText(), o.now());
        }
        o.message(order, r.session, "订单已出库", "订单" + order.get("orderNum").asText() + "已出库，出库单" + bill.get("billNum").asText());
        return render(o, order, bill);
    }

    /**
     * Sends an out-of-storage bill (logisticsCode is its bill number), or, where the company's steps skip out
     * of storage, the given counts of goods as a new bill. exName/exCode/exValue/exDate: company, its code,
     * the tracking number and the date.
     */
    static ObjectNode deliver(OrderSupport o, Request r) throws ApiError {
        ObjectNode order = corpOrder(o, r);
        Integer next = o.next(order);
        if (next == null || next != 3 && next != 4) {
            throw ApiError.bad("现在不能发货，订单状态：" + o.statusName(order, order.get("status").asInt()));
        }
        Map<String, Double> counts = counts(o, r);
        if (r.param("exName") != null && (r.param("exValue") == null || r.param("exValue").trim().isEmpty())) {
            throw ApiError.bad("请填写物流单号");
        }
        String billNum = r.param("logisticsCode");
        ObjectNode bill;
        if (billNum != null) {
            bill = o.store.find("bills", "billNum", billNum);
            if (bill == null || !bill.path("orderNum").asText().equals(order.get("orderNum").asText())) {
                throw ApiError.bad("没有这个出库单：" + billNum);
            }
            if (bill.path("status").asInt() != 0) {
                throw ApiError.bad("出库单" + billNum + "不是待发货状态");
            }
            if (counts != null) {
                // what is not sent goes back to be shipped later
                ArrayNode lines = (ArrayNode) bill.get("logisticsBillDetails");
                for (int i = lines.size() - 1; i >= 0; i--) {
                    ObjectNode line = (ObjectNode) lines.get(i);
                    Double count = counts.get(line.path("productCode").asText());
                    if (count != null && count > line.path("count").asDouble() + 1e-9) {
                        throw ApiError.bad(line.path("productName").asText() + "最多发货" + line.path("count").asDouble());
                    }
                    if (count != null && count <= 0) {
                        lines.remove(i);
                    } else if (count != null) {
                        line.put("count", count);
                    }
                }
                if (lines.size() == 0) {
                    throw ApiError.bad("发货数量不能为0");
                }
            }
        } else {
            if (next != 4) {
                throw ApiError.bad("请先出库再发货");
            }
            if (counts == null) {
                throw ApiError.bad("缺少参数：logisticsParam");
            }
            bill = newBill(o, order, counts);
            bill.put("outStorageTime", o.now());
            o.store.insert("bills", bill);
        }
        Date date = r.dateParam("exDate");
        String company = r.param("exName");
        String number = r.param("exValue");
        if (company != null) {
            bill.put("sendCompany", company);
        }
        if (r.param("exCode") != null) {
            bill.put("sendCompanyCode", r.param("exCode"));
        }
        if (number != null) {
            bill.put("sendNumber", number);
        }
        bill.put("deliverTime", date != null ? date.getTime() : o.now());
        step(o, bill, 1, "已发货" + (company == null ? "" : "，" + company) + (number == null ? "" : "，运单号" + number));
        putText(order, "sendCompany", company);
        putText(order, "sendNumber", number);
        order.put("sendDate", bill.get("deliverTime").asLong());
        double[] totals = o.shippedTotals(order);
        if (totals[2] >= totals[0]) {
            if (next == 3) {
                o.moveTo(order, 3, r.session, o.actionName(order, order.get("status").asInt()));
            }
            o.moveTo(order, 4, r.session, o.actionName(order, order.get("status").asInt()) + "：出库单" + bill.get("billNum").asText());
        } else {
            o.log(order, OrderSupport.LOG_CHANGE, r.session, "部分发货：出库单" + bill.get("billNum").asText(), o.now());
        }
        o.message(order, r.session, "订单已发货", "订单" + order.get("orderNum").asText() + "已发货"
                + (company == null ? "" : "，" + company) + (number == null ? "" : "，运单号" + number));
        return render(o, order, bill);
    }

    private static void putText(ObjectNode row, String field, String value) {
        if (value != null) {
            row.put(field, value);
        }
    }

    /** the customer receives a delivered bill; the order is received when all its goods are */
    static ObjectNode sign(OrderSupport o, Request r) throws ApiError {
        if (Store.isCorp(r.session)) {
            throw ApiError.bad("签收由经销商操作");
        }
        ObjectNode bill = o.store.find("bills", "billNum", r.require("billNum"));
        if (bill == null || !OrderSupport.sees(r.session, bill)) {
            throw ApiError.bad("没有这个物流单：" + r.param("billNum"));
        }
        if (bill.path("status").asInt() != 1) {
            throw ApiError.bad("物流单" + bill.get("billNum").asText() + "不是已发货状态");
        }
        ObjectNode order = o.order(r.session, bill.get("orderNum").asText());
        step(o, bill, 2, "已签收");
        boolean allSigned = true;
        for (ObjectNode other : o.bills(order)) {
            allSigned &= other.path("status").asInt() != 0 && other.path("status").asInt() != 1;
        }
        double[] totals = o.shippedTotals(order);
        Integer next = o.next(order);
        if (allSigned && totals[2] >= totals[0] && order.get("status").asInt() == 4 && next != null && next == 5) {
            o.moveTo(order, 5, r.session, o.actionName(order, 4) + "：物流单" + bill.get("billNum").asText());
        } else {
            o.log(order, OrderSupport.LOG_CHANGE, r.session, "签收物流单" + bill.get("billNum").asText(), o.now());
        }
        o.message(order, r.session, "物流单已签收", "订单" + order.get("orderNum").asText() + "的物流单" + bill.get("billNum").asText() + "已签收");
        return render(o, order, bill);
    }
}
