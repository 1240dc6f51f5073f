package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The supplier's order statistics (home page summary and the four boards), summed from the orders
 * table: the company's orders (type 1) that are not abolished (status -1), by createTime. An order's
 * money is its actualMoney (what the customer pays), else its money.
 */
class CorpStatisticsHandlers {

    /** one row of a board while summing */
    static class Sum {
        final String name;
        double money;
        double itemCount;
        String unitName;
        final Set<Long> orders = new HashSet<Long>();

        Sum(String name) {
            this.name = name;
        }

        ObjectNode toJson(Store store) {
            ObjectNode row = store.json().createObjectNode();
            row.put("name", name);
            row.put("money", Math.round(money * 100) / 100.0);
            row.put("orderCount", orders.size());
            row.put("itemCount", (int) Math.round(itemCount));
            if (unitName != null) {
                row.put("unitName", unitName);
            }
            return row;
        }
    }

    static void register(final StandInServer s) {
        final Store store = s.store;
        s.route("/statistics/summary", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                List<ObjectNode> orders = orders(store, CorpHandlers.corpUser(r), null, null);
                Calendar day = Calendar.getInstance();
                startOfDay(day);
                long today = day.getTimeInMillis();
                day.add(Calendar.DATE, -1);
                long yesterday = day.getTimeInMillis();
                day.add(Calendar.DATE, 1);
                day.set(Calendar.DAY_OF_MONTH, 1);
                long month = day.getTimeInMillis();
                ObjectNode summary = store.json().createObjectNode();
                summary.set("totay", sum(store, orders, today, Long.MAX_VALUE));
                summary.set("yesterday", sum(store, orders, yesterday, today));
                summary.set("r_monthData", sum(store, orders, month, Long.MAX_VALUE));
                return summary;
            }
        });
        s.route("/statistics/month", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                List<ObjectNode> orders = orders(store, CorpHandlers.corpUser(r), r.dateParam("fromDate"), r.dateParam("endDate"));
                // every month from fromDate (else the first order's month) to endDate (else now), newest first
                Calendar end = Calendar.getInstance();
                if (r.dateParam("endDate") != null) {
                    end.setTime(r.dateParam("endDate"));
                }
                Calendar month = Calendar.getInstance();
                month.setTime(end.getTime());
                if (r.dateParam("fromDate") != null) {
                    month.setTime(r.dateParam("fromDate"));
                } else {
                    for (ObjectNode order : orders) {
                        month.setTimeInMillis(Math.min(month.getTimeInMillis(), order.path("createTime").asLong()));
                    }
                }
                startOfDay(month);
                month.set(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                Map<String, Sum> sums = new LinkedHashMap<String, Sum>();
                while (!month.after(end)) {
                    String name = format.format(month.getTime());
                    sums.put(name, new Sum(name));
                    month.add(Calendar.MONTH, 1);
                }
                for (ObjectNode order : orders) {
                    Sum sum = sums.get(format.format(new Date(order.path("createTime").asLong())));
                    if (sum != null) {
                        add(sum, order, itemCount(order));
                    }
                }
                List<Sum> rows = new ArrayList<Sum>(sums.values());
                java.util.Collections.reverse(rows);
                return page(store, rows, r, false);
            }
        });
        s.route("/statistics/area", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                List<ObjectNode> orders = orders(store, CorpHandlers.corpUser(r), r.dateParam("fromDate"), r.dateParam("endDate"));
                Long provinceId = positive(r.longParam("provinceId"));
                Long cityId = positive(r.longParam("cityId"));
                Long districtId = positive(r.longParam("regionId"));
                Long countryId = positive(r.longParam("type"));
                // one row per area one level below the one chosen: provinces, or the cities of a province ...
                Map<String, Sum> sums = new LinkedHashMap<String, Sum>();
                for (ObjectNode order : orders) {
                    ObjectNode customer = store.find("customers", "id", order.path("customerId").asLong());
                    if (customer == null
                            || countryId != null && CorpHandlers.countryOf(customer) != countryId
                            || provinceId != null && customer.path("provinceId").asLong() != provinceId
                            || cityId != null && customer.path("cityId").asLong() != cityId
                            || districtId != null && customer.path("districtId").asLong() != districtId) {
                        continue;
                    }
                    String name;
                    if (!customer.has("provinceId")) {
                        name = "其它地区";
                    } else if (provinceId == null) {
                        name = CorpHandlers.areaName(store, "provinces", customer.get("provinceId").asLong());
                    } else if (cityId == null && customer.has("cityId")) {
                        name = CorpHandlers.areaName(store, "citys", customer.get("cityId").asLong());
                    } else if (customer.has("districtId")) {
                        name = CorpHandlers.areaName(store, "districts", customer.get("districtId").asLong());
                    } else {
                        name = customer.path("area").asText();
                    }
                    add(sums, name, order, itemCount(order));
                }
                return page(store, new ArrayList<Sum>(sums.values()), r, true);
            }
        });
        s.route("/statistics/goods_sell", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                List<ObjectNode> orders = orders(store, CorpHandlers.corpUser(r), r.dateParam("fromDate"), r.dateParam("endDate"));
                // the app sends the chosen goods type as productId: that type and the types under it
                Long typeId = positive(r.longParam("productId"));
                Set<Long> types = typeId == null ? null : typeAndChildren(store, typeId);
                Map<String, Sum> sums = new LinkedHashMap<String, Sum>();
                for (ObjectNode order : orders) {
                    for (JsonNode detail : order.path("details")) {
                        long productId = detail.has("lastProductId") ? detail.path("lastProductId").asLong() : detail.path("productId").asLong();
                        ObjectNode goods = store.find("goods", "id", productId);
                        if (types != null && (goods == null || !types.contains(goods.path("typeId").asLong()))) {
                            continue;
                        }
                        String name = detail.path("productName").asText();
                        String spec = detail.path("description").asText();
                        if (!spec.isEmpty() && !spec.equals(name)) {
                            name = name + " " + spec;
                        }
                        Sum sum = sums.get(String.valueOf(productId));
                        if (sum == null) {
                            sum = new Sum(name);
                            sum.unitName = detail.path("productUnitName").asText(null);
                            sums.put(String.valueOf(productId), sum);
                        }
                        double count = detail.path("count").asDouble();
                        sum.itemCount += count;
                        sum.money += count * detail.path("price").asDouble();
                        sum.orders.add(order.path("id").asLong());
                    }
                }
                return page(store, new ArrayList<Sum>(sums.values()), r, true);
            }
        });
        s.route("/statistics/retailer_order", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                List<ObjectNode> orders = orders(store, CorpHandlers.corpUser(r), r.dateParam("fromDate"), r.dateParam("endDate"));
                Long typeId = positive(r.longParam("customerLevel"));
                Map<String, Sum> sums = new LinkedHashMap<String, Sum>();
                for (ObjectNode order : orders) {
                    ObjectNode customer = store.find("customers", "id", order.path("customerId").asLong());
                    if (customer == null || typeId != null && customer.path("customerTypeId").asLong() != typeId) {
                        continue;
                    }
                    Sum sum = sums.get(customer.get("id").asText());
                    if (sum == null) {
                        sum = new Sum(customer.path("name").asText());
                        sums.put(customer.get("id").asText(), sum);
                    }
                    add(sum, order, itemCount(order));
                }
                return page(store, new ArrayList<Sum>(sums.values()), r, true);
            }
        });
    }

    /** the company's orders (type 1, not abolished) created from the start of fromDate's day to the end of endDate's day */
    static List<ObjectNode> orders(Store store, ObjectNode corp, Date fromDate, Date endDate) {
        long from = Long.MIN_VALUE;
        long end = Long.MAX_VALUE;
        if (fromDate != null) {
            Calendar day = Calendar.getInstance();
            day.setTime(fromDate);
            startOfDay(day);
            from = day.getTimeInMillis();
        }
        if (endDate != null) {
            Calendar day = Calendar.getInstance();
            day.setTime(endDate);
            startOfDay(day);
            day.add(Calendar.DATE, 1);
            end = day.getTimeInMillis();
        }
        List<ObjectNode> orders = new ArrayList<ObjectNode>();
        for (ObjectNode order : store.where("orders", "companyId", Store.companyId(corp))) {
            long time = order.path("createTime").asLong();
            if (order.path("type").asInt(1) == 1 && order.path("status").asInt() != -1 && time >= from && time < end) {
                orders.add(order);
            }
        }
        return orders;
    }

    static void startOfDay(Calendar day) {
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
    }

    static Long positive(Long id) {
        return id != null && id > 0 ? id : null;
    }

    static double money(ObjectNode order) {
        return order.has("actualMoney") ? order.get("actualMoney").asDouble() : order.path("money").asDouble();
    }

    static double itemCount(ObjectNode order) {
        double count = 0;
        for (JsonNode detail : order.path("details")) {
            count += detail.path("count").asDouble();
        }
        return count;
    }

    static void add(Sum sum, ObjectNode order, double items) {
        sum.money += money(order);
        sum.itemCount += items;
        sum.orders.add(order.path("id").asLong());
    }

    static void add(Map<String, Sum> sums, String name, ObjectNode order, double items) {
        Sum sum = sums.get(name);
        if (sum == null) {
            sum = new Sum(name);
            sums.put(name, sum);
        }
        add(sum, order, items);
    }

    /** {money, orderCount} of the orders created in [from, end) */
    static ObjectNode sum(Store store, List<ObjectNode> orders, long from, long end) {
        Sum sum = new Sum(null);
        for (ObjectNode order : orders) {
            long time = order.path("createTime").asLong();
            if (time >= from && time < end) {
                add(sum, order, 0);
            }
        }
        ObjectNode item = store.json().createObjectNode();
        item.put("money", Math.round(sum.money * 100) / 100.0);
        item.put("orderCount", sum.orders.size());
        return item;
    }

    /** the goods type and every type below it */
    static Set<Long> typeAndChildren(Store store, long typeId) {
        Set<Long> types = new HashSet<Long>();
        types.add(typeId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (ObjectNode type : store.rows("goodsTypes")) {
                if (types.contains(type.path("parentTypeId").asLong()) && types.add(type.path("id").asLong())) {
                    grew = true;
                }
            }
        }
        return types;
    }

    /** one page of board rows as a bare array; byMoney sorts the biggest first */
    static Object page(Store store, List<Sum> sums, Request r, boolean byMoney) {
        if (byMoney) {
            sums.sort(Comparator.comparing((Sum sum) -> -sum.money));
        }
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (Sum sum : sums) {
            rows.add(sum.toJson(store));
        }
        return CommonHandlers.page(store, rows, r).get("items");
    }
}
