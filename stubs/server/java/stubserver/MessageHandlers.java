package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Order messages, the supplier's notices, system notices and the counts of /common/count.
 * The feedback (FAQ) paths are in MessageFaqHandlers.
 * <p>
 * A notice row keeps the users who have read it in "readUserIds"; its attachment is the text in
 * "attachment" (the file name in "fileName").
 */
class MessageHandlers {

    /** notice fields the app reads (NoticeItem) */
    static final String[] NOTICE_FIELDS = {"id", "title", "displayType", "sendType", "content", "fileName", "createTime", "modifyTime"};
    /** system notice fields the app reads (SystemNoticeItemVo) */
    static final String[] SYSTEM_NOTICE_FIELDS = {"id", "title", "content", "createTime", "modifyTime"};

    static void register(final StandInServer s) {
        final Store store = s.store;

        // ---------------------------------------------------------------- order messages

        s.route("/message/message_list", new StandInServer.Handler() {
            public Object handle(Request r) {
                Integer isRead = r.intParam("isRead");
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (ObjectNode message : messages(store, r.session)) {
                    if (isRead == null || message.path("isRead").asInt() == isRead) {
                        rows.add(message);
                    }
                }
                ObjectNode page = CommonHandlers.page(store, copies(rows), r);
                // the listed messages are read now; a single-row request is the latest-message preview
                if (r.intParam("pageSize", 20) > 1) {
                    for (JsonNode item : page.get("items")) {
                        store.find("messages", "id", item.get("id").asLong()).put("isRead", 1);
                    }
                }
                return page;
            }
        });
        s.route("/message/message_list_limit", new StandInServer.Handler() {
            public Object handle(Request r) {
                int limit = r.intParam("limit", 1);
                List<ObjectNode> rows = messages(store, r.session);
                return copies(rows.subList(0, Math.max(0, Math.min(limit, rows.size()))));
            }
        });

        // ---------------------------------------------------------------- notices of the supplier

        s.route("/message/notice_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                Integer isRead = r.intParam("isRead");
                Long sinceTime = time(r, "sinceTime");
                Long maxTime = time(r, "maxTime");
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (ObjectNode notice : notices(store, r.session)) {
                    long modifyTime = notice.path("modifyTime").asLong();
                    if (isRead != null && noticeRead(notice, r.session) != isRead
                            || sinceTime != null && modifyTime <= sinceTime
                            || maxTime != null && modifyTime >= maxTime) {
                        continue;
                    }
                    rows.add(noticeItem(store, notice, r.session));
                }
                return pageOrAll(store, rows, r);
            }
        });
        s.route("/message/notice_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode notice = notice(store, r);
                ArrayNode readers = notice.has("readUserIds") ? (ArrayNode) notice.get("readUserIds") : notice.putArray("readUserIds");
                if (noticeRead(notice, r.session) == 0) {
                    readers.add(r.session.get("userId").asLong());
                }
                return noticeItem(store, notice, r.session);
            }
        });
        s.route("/message/notice_attachment.stream", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode notice = notice(store, r);
                if (!notice.has("attachment")) {
                    throw ApiError.bad("这个通知没有附件");
                }
                return notice.get("attachment").asText().getBytes(StandardCharsets.UTF_8);
            }
        });

        // ---------------------------------------------------------------- system notices

        s.route("/message/system_notice_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                Long sinceTime = time(r, "sinceTime");
                Long maxTime = time(r, "maxTime");
                List<ObjectNode> rows = new ArrayList<ObjectNode>();
                for (ObjectNode notice : newestFirst(store.rows("systemNotices"), "modifyTime")) {
                    long modifyTime = notice.path("modifyTime").asLong();
                    if (sinceTime != null && modifyTime <= sinceTime || maxTime != null && modifyTime >= maxTime) {
                        continue;
                    }
                    rows.add(pick(store, notice, SYSTEM_NOTICE_FIELDS));
                }
                return pageOrAll(store, rows, r);
            }
        });
        s.route("/message/system_notice_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return pick(store, store.get("systemNotices", r.require("id")), SYSTEM_NOTICE_FIELDS);
            }
        });

        // ---------------------------------------------------------------- counts

        s.route("/common/count", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode counts = store.json().createObjectNode();
                String entity = r.param("entity");
                if (entity != null) {
                    int count = count(store, r, entity, r.intParam("read"));
                    counts.put("entity", entity);
                    counts.put("count", count);
                    counts.put(entity, count);
                }
                String typeList = r.param("typeList");
                if (typeList != null) {
                    JsonNode types;
                    try {
                        types = store.json().readTree(typeList);
                    } catch (IOException e) {
                        throw ApiError.bad("typeList 不是 JSON 数组");
                    }
                    for (JsonNode type : types) {
                        String name = type.path("name").asText();
                        JsonNode read = type.path("read");
                        counts.put(name, count(store, r, name, read.isMissingNode() || read.isNull() ? null : read.asInt()));
                    }
                }
                return counts;
            }
        });

        MessageFaqHandlers.register(s);
    }

    // -------------------------------------------------------------------- messages

    /**
     * The caller's order messages, newest first: for an agent those of its customer (toCorp false),
     * for a corp user those of its company (toCorp true).
     */
    static List<ObjectNode> messages(Store store, ObjectNode user) {
        boolean corp = Store.isCorp(user);
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (ObjectNode message : store.rows("messages")) {
            boolean mine = corp
                    ? message.path("companyId").asLong() == Store.companyId(user) && message.path("toCorp").asBoolean()
                    : message.path("customerId").asLong() == user.path("customerId").asLong() && !message.path("toCorp").asBoolean();
            if (mine) {
                rows.add(message);
            }
        }
        return newestFirst(rows, "createTime");
    }

    // -------------------------------------------------------------------- notices

    static List<ObjectNode> notices(Store store, ObjectNode user) {
        return newestFirst(store.where("notices", "companyId", Store.companyId(user)), "modifyTime");
    }

    /** the notice of the id parameter, one of the caller's company */
    static ObjectNode notice(Store store, Request r) throws ApiError {
        ObjectNode notice = store.get("notices", r.require("id"));
        if (notice.path("companyId").asLong() != Store.companyId(r.session)) {
            throw ApiError.bad("没有这个通知");
        }
        return notice;
    }

    /** 1 when the user has read the notice */
    static int noticeRead(ObjectNode notice, ObjectNode user) {
        for (JsonNode reader : notice.path("readUserIds")) {
            if (reader.asLong() == user.get("userId").asLong()) {
                return 1;
            }
        }
        return 0;
    }

    /** a notice as NoticeItem reads it, with the user's isRead */
    static ObjectNode noticeItem(Store store, ObjectNode notice, ObjectNode user) {
        ObjectNode item = pick(store, notice, NOTICE_FIELDS);
        item.put("isRead", noticeRead(notice, user));
        return item;
    }

    // -------------------------------------------------------------------- counts

    /**
     * One count of /common/count. read: null all, 0 unread, 1 read (for notices, messages and
     * feedback replies).
     */
    static int count(Store store, Request r, String name, Integer read) throws ApiError {
        ObjectNode user = r.session;
        boolean corp = Store.isCorp(user);
        long companyId = Store.companyId(user);
        int count = 0;
        if ("notice".equals(name)) {
            for (ObjectNode notice : notices(store, user)) {
                if (read == null || noticeRead(notice, user) == read) {
                    count++;
                }
            }
        } else if ("message".equals(name)) {
            for (ObjectNode message : messages(store, user)) {
                if (read == null || message.path("isRead").asInt() == read) {
                    count++;
                }
            }
        } else if ("collection".equals(name) || "lastOrder".equals(name)) {
            // as many as /goods/goods_list lists for this forward
            count = new GoodsView(store, user).goods(name).size();
        } else if ("productPromotion".equals(name)) {
            // as many as /promotion/promotion_list lists for type 1
            GoodsView v = new GoodsView(store, user);
            for (ObjectNode promotion : store.where("promotions", "companyId", companyId)) {
                ObjectNode goods = store.find("goods", "id", promotion.path("productId").asLong());
                if (promotion.path("type").asInt() == 1 && v.active(promotion) && goods != null && v.visible(goods)) {
                    count++;
                }
            }
        } else if ("product".equals(name)) {
            // as many products as /goods/goods_merge_list lists for this type and name
            GoodsView v = new GoodsView(store, user);
            count = GoodsView.bySummary(GoodsView.filter(v.goods(), v.types(r.longParam("goodsTypeId")), r.param("name"))).size();
        } else if ("feedback".equals(name)) {
            count = MessageFaqHandlers.replies(store, user, 1, read);
        } else if ("front_feedback".equals(name)) {
            count = corp ? 0 : MessageFaqHandlers.replies(store, user, 2, read);
        } else if ("back_feedback".equals(name)) {
            count = corp ? MessageFaqHandlers.retailerQuestions(store, user, read) : 0;
        } else {
            throw ApiError.bad("不支持的统计：" + name);
        }
        return count;
    }

    // -------------------------------------------------------------------- shared helpers

    /** a time parameter as epoch ms, or null */
    static Long time(Request r, String name) throws ApiError {
        return r.dateParam(name) == null ? null : r.dateParam(name).getTime();
    }

    /** the rows sorted by a time field, newest first, then by id, biggest first */
    static List<ObjectNode> newestFirst(List<ObjectNode> rows, String timeField) {
        rows.sort(Comparator.comparing((ObjectNode row) -> -row.path(timeField).asLong()).thenComparing(row -> -row.path("id").asLong()));
        return rows;
    }

    static List<ObjectNode> copies(List<ObjectNode> rows) {
        List<ObjectNode> copies = new ArrayList<ObjectNode>();
        for (ObjectNode row : rows) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

    /** a new object with only the given fields of the row */
    static ObjectNode pick(Store store, ObjectNode row, String... fields) {
        ObjectNode item = store.json().createObjectNode();
        for (String field : fields) {
            if (row.has(field)) {
                item.set(field, row.get(field).deepCopy());
            }
        }
        return item;
    }

    /** {"items": [...]}: one page when pageSize is given, else every row */
    static ObjectNode pageOrAll(Store store, List<? extends JsonNode> rows, Request r) {
        if (r.param("pageSize") != null) {
            return CommonHandlers.page(store, rows, r);
        }
        ObjectNode page = store.json().createObjectNode();
        page.putArray("items").addAll(new ArrayList<JsonNode>(rows));
        page.put("total", rows.size());
        return page;
    }
}
