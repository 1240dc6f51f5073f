package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's state: the tables of seed.json, kept in memory and changed by the requests.
 */
public class Store {

    private final ObjectNode tables;
    private final Map<String, String> accessTokens = new HashMap<String, String>();
    private final Map<String, String> refreshTokens = new HashMap<String, String>();
    private final Map<String, Long> tokenTimes = new HashMap<String, Long>();
    private final ObjectMapper json;
    private final File seed;

    Store(ObjectMapper json, File seed) throws IOException {
        this.json = json;
        this.seed = seed;
        this.tables = (ObjectNode) json.readTree(seed);
    }

    /** the tables as the seed has them again (sessions stay) */
    public synchronized void reset() throws IOException {
        tables.removeAll();
        tables.setAll((ObjectNode) json.readTree(seed));
    }

    public ObjectMapper json() {
        return json;
    }

    public synchronized ArrayNode table(String name) {
        JsonNode table = tables.get(name);
        if (table == null) {
            table = tables.putArray(name);
        }
        return (ArrayNode) table;
    }

    public synchronized ObjectNode object(String name) {
        return (ObjectNode) tables.get(name);
    }

    public synchronized List<ObjectNode> rows(String table) {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (JsonNode row : table(table)) {
            rows.add((ObjectNode) row);
        }
        return rows;
    }

    /** rows whose field equals the value (compared as text) */
    public synchronized List<ObjectNode> where(String table, String field, Object value) {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (ObjectNode row : rows(table)) {
            if (row.has(field) && row.get(field).asText().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized ObjectNode find(String table, String field, Object value) {
        List<ObjectNode> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public ObjectNode get(String table, Object id) throws ApiError {
        ObjectNode row = id == null ? null : find(table, "id", id);
        if (row == null) {
            throw ApiError.bad("没有找到：" + table + " " + id);
        }
        return row;
    }

    public synchronized long nextId(String table) {
        long max = 0;
        for (ObjectNode row : rows(table)) {
            max = Math.max(max, row.path("id").asLong());
        }
        return max + 1;
    }

    public synchronized ObjectNode insert(String table, ObjectNode row) {
        if (!row.has("id")) {
            row.put("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public synchronized void delete(String table, ObjectNode row) {
        Iterator<JsonNode> it = table(table).iterator();
        while (it.hasNext()) {
            if (it.next() == row) {
                it.remove();
            }
        }
    }

    // ---------------------------------------------------------------- sessions

    /** a new token pair for the user; the answer of /oauth2/token */
    public synchronized ObjectNode issueToken(ObjectNode user, long expiresIn) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        accessTokens.put(access, user.get("userName").asText());
        refreshTokens.put(refresh, user.get("userName").asText());
        tokenTimes.put(access, now + expiresIn * 1000);
        ObjectNode token = json.createObjectNode();
        token.put("access_token", access);
        token.put("refresh_token", refresh);
        token.put("expires_in", expiresIn);
        token.put("create_time", now);
        token.put("scope", "read write");
        ObjectNode extra = token.putObject("extra");
        extra.put("userId", user.get("userId").asLong());
        extra.put("userType", user.get("userType").asInt());
        extra.put("userName", user.get("userName").asText());
        return token;
    }

    /** the user row of a valid access token, or null */
    public synchronized ObjectNode session(String accessToken) {
        String userName = accessToken == null ? null : accessTokens.get(accessToken);
        if (userName == null || tokenTimes.get(accessToken) < System.currentTimeMillis()) {
            return null;
        }
        return find("users", "userName", userName);
    }

    /** the user of a refresh token, which can be used once */
    public synchronized ObjectNode useRefreshToken(String refreshToken) {
        String userName = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return userName == null ? null : find("users", "userName", userName);
    }

    public synchronized void revoke(String accessToken) {
        accessTokens.remove(accessToken);
        tokenTimes.remove(accessToken);
    }

    // ---------------------------------------------------------------- who the user is

    public static boolean isCorp(ObjectNode user) {
        return user.get("userType").asInt() == 1;
    }

    public static long companyId(ObjectNode user) {
        return user.get("companyId").asLong();
    }

    /** the customer an agent orders for, or the one a corp user acts as; null for a corp user */
    public ObjectNode customerOf(ObjectNode user) throws ApiError {
        return user.has("customerId") ? get("customers", user.get("customerId").asLong()) : null;
    }

    /** the order price of a goods row for a customer type; the market price where it has none */
    public static double price(ObjectNode goods, Long customerTypeId) {
        JsonNode prices = goods.path("prices");
        if (customerTypeId != null && prices.has(String.valueOf(customerTypeId))) {
            return prices.get(String.valueOf(customerTypeId)).asDouble();
        }
        return goods.path("marketPrice").asDouble();
    }
}
