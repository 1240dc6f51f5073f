package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Receiving addresses of a customer, and the supplier's customers and customer types.
 * The order statistics are in CorpStatisticsHandlers.
 */
class CorpHandlers {

    /** countryId of the areas table; customers without it count as "其它地区" (900000) */
    static final long CHINA = 100000;
    static final long OTHER_AREA = 900000;

    static void register(final StandInServer s) {
        final Store store = s.store;

        // ---------------------------------------------------------------- receiving addresses

        s.route("/receive/receive_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                long customerId = customerId(store, r);
                List<ObjectNode> rows = store.where("addresses", "customerId", customerId);
                // the default address first: the app takes page 1 of size 1 as the default one
                rows.sort(Comparator.comparing((ObjectNode a) -> -a.path("isDefault").asInt()).thenComparing(a -> a.path("id").asLong()));
                List<ObjectNode> copies = new ArrayList<ObjectNode>();
                for (ObjectNode row : rows) {
                    copies.add(row.deepCopy());
                }
                return MessageHandlers.pageOrAll(store, copies, r).get("items");
            }
        });
        s.route("/receive/receive_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode row;
                Long id = r.longParam("id");
                if (id != null) {
                    row = ownAddress(store, r, id);
                } else {
                    if (r.param("mobile") == null && r.param("phone") == null) {
                        throw ApiError.bad("手机号与电话号码必填一个");
                    }
                    row = store.json().createObjectNode();
                    row.put("customerId", customerId(store, r));
                    row.put("contact", r.require("contactName"));
                    r.require("provinceId");
                    r.require("address");
                }
                long customerId = row.get("customerId").asLong();
                if (r.param("contactName") != null) {
                    row.put("contact", r.param("contactName"));
                }
                for (String field : new String[]{"label", "mobile", "phone", "address"}) {
                    if (r.param(field) != null) {
                        row.put(field, r.param(field));
                    }
                }
                if (r.longParam("provinceId") != null) {
                    setArea(store, row, r.longParam("provinceId"), r.longParam("cityId"), r.longParam("districtId"));
                }
                boolean first = store.where("addresses", "customerId", customerId).isEmpty();
                if (id == null) {
                    store.insert("addresses", row);
                }
                if (first || r.intParam("isDefault", 0) == 1) {
                    makeDefault(store, row);
                } else if (!row.has("isDefault")) {
                    row.put("isDefault", 0);
                }
                return row.deepCopy();
            }
        });
        s.route("/receive/set_default", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                makeDefault(store, ownAddress(store, r, r.longParam("id")));
                return null;
            }
        });
        s.route("/receive/receive_delete", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode row = ownAddress(store, r, r.longParam("id"));
                store.delete("addresses", row);
                if (row.path("isDefault").asInt() == 1) {
                    List<ObjectNode> rest = store.where("addresses", "customerId", row.get("customerId").asLong());
                    if (!rest.isEmpty()) {
                        rest.sort(Comparator.comparing((ObjectNode a) -> a.path("id").asLong()));
                        makeDefault(store, rest.get(0));
                    }
                }
                return null;
            }
        });

        // ---------------------------------------------------------------- customers

        s.route("/customer/customer_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode corp = corpUser(r);
                Integer status = r.intParam("applyStatus");
                Long typeId = r.longParam("customerLevel");
                String key = r.param("key");
                Long provinceId = r.longParam("provinceId");
                Long cityId = r.longParam("cityId");
                Long districtId = r.longParam("regionId");
                Long countryId = r.longParam("townId");
                List<ObjectNode> items = new ArrayList<ObjectNode>();
                for (ObjectNode customer : store.where("customers", "companyId", Store.companyId(corp))) {
                    if (status != null && customer.path("customerStatus").asInt() != status
                            || typeId != null && typeId > 0 && customer.path("customerTypeId").asLong() != typeId
                            || key != null && !matches(customer, key, "name", "code", "realName", "mobile", "userName")
                            || provinceId != null && provinceId > 0 && customer.path("provinceId").asLong() != provinceId
                            || cityId != null && cityId > 0 && customer.path("cityId").asLong() != cityId
                            || districtId != null && districtId > 0 && customer.path("districtId").asLong() != districtId
                            || countryId != null && countryId > 0 && countryOf(customer) != countryId) {
                        continue;
                    }
                    items.add(customerVo(store, customer));
                }
                items.sort(Comparator.comparing((ObjectNode c) -> c.path("id").asLong()));
                return CommonHandlers.page(store, items, r);
            }
        });
        s.route("/customer/customer_type_list", new StandInServer.Handler() {
            public Object handle(Request r) {
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode type : store.where("customerTypes", "companyId", Store.companyId(r.session))) {
                    ObjectNode item = list.addObject();
                    item.put("id", type.get("id").asLong());
                    item.put("name", type.path("name").asText());
                }
                return list;
            }
        });

        CorpStatisticsHandlers.register(s);
    }

    /** the session's user when it is a supplier's user */
    static ObjectNode corpUser(Request r) throws ApiError {
        if (!Store.isCorp(r.session)) {
            throw ApiError.bad("只有供货商帐号可以使用这个功能");
        }
        return r.session;
    }

    /**
     * The customer whose addresses are asked for: an agent's own customer, or for a corp user the
     * customerId parameter, which must be a customer of its company.
     */
    static long customerId(Store store, Request r) throws ApiError {
        Long asked = r.longParam("customerId");
        ObjectNode user = r.session;
        if (Store.isCorp(user)) {
            if (asked == null) {
                throw ApiError.bad("缺少参数：customerId");
            }
            ObjectNode customer = store.get("customers", asked);
            if (customer.path("companyId").asLong() != Store.companyId(user)) {
                throw ApiError.bad("没有这个客户");
            }
            return asked;
        }
        long own = store.customerOf(user).get("id").asLong();
        if (asked != null && asked != own) {
            throw ApiError.bad("没有这个客户");
        }
        return own;
    }

    /** an address of the caller's customer (an agent) or of one of its company's customers (a corp user) */
    static ObjectNode ownAddress(Store store, Request r, Long id) throws ApiError {
        if (id == null) {
            throw ApiError.bad("缺少参数：id");
        }
        ObjectNode row = store.get("addresses", id);
        ObjectNode customer = store.find("customers", "id", row.path("customerId").asLong());
        boolean own = Store.isCorp(r.session)
                ? customer != null && customer.path("companyId").asLong() == Store.companyId(r.session)
                : row.path("customerId").asLong() == r.session.path("customerId").asLong();
        if (!own) {
            throw ApiError.bad("没有这个收货地址");
        }
        return row;
    }

    /** this address becomes the customer's only default one */
    static void makeDefault(Store store, ObjectNode row) {
        for (ObjectNode other : store.where("addresses", "customerId", row.get("customerId").asLong())) {
            other.put("isDefault", 0);
        }
        row.put("isDefault", 1);
    }

    /** sets the area ids and the area text ("省 市 区") from the areas table */
    static void setArea(Store store, ObjectNode row, Long provinceId, Long cityId, Long districtId) throws ApiError {
        StringBuilder area = new StringBuilder(areaName(store, "provinces", provinceId));
        row.put("provinceId", provinceId);
        row.remove("cityId");
        row.remove("districtId");
        if (cityId != null) {
            area.append(' ').append(areaName(store, "citys", cityId));
            row.put("cityId", cityId);
        }
        if (districtId != null) {
            area.append(' ').append(areaName(store, "districts", districtId));
            row.put("districtId", districtId);
        }
        row.put("area", area.toString());
    }

    /** the name of a province, city or district: list is "provinces", "citys" or "districts" */
    static String areaName(Store store, String list, long id) throws ApiError {
        for (JsonNode area : store.object("areas").path(list)) {
            if (area.path("id").asLong() == id) {
                return area.path("name").asText();
            }
        }
        throw ApiError.bad("没有这个地区：" + id);
    }

    /** the country of a customer: its countryId, else China when it has a province, else "其它地区" */
    static long countryOf(ObjectNode customer) {
        if (customer.has("countryId")) {
            return customer.get("countryId").asLong();
        }
        return customer.has("provinceId") ? CHINA : OTHER_AREA;
    }

    /** true when one of the fields contains the key (ignoring case) */
    static boolean matches(ObjectNode row, String key, String... fields) {
        String k = key.trim().toLowerCase();
        for (String field : fields) {
            if (row.path(field).asText().toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** a customer as CorpCustomerVo reads it: the row plus its customerType {id, name} */
    static ObjectNode customerVo(Store store, ObjectNode customer) {
        ObjectNode vo = customer.deepCopy();
        ObjectNode type = store.find("customerTypes", "id", customer.path("customerTypeId").asLong());
        if (type != null) {
            ObjectNode t = vo.putObject("customerType");
            t.put("id", type.get("id").asLong());
            t.put("name", type.path("name").asText());
        }
        return vo;
    }
}
