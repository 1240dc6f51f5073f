package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Payments of an order ("payments": auditStatus 0 to be confirmed, 1 confirmed, -1 abolished), the supplier's
 * receiving accounts ("bankAccounts"), online payment and its result, and uploaded files ("attachments",
 * the bytes as base64 in "data").
 */
class OrderPayments {

    /** the salt that the app signs a payment result with (OrderManager.sendPayResult) */
    private static final String PAY_RESULT_SIGN_SALT = "PAY_RESULT_SIGN_SALT";

    static void register(StandInServer s, final OrderSupport o) {
        final Store store = o.store;

        // ------------------------------------------------------------ files
        s.route("/file/upload_attachment", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                Request.Upload file = r.file("file");
                if (file == null) {
                    throw ApiError.bad("缺少文件");
                }
                return publicAttachment(save(o, r.session, file, r.intParam("attachmentType", 2)));
            }
        });
        s.route("/file/download_attachment.stream", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode attachment = store.find("attachments", "attachment", r.require("attachment"));
                if (attachment == null || attachment.path("companyId").asLong() != Store.companyId(r.session)) {
                    throw ApiError.bad("没有这个附件");
                }
                return Base64.getDecoder().decode(attachment.path("data").asText());
            }
        });

        // ------------------------------------------------------------ payments
        s.route("/payment/orderPayment_list", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                List<ObjectNode> payments = new ArrayList<ObjectNode>(store.where("payments", "orderNum", order.get("orderNum").asText()));
                Collections.sort(payments, new Comparator<ObjectNode>() {
                    public int compare(ObjectNode a, ObjectNode b) {
                        int c = Long.compare(b.path("createTime").asLong(), a.path("createTime").asLong());
                        return c != 0 ? c : Long.compare(b.path("id").asLong(), a.path("id").asLong());
                    }
                });
                return CommonHandlers.page(store, payments, r);
            }
        });
        s.route("/payment/orderPayment_detail", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                return payment(store, r);
            }
        });
        s.route("/payment/orderPayment_add", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                double payMoney = money(r);
                Date payDate = r.dateParam("payDate");
                ObjectNode payment = newPayment(o, order, payMoney, 1, r.param("remark"));
                // the supplier records money it has received; an agent's record waits for the supplier
                payment.put("auditStatus", Store.isCorp(r.session) ? 1 : 0);
                payment.put("payTime", payDate != null ? payDate.getTime() : payment.get("createTime").asLong());
                ObjectNode method = payment.putObject("paymentMethod");
                putText(method, "bankAccountName", r.param("bankAccountName"));
                putText(method, "bankName", r.param("bankName"));
                putText(method, "bankAccount", r.param("bankAccount"));
                method.put("payChannel", 0);
                ArrayNode files = payment.putArray("paymentAttachments");
                Request.Upload file = r.file("file");
                if (file != null) {
                    ObjectNode attachment = save(o, r.session, file, 4);
                    payment.put("attachmentId", attachment.get("id").asLong());
                    files.addObject().put("fileName", attachment.get("fileName").asText());
                }
                store.insert("payments", payment);
                o.log(order, OrderSupport.LOG_PAYMENT, r.session, "添加付款记录" + payment.get("paymentNo").asText() + "，金额" + payMoney,
                        payment.get("createTime").asLong());
                o.message(order, r.session, "新付款记录", "订单" + order.get("orderNum").asText() + "添加了付款记录，金额" + payMoney);
                return payment;
            }
        });
        s.route("/payment/orderPayment_delete", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode payment = payment(store, r);
                if (payment.path("auditStatus").asInt() == 1 && !Store.isCorp(r.session)) {
                    throw ApiError.bad("已确认的付款记录不能删除");
                }
                ObjectNode order = o.order(r.session, payment.get("orderNum").asText());
                ObjectNode attachment = store.find("attachments", "id", payment.path("attachmentId").asLong(-1));
                if (attachment != null) {
                    store.delete("attachments", attachment);
                }
                store.delete("payments", payment);
                o.log(order, OrderSupport.LOG_PAYMENT, r.session, "删除付款记录" + payment.path("paymentNo").asText(), o.now());
                o.message(order, r.session, "付款记录已删除", "订单" + order.get("orderNum").asText() + "的付款记录"
                        + payment.path("paymentNo").asText() + "已删除");
                return null;
            }
        });
        s.route("/payment/paid_money", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                double paid = 0;
                for (ObjectNode payment : store.where("payments", "orderNum", order.get("orderNum").asText())) {
                    if (payment.path("auditStatus").asInt() == 1) {
                        paid += payment.path("payMoney").asDouble();
                    }
                }
                double orderMoney = order.path("actualMoney").asDouble();
                ObjectNode money = store.json().createObjectNode();
                money.put("orderMoney", orderMoney);
                money.put("paidMoney", OrderSupport.round(paid));
                money.put("unPaidMoney", OrderSupport.round(Math.max(0, orderMoney - paid)));
                return money;
            }
        });
        s.route("/payment/orderPayment_attachment.stream", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode payment = store.find("payments", "id", r.require("paymentId"));
                ObjectNode attachment = payment == null || !OrderSupport.sees(r.session, payment) ? null
                        : store.find("attachments", "id", payment.path("attachmentId").asLong(-1));
                if (attachment == null) {
                    throw ApiError.bad("这个付款记录没有凭证");
                }
                return Base64.getDecoder().decode(attachment.path("data").asText());
            }
        });

        // ------------------------------------------------------------ online payment
        s.route("/payment/onlinePayAccount_list", new StandInServer.Handler() {
            public Object handle(Request r) {
                ArrayNode list = store.json().createArrayNode();
                for (ObjectNode account : store.where("bankAccounts", "companyId", Store.companyId(r.session))) {
                    if (account.hasNonNull("merchantAccount")) {
                        ObjectNode item = list.addObject();
                        item.put("merchantAccount", account.get("merchantAccount").asText());
                        item.put("accountType", account.path("accountType").asInt(4));
                    }
                }
                return list;
            }
        });
        s.route("/payment/orderPayment_create", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode order = o.order(r.session, r.require("orderNum"));
                double payMoney = money(r);
                ObjectNode account = null;
                for (ObjectNode row : store.where("bankAccounts", "merchantAccount", r.require("merchantAccount"))) {
                    if (row.path("companyId").asLong() == order.get("companyId").asLong()) {
                        account = row;
                    }
                }
                if (account == null) {
                    throw ApiError.bad("没有这个收款账号");
                }
                ObjectNode payment = newPayment(o, order, payMoney, r.intParam("payMethod", 4), r.param("remark"));
                payment.put("auditStatus", 0);
                ObjectNode method = account.deepCopy();
                method.remove("companyId");
                payment.set("paymentMethod", method);
                payment.putArray("paymentAttachments");
                payment.put("ticketNo", payment.get("paymentNo").asText().replaceAll("\\D", ""));
                store.insert("payments", payment);
                ObjectNode paymentOrder = store.json().createObjectNode();
                paymentOrder.put("paymentNo", payment.get("paymentNo").asText());
                paymentOrder.putObject("paymentMethod").put("ticketNo", payment.get("ticketNo").asText());
                return paymentOrder;
            }
        });
        s.route("/payment/appPay_result_notify", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                String paymentNo = r.require("paymentNo");
                String result = r.require("payResult");
                if (!md5(paymentNo + result + PAY_RESULT_SIGN_SALT).equalsIgnoreCase(r.require("md5Sing"))) {
                    throw ApiError.bad("签名不正确");
                }
                ObjectNode payment = store.find("payments", "paymentNo", paymentNo);
                if (payment == null || !OrderSupport.sees(r.session, payment)) {
                    throw ApiError.bad("没有这个付款单：" + paymentNo);
                }
                if (payment.path("auditStatus").asInt() != 0) {
                    throw ApiError.bad("付款单" + paymentNo + "已有结果");
                }
                ObjectNode order = o.order(r.session, payment.get("orderNum").asText());
                boolean paid = "success".equalsIgnoreCase(result);
                long now = o.now();
                payment.put("auditStatus", paid ? 1 : -1);
                if (paid) {
                    payment.put("payTime", now);
                }
                o.log(order, OrderSupport.LOG_PAYMENT, r.session, "在线支付" + paymentNo + (paid ? "成功" : "未完成：" + result), now);
                o.message(order, r.session, paid ? "在线支付成功" : "在线支付未完成",
                        "订单" + order.get("orderNum").asText() + "在线支付" + payment.path("payMoney").asDouble() + (paid ? "成功" : "未完成"));
                return null;
            }
        });

        // ------------------------------------------------------------ receiving accounts
        s.route("/bank/bank_account_list", new StandInServer.Handler() {
            public Object handle(Request r) {
                List<ObjectNode> accounts = new ArrayList<ObjectNode>();
                for (ObjectNode account : store.where("bankAccounts", "companyId", Store.companyId(r.session))) {
                    if (!account.hasNonNull("merchantAccount")) {
                        accounts.add(account);
                    }
                }
                return CommonHandlers.page(store, accounts, r);
            }
        });
        s.route("/bank/set_default", new StandInServer.Handler() {
            public Object handle(Request r) throws ApiError {
                ObjectNode account = store.get("bankAccounts", r.require("id"));
                long companyId = Store.companyId(r.session);
                if (account.path("companyId").asLong() != companyId) {
                    throw ApiError.bad("没有这个账户");
                }
                for (ObjectNode other : store.where("bankAccounts", "companyId", companyId)) {
                    other.put("defaultFlag", other == account ? 1 : 0);
                }
                return account;
            }
        });
    }

    private static void putText(ObjectNode row, String field, String value) {
        if (value != null) {
            row.put(field, value);
        }
    }

    private static double money(Request r) throws ApiError {
        Double payMoney = r.doubleParam("payMoney");
        if (payMoney == null || payMoney <= 0) {
            throw ApiError.bad("付款金额必须大于0");
        }
        return OrderSupport.round(payMoney);
    }

    private static ObjectNode payment(Store store, Request r) throws ApiError {
        ObjectNode payment = store.find("payments", "id", r.require("id"));
        if (payment == null || !OrderSupport.sees(r.session, payment)) {
            throw ApiError.bad("付款记录不存在或已删除");
        }
        return payment;
    }

    /** a payment row of the order: paymentNo = "P" + time + id */
    private static ObjectNode newPayment(OrderSupport o, ObjectNode order, double payMoney, int payMethod, String remark) {
        long now = o.now();
        long id = o.store.nextId("payments");
        ObjectNode payment = o.json.createObjectNode();
        payment.put("id", id);
        payment.put("paymentNo", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        payment.put("orderNum", order.get("orderNum").asText());
        payment.put("companyId", order.get("companyId").asLong());
        payment.put("customerId", order.get("customerId").asLong());
        payment.put("payMoney", payMoney);
        payment.put("payMethod", payMethod);
        payment.put("createTime", now);
        if (remark != null) {
            payment.put("remark", remark);
        }
        return payment;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- attachments

    /** stores an uploaded file; "attachment" is the key that the download URL names */
    private static ObjectNode save(OrderSupport o, ObjectNode user, Request.Upload file, int attachmentType) {
        String name = file.filename == null || file.filename.isEmpty() ? "file" : file.filename;
        int dot = name.lastIndexOf('.');
        ObjectNode attachment = o.json.createObjectNode();
        attachment.put("id", o.store.nextId("attachments"));
        attachment.put("attachment", UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : ""));
        attachment.put("attachmentType", attachmentType);
        attachment.put("fileName", name);
        attachment.put("size", (long) file.bytes.length);
        attachment.put("createTime", o.now());
        attachment.put("companyId", Store.companyId(user));
        attachment.put("userId", user.path("userId").asLong());
        attachment.put("data", Base64.getEncoder().encodeToString(file.bytes));
        o.store.insert("attachments", attachment);
        return attachment;
    }

    /** an attachment as the app reads it (AccessorySo), without its bytes */
    static ObjectNode publicAttachment(ObjectNode attachment) {
        ObjectNode out = attachment.deepCopy();
        out.remove("data");
        out.remove("companyId");
        out.remove("userId");
        return out;
    }

    /** the stored attachments that a JSON list of AccessorySo names (by attachment key or id) */
    static ArrayNode attachments(OrderSupport o, ObjectNode user, String entries) throws ApiError {
        ArrayNode list = o.json.createArrayNode();
        if (entries == null) {
            return list;
        }
        for (JsonNode entry : o.parse(entries, "attachmentEntries")) {
            ObjectNode attachment = entry.hasNonNull("attachment") ? o.store.find("attachments", "attachment", entry.get("attachment").asText())
                    : o.store.find("attachments", "id", entry.path("id").asLong(-1));
            if (attachment == null || attachment.path("companyId").asLong() != Store.companyId(user)) {
                throw ApiError.bad("附件不存在：" + entry.path("fileName").asText(entry.toString()));
            }
            list.add(publicAttachment(attachment));
        }
        return list;
    }
}
