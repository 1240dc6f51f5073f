package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Push ids bound to users (table pushIdentifies): bound by create_identify, removed by
 * delete_identify and by the log-out that names the id (which also revokes the token).
 */
class PushHandlers {

    static void register(final StandInServer s) {
        final Store store = s.store;
        s.route("/push/create_identify", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String identifyId = r.require("identifyId");
                ObjectNode identify = store.json().createObjectNode();
                identify.put("userId", r.session.get("userId").asLong());
                for (String field : new String[]{"identifyId", "channelId", "brandId", "deviceToken", "deviceType", "appType",
                        "deviceBrand", "systemModel", "systemVersion", "isTest"}) {
                    if (r.param(field) != null) {
                        identify.put(field, r.param(field));
                    }
                }
                identify.put("createTime", System.currentTimeMillis());
                // an id belongs to one device, so a new bind replaces the old one, whoever it was for
                synchronized (store) {
                    for (ObjectNode old : store.where("pushIdentifies", "identifyId", identifyId)) {
                        store.delete("pushIdentifies", old);
                    }
                    store.insert("pushIdentifies", identify);
                }
                return null;
            }
        });
        s.route("/push/delete_identify", new StandInServer.Handler() {
            public Object handle(Request r) {
                unbind(store, r.session, "identifyId", r.param("identifyId"));
                unbind(store, r.session, "brandId", r.param("brandId"));
                return null;
            }
        });
        s.route("/user/user_logout", new StandInServer.Handler() {
            public Object handle(Request r) {
                unbind(store, r.session, "identifyId", r.param("identifyId"));
                store.revoke(r.param("access_token"));
                return null;
            }
        });
    }

    /** removes the user's bindings whose field has the value */
    static void unbind(Store store, ObjectNode user, String field, String value) {
        if (value == null) {
            return;
        }
        for (ObjectNode identify : store.where("pushIdentifies", field, value)) {
            if (identify.get("userId").asLong() == user.get("userId").asLong()) {
                store.delete("pushIdentifies", identify);
            }
        }
    }
}
