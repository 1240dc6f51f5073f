package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The file host's print paths: the company's print templates and an order's receipt (OrderPrintVo).
 * A template row of "printTemplates" gives the receipt's title; template -1 (or none) is the
 * system default, which is titled with the company's name.
 */
class PrintHandlers {

    static void register(final StandInServer s) {
        final Store store = s.store;
        final OrderSupport o = new OrderSupport(store);

        s.route("/app/template/list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode row : templates(store, r)) {
                    list.addObject().put("id", row.get("id").asLong()).put("name", row.get("name").asText());
                }
                return list;
            }
        });
        // order=asc|desc over the lines; orderBy 1 keeps the order's line order, 2 sorts by product code
        s.route("/app/corp/order/appPrint", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.param("orderNum"));
                Long templateId = r.longParam("templateId");
                String title = store.get("companies", order.get("companyId").asLong()).get("name").asText();
                if (templateId != null && templateId != -1) {
                    ObjectNode template = null;
                    for (ObjectNode row : templates(store, r)) {
                        if (row.get("id").asLong() == templateId) {
                            template = row;
                        }
                    }
                    if (template == null) {
                        throw ApiError.bad("打印模板不存在：" + templateId);
                    }
                    title = template.get("title").asText();
                }
                ObjectNode customer = store.get("customers", order.get("customerId").asLong());
                ObjectNode print = store.json().createObjectNode();
                print.putArray("title").add(title);
                ArrayNode head = print.putArray("head");
                head.addArray().add("订单号：").add(order.get("orderNum").asText());
                head.addArray().add("客户：").add(customer.get("name").asText());
                head.addArray().add("下单日期：").add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(order.get("createTime").asLong())));
                head.addArray().add("收货人：").add(order.path("contact").asText() + " " + order.path("mobile").asText());
                head.addArray().add("收货地址：").add(order.path("area").asText() + " " + order.path("address").asText());
                print.putArray("middleTitle").add("商品").add("数量").add("单价").add("金额");

                List<JsonNode> lines = new ArrayList<JsonNode>();
                order.path("details").forEach(lines::add);
                order.path("detailGifts").forEach(lines::add);
                if ("2".equals(r.param("orderBy"))) {
                    lines.sort(Comparator.comparing((JsonNode line) -> line.path("productCode").asText()));
                }
                if ("desc".equals(r.param("order"))) {
                    Collections.reverse(lines);
                }
                ArrayNode middle = print.putArray("middleList");
                double count = 0;
                for (JsonNode line : lines) {
                    double amount = OrderSupport.round(line.get("count").asDouble() * line.get("price").asDouble());
                    count += line.get("count").asDouble();
                    middle.addArray()
                            .add(line.get("productName").asText() + " " + line.path("description").asText() + (line.path("isGift").asInt() == 1 ? "(赠品)" : ""))
                            .add(number(line.get("count").asDouble()) + line.path("productUnitName").asText())
                            .add(String.format("%.2f", line.get("price").asDouble()))
                            .add(String.format("%.2f", amount));
                }
                ArrayNode bottom = print.putArray("bottom");
                bottom.addArray().add("合计数量：").add(number(count));
                bottom.addArray().add("订单金额：").add(String.format("%.2f元", order.get("actualMoney").asDouble()));
                return print;
            }
        });
    }

    /** the templates of the user's company in the asked category and client */
    static List<ObjectNode> templates(Store store, Request r) throws ApiError {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (ObjectNode row : store.where("printTemplates", "companyId", Store.companyId(r.session))) {
            if (row.get("category").asText().equals(r.require("category")) && row.get("client").asText().equals(r.require("client"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String number(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
