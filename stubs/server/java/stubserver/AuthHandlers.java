package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Log-in, tokens and the user's own account.
 */
class AuthHandlers {

    /** seconds a token lives */
    static final long EXPIRES_IN = 7 * 24 * 3600;

    static void register(final StandInServer s) {
        final Store store = s.store;
        s.routeOpen("/oauth2/token", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String grant = r.require("grant_type");
                ObjectNode user;
                if ("client_credentials".equals(grant)) {
                    user = store.find("users", "userName", r.require("userName"));
                    if (user == null || user.path("trial").asBoolean() || !user.get("password").asText().equals(r.param("password"))) {
                        throw new ApiError(101, "用户名或密码错误");
                    }
                } else if ("try_token".equals(grant)) {
                    user = trialUser(store, r.require("type"));
                } else if ("refresh_token".equals(grant)) {
                    user = store.useRefreshToken(r.param("refresh_token"));
                    if (user == null) {
                        throw new ApiError(165, "登录已失效，请重新登录");
                    }
                } else if ("switch_user".equals(grant)) {
                    ObjectNode corp = store.session(r.param("access_token"));
                    if (corp == null || !Store.isCorp(corp)) {
                        throw new ApiError(165, "登录已失效，请重新登录");
                    }
                    user = store.find("users", "userName", r.require("customerUserName"));
                    if (user == null || Store.isCorp(user) || Store.companyId(user) != Store.companyId(corp)) {
                        throw ApiError.bad("没有这个客户的帐号");
                    }
                } else {
                    throw ApiError.bad("不支持的授权方式：" + grant);
                }
                return store.issueToken(user, EXPIRES_IN);
            }
        });
        s.route("/user/user_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return userDetail(store, r.session);
            }
        });
        s.route("/user/user_update", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode user = r.session;
                for (String field : new String[]{"realName", "position", "mobile", "email", "qq", "address", "fax", "bankName", "bank",
                        "bankAccount", "taxNum", "invoice"}) {
                    if (r.param(field) != null) {
                        user.put(field, r.param(field));
                    }
                }
                if (r.param("tel") != null) {
                    user.put("phone", r.param("tel"));
                }
                if (r.param("zipCode") != null) {
                    user.put("zipcode", r.param("zipCode"));
                }
                if (r.longParam("regionId") != null) {
                    user.put("provinceId", r.longParam("regionId"));
                }
                if (r.longParam("cityId") != null) {
                    user.put("cityId", r.longParam("cityId"));
                }
                if (r.longParam("districtId") != null) {
                    user.put("districtId", r.longParam("districtId"));
                }
                return userDetail(store, user);
            }
        });
        s.route("/user/update_password", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                if (!r.session.get("password").asText().equals(r.param("oldPassword"))) {
                    throw new ApiError(102, "原密码不正确");
                }
                r.session.put("password", r.require("newPassword"));
                return null;
            }
        });
        s.route("/user/suggestion_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode suggestion = store.json().createObjectNode();
                suggestion.put("userId", r.session.get("userId").asLong());
                suggestion.put("suggestions", r.require("suggestions"));
                suggestion.put("createTime", System.currentTimeMillis());
                store.insert("suggestions", suggestion);
                return null;
            }
        });
    }

    /** the demo user of an account type: 1 = corp, 2 = agent */
    static ObjectNode trialUser(Store store, String type) throws ApiError {
        for (ObjectNode user : store.where("users", "trial", true)) {
            if (user.get("userType").asText().equals(type)) {
                return user;
            }
        }
        throw ApiError.bad("没有体验帐号");
    }

    /** the user as the app reads it (UserSo): profile, its supplier's company, customer type and rights */
    static ObjectNode userDetail(Store store, ObjectNode user) throws ApiError {
        ObjectNode detail = user.deepCopy();
        detail.remove("password");
        detail.put("id", user.get("userId").asLong());
        detail.put("acountType", user.get("userType").asInt());
        detail.set("company", store.get("companies", Store.companyId(user)).deepCopy());
        ObjectNode customer = store.customerOf(user);
        if (customer != null) {
            detail.set("customerType", store.get("customerTypes", customer.get("customerTypeId").asLong()).deepCopy());
            detail.put("beginSign", customer.path("beginSign").asLong(System.currentTimeMillis()));
            detail.put("endSign", customer.path("endSign").asLong(System.currentTimeMillis() + 365L * 86400000));
        }
        return detail;
    }
}
