package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Settings, areas, counts and other common answers.
 */
class CommonHandlers {

    static void register(final StandInServer s) {
        final Store store = s.store;
        s.route("/setting/system_config", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode config = store.json().createObjectNode();
                ObjectNode settings = store.find("settings", "companyId", Store.companyId(r.session));
                config.set("settings", settings == null ? store.json().createObjectNode() : settings.deepCopy());
                // the prefix of every goods picture's relative path, served by StandInServer.picture
                config.putObject("systemConfig").put("common.app.productImgs.url", s.getRootUrl() + "/pictures/");
                config.putObject("userConfig");
                return config;
            }
        });
        s.route("/common/exist", new StandInServer.Handler() {
            public Object handle(Request r) {
                long companyId = Store.companyId(r.session);
                ObjectNode exist = store.json().createObjectNode();
                exist.put("isCustomerExist", !store.where("customers", "companyId", companyId).isEmpty());
                exist.put("isProductExist", !store.where("goods", "companyId", companyId).isEmpty());
                return exist;
            }
        });
        s.route("/common/online_service", new StandInServer.Handler() {
            public Object handle(Request r) {
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode row : store.where("onlineService", "companyId", Store.companyId(r.session))) {
                    list.add(row.deepCopy());
                }
                return list;
            }
        });
        s.route("/common/check_version", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String version = r.require("version");
                for (ObjectNode row : store.rows("versions")) {
                    String app = row.get("app").asText();
                    if (version.startsWith(app + "-") && compare(version.substring(app.length() + 1), row.get("minimum").asText()) < 0) {
                        throw new ApiError(316, "当前版本过低，请更新到 " + row.get("latest").asText());
                    }
                }
                return null;
            }
        });
        // the update service of Umeng's SDK stand-in: the latest published version of the package
        s.routeOpen("/api/check_app_update", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode answer = store.json().createObjectNode();
                answer.put("update", "No");
                for (ObjectNode row : store.where("versions", "package", r.require("package"))) {
                    if (compare(r.require("version"), row.get("latest").asText()) < 0) {
                        answer.put("update", "Yes");
                        answer.put("version", row.get("latest").asText());
                        answer.put("update_log", row.path("updateLog").asText());
                        answer.put("target_size", row.path("size").asText("0"));
                    }
                }
                return answer;
            }
        });
        // the web version's update check: the latest published build of the platform's app
        s.routeOpen("/public/specialVersion", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                for (ObjectNode row : store.where("versions", "app", "android-web")) {
                    ObjectNode latest = store.json().createObjectNode();
                    latest.put("versionCode", row.get("latestCode").asInt());
                    latest.put("versionName", row.get("latest").asText());
                    latest.put("content", row.path("updateLog").asText());
                    latest.put("url", row.path("url").asText());
                    latest.put("force", compare(r.require("versionName"), row.get("minimum").asText()) < 0);
                    return latest;
                }
                return null;
            }
        });
        // a PNG of the QR code of the url parameter, size pixels wide
        s.route("/common/qrcode.img", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                Integer size = r.intParam("size");
                try {
                    com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(r.require("url"),
                            com.google.zxing.BarcodeFormat.QR_CODE, size == null ? 300 : size, size == null ? 300 : size);
                    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                    com.google.zxing.client.j2se.MatrixToImageWriter.writeToStream(matrix, "png", png);
                    return png.toByteArray();
                } catch (com.google.zxing.WriterException | java.io.IOException e) {
                    throw ApiError.bad("二维码生成失败：" + e.getMessage());
                }
            }
        });
        s.route("/common/area", new StandInServer.Handler() {
            public Object handle(Request r) {
                ObjectNode areas = store.object("areas").deepCopy();
                filter((ArrayNode) areas.get("provinces"), "countryId", r.longParam("countryId"));
                filter((ArrayNode) areas.get("citys"), "provinceId", r.longParam("provinceId"));
                filter((ArrayNode) areas.get("districts"), "cityId", r.longParam("cityId"));
                return areas;
            }
        });
    }

    /** keeps the rows whose field is the value; all rows for a null value */
    static void filter(ArrayNode rows, String field, Long value) {
        if (value == null) {
            return;
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).path(field).asLong() != value) {
                rows.remove(i);
            }
        }
    }

    /** compares dotted version numbers */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** one page of rows: {"items": [...]} */
    static ObjectNode page(Store store, java.util.List<? extends JsonNode> rows, Request r) {
        int pageSize = r.intParam("pageSize", 20);
        int currentPage = r.intParam("currentPage", 1);
        ObjectNode page = store.json().createObjectNode();
        ArrayNode items = page.putArray("items");
        for (int i = (currentPage - 1) * pageSize; i < Math.min(rows.size(), currentPage * pageSize); i++) {
            if (i >= 0) {
                items.add(rows.get(i));
            }
        }
        page.put("total", rows.size());
        return page;
    }
}
