package stubserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Feedback (FAQ): type 1 = feedback to the software vendor, type 2 = an agent's question to its
 * supplier, which the supplier's users answer through the retailer_* paths.
 * <p>
 * Table "faq", one row per question or answer: id, type, companyId, customerId (an agent asker's
 * customer), userId and creatorName (who wrote it), content, parentId (absent for the first question
 * of a thread; the thread's first question for a follow-up question; the question answered for an
 * answer), answer (1 for an answer), isRead (1 once the other side has read it), createTime,
 * modifyTime; a thread's first question also has satisfyCount, isClose (1 once the asker marked it
 * solved) and modifyTime = the thread's last change.
 */
class MessageFaqHandlers {

    static void register(final StandInServer s) {
        final Store store = s.store;

        // ---------------------------------------------------------------- the asker's side

        s.route("/faq/question_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                Integer type = r.intParam("type");
                Integer isClose = r.intParam("isClose");
                Integer isRead = r.intParam("isRead");
                String keyword = r.param("keyword");
                Long sinceTime = MessageHandlers.time(r, "sinceTime");
                Long maxTime = MessageHandlers.time(r, "maxTime");
                List<ObjectNode> items = new ArrayList<ObjectNode>();
                for (ObjectNode root : MessageHandlers.newestFirst(roots(store), "createTime")) {
                    long createTime = root.path("createTime").asLong();
                    if (!asker(r.session, root)
                            || type != null && root.path("type").asInt() != type
                            || isClose != null && root.path("isClose").asInt() != isClose
                            || isRead != null && (unreadAnswers(store, root) == 0 ? 1 : 0) != isRead
                            || keyword != null && !threadContains(store, root, keyword)
                            || sinceTime != null && createTime <= sinceTime
                            || maxTime != null && createTime >= maxTime) {
                        continue;
                    }
                    items.add(thread(store, root, false));
                }
                return MessageHandlers.pageOrAll(store, items, r);
            }
        });
        s.route("/faq/question_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode root = askersThread(store, r, r.longParam("id"));
                // the asker has now seen every answer
                for (ObjectNode question : questions(store, root)) {
                    for (ObjectNode answer : answers(store, question)) {
                        answer.put("isRead", 1);
                    }
                }
                return thread(store, root, false);
            }
        });
        s.route("/faq/question_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode user = r.session;
                String content = r.require("content");
                ObjectNode row = store.json().createObjectNode();
                ObjectNode root = null;
                if (r.longParam("parentId") != null) {
                    root = askersThread(store, r, r.longParam("parentId"));
                    if (root.path("isClose").asInt() == 1) {
                        throw ApiError.bad("问题已解决，不能继续追问");
                    }
                    row.put("type", root.get("type").asInt());
                    row.put("parentId", root.get("id").asLong());
                } else {
                    int type = r.intParam("type", 1);
                    if (type != 1 && type != 2) {
                        throw ApiError.bad("不支持的反馈类型：" + type);
                    }
                    if (type == 2 && Store.isCorp(user)) {
                        throw ApiError.bad("只有经销商可以向供货商反馈");
                    }
                    row.put("type", type);
                    row.put("satisfyCount", 0);
                    row.put("isClose", 0);
                }
                row.put("companyId", Store.companyId(user));
                if (!Store.isCorp(user)) {
                    row.put("customerId", user.get("customerId").asLong());
                }
                row.put("userId", user.get("userId").asLong());
                row.put("creatorName", creatorName(user));
                row.put("content", content);
                row.put("answer", 0);
                row.put("isRead", 0);
                long now = System.currentTimeMillis();
                row.put("createTime", now);
                row.put("modifyTime", now);
                store.insert("faq", row);
                if (root != null) {
                    root.put("modifyTime", now);
                }
                return root == null ? thread(store, row, false) : node(store, row, false);
            }
        });
        s.route("/faq/question_appraise", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode root = askersThread(store, r, r.longParam("id"));
                if (r.intParam("satisfy", 1) == 1) {
                    boolean answered = false;
                    for (ObjectNode question : questions(store, root)) {
                        answered |= !answers(store, question).isEmpty();
                    }
                    if (!answered) {
                        throw ApiError.bad("问题还没有回复");
                    }
                    root.put("satisfyCount", root.path("satisfyCount").asInt() + 1);
                    root.put("isClose", 1);
                    root.put("modifyTime", System.currentTimeMillis());
                }
                return thread(store, root, false);
            }
        });

        // ---------------------------------------------------------------- the supplier's side (type 2)

        s.route("/faq/retailer_question_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode corp = CorpHandlers.corpUser(r);
                List<ObjectNode> items = new ArrayList<ObjectNode>();
                for (ObjectNode root : MessageHandlers.newestFirst(roots(store), "modifyTime")) {
                    if (supplierSees(corp, root)) {
                        items.add(thread(store, root, true));
                    }
                }
                return MessageHandlers.pageOrAll(store, items, r);
            }
        });
        s.route("/faq/retailer_question_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode root = suppliersRow(store, r, r.longParam("id"), false);
                // the supplier has now seen every question of the thread
                for (ObjectNode question : questions(store, root)) {
                    question.put("isRead", 1);
                }
                return thread(store, root, true);
            }
        });
        s.route("/faq/retailer_question_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String content = r.require("content");
                ObjectNode question = suppliersRow(store, r, r.longParam("parentId"), false);
                ObjectNode root = root(store, question);
                ObjectNode row = store.json().createObjectNode();
                row.put("type", 2);
                row.put("companyId", Store.companyId(r.session));
                row.put("customerId", question.path("customerId").asLong());
                row.put("userId", r.session.get("userId").asLong());
                row.put("creatorName", creatorName(r.session));
                row.put("content", content);
                row.put("parentId", question.get("id").asLong());
                row.put("answer", 1);
                row.put("isRead", 0);
                long now = System.currentTimeMillis();
                row.put("createTime", now);
                row.put("modifyTime", now);
                store.insert("faq", row);
                question.put("isRead", 1);
                root.put("modifyTime", now);
                return node(store, row, true);
            }
        });
        s.route("/faq/retailer_question_delete", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode question = suppliersRow(store, r, r.longParam("id"), false);
                ObjectNode deleted = question.has("parentId") ? node(store, question, true) : thread(store, question, true);
                List<ObjectNode> questions = question.has("parentId") ? java.util.Collections.singletonList(question) : questions(store, question);
                for (ObjectNode q : questions) {
                    for (ObjectNode answer : answers(store, q)) {
                        store.delete("faq", answer);
                    }
                    store.delete("faq", q);
                }
                return deleted;
            }
        });
        s.route("/faq/retailer_answer_delete", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode answer = suppliersRow(store, r, r.longParam("id"), true);
                ObjectNode deleted = node(store, answer, true);
                store.delete("faq", answer);
                root(store, answer).put("modifyTime", System.currentTimeMillis());
                return deleted;
            }
        });
    }

    // -------------------------------------------------------------------- threads

    /** the first questions of the threads */
    static List<ObjectNode> roots(Store store) {
        List<ObjectNode> roots = new ArrayList<ObjectNode>();
        for (ObjectNode row : store.rows("faq")) {
            if (!row.has("parentId")) {
                roots.add(row);
            }
        }
        return roots;
    }

    /** the thread's first question of a row */
    static ObjectNode root(Store store, ObjectNode row) throws ApiError {
        while (row.has("parentId")) {
            row = store.get("faq", row.get("parentId").asLong());
        }
        return row;
    }

    /** the thread's questions: its first one, then the follow-ups in time order */
    static List<ObjectNode> questions(Store store, ObjectNode root) {
        List<ObjectNode> questions = children(store, root, 0);
        questions.add(0, root);
        return questions;
    }

    /** the answers of a question in time order */
    static List<ObjectNode> answers(Store store, ObjectNode question) {
        return children(store, question, 1);
    }

    private static List<ObjectNode> children(Store store, ObjectNode parent, int answer) {
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (ObjectNode row : store.where("faq", "parentId", parent.get("id").asLong())) {
            if (row.path("answer").asInt() == answer) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((ObjectNode row) -> row.path("createTime").asLong()).thenComparing(row -> row.path("id").asLong()));
        return rows;
    }

    /** true when the user asked the thread: an agent for its customer, a corp user for itself */
    static boolean asker(ObjectNode user, ObjectNode root) {
        if (Store.isCorp(user)) {
            return !root.has("customerId") && root.path("userId").asLong() == user.get("userId").asLong();
        }
        return root.path("customerId").asLong() == user.path("customerId").asLong();
    }

    /** true for a thread of an agent of the supplier's company to the supplier */
    static boolean supplierSees(ObjectNode corp, ObjectNode root) {
        return root.path("type").asInt() == 2 && root.path("companyId").asLong() == Store.companyId(corp);
    }

    /** the thread of a question or answer id that the caller asked */
    static ObjectNode askersThread(Store store, Request r, Long id) throws ApiError {
        if (id == null) {
            throw ApiError.bad("缺少参数：id");
        }
        ObjectNode root = root(store, store.get("faq", id));
        if (!asker(r.session, root)) {
            throw ApiError.bad("没有这个反馈");
        }
        return root;
    }

    /** a question (answer false) or an answer (answer true) of a thread to the caller's company */
    static ObjectNode suppliersRow(Store store, Request r, Long id, boolean answer) throws ApiError {
        ObjectNode corp = CorpHandlers.corpUser(r);
        if (id == null) {
            throw ApiError.bad("缺少参数：id");
        }
        ObjectNode row = store.get("faq", id);
        if ((row.path("answer").asInt() == 1) != answer || !supplierSees(corp, root(store, row))) {
            throw ApiError.bad(answer ? "没有这个回复" : "没有这个反馈");
        }
        return row;
    }

    static int unreadAnswers(Store store, ObjectNode root) {
        int count = 0;
        for (ObjectNode question : questions(store, root)) {
            for (ObjectNode answer : answers(store, question)) {
                if (answer.path("isRead").asInt() != 1) {
                    count++;
                }
            }
        }
        return count;
    }

    static boolean threadContains(Store store, ObjectNode root, String keyword) {
        for (ObjectNode question : questions(store, root)) {
            if (question.path("content").asText().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static String creatorName(ObjectNode user) {
        for (String field : new String[]{"realName", "name", "userName"}) {
            if (user.path(field).asText().length() > 0) {
                return user.get(field).asText();
            }
        }
        return "";
    }

    // -------------------------------------------------------------------- counts

    /** the answers in the user's threads of a type; read: null all, 0 unread, 1 read */
    static int replies(Store store, ObjectNode user, int type, Integer read) {
        int count = 0;
        for (ObjectNode root : roots(store)) {
            if (root.path("type").asInt() == type && asker(user, root)) {
                for (ObjectNode question : questions(store, root)) {
                    for (ObjectNode answer : answers(store, question)) {
                        if (read == null || answer.path("isRead").asInt() == read) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /** the questions of the company's agents to the supplier; read: null all, 0 unread, 1 read */
    static int retailerQuestions(Store store, ObjectNode corp, Integer read) {
        int count = 0;
        for (ObjectNode root : roots(store)) {
            if (supplierSees(corp, root)) {
                for (ObjectNode question : questions(store, root)) {
                    if (read == null || question.path("isRead").asInt() == read) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    // -------------------------------------------------------------------- JSON

    /**
     * A thread as FaqQuestionVo / RetailerFaqQuestionVo reads it: the first question with its
     * answers, and its follow-up questions (each with its answers) as children.
     */
    static ObjectNode thread(Store store, ObjectNode root, boolean retailer) {
        ObjectNode thread = node(store, root, retailer);
        ArrayNode children = (ArrayNode) thread.get("children");
        for (ObjectNode child : children(store, root, 0)) {
            children.add(node(store, child, retailer));
        }
        return thread;
    }

    /** one question with its answers, or one answer; children and answers are never null */
    static ObjectNode node(Store store, ObjectNode row, boolean retailer) {
        ObjectNode node = MessageHandlers.pick(store, row, "id", "content", "createTime", "creatorName", "isRead", "satisfyCount", "isClose");
        if (retailer) {
            ObjectNode customer = store.find("customers", "id", row.path("customerId").asLong());
            if (customer != null) {
                node.put("customerName", customer.path("name").asText());
            }
        }
        ArrayNode answers = node.putArray("answers");
        if (row.path("answer").asInt() == 0) {
            for (ObjectNode answer : answers(store, row)) {
                answers.add(node(store, answer, retailer));
            }
        }
        node.putArray("children");
        return node;
    }
}
