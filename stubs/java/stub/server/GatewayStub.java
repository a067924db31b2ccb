// Stand-in for the payment SDK's gateway (billing service, POST <base>acquirer/interact, operation named by "service"); it never marks an order paid by itself.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** The gateway: wallets of the members in stubs/market-data.json, kept in memory and checked against each request's partner and sign. */
public class GatewayStub extends StubServer {

    /** One member's wallet; a null certName means not certified, a null payPassword means none set. */
    public static class Member {
        public String certName;
        public String certNum;
        public String payPassword;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        public List<Card> cards = new ArrayList<>();
        public List<Flow> flows = new ArrayList<>();
        long accountId;
        String mobile;
    }

    /** A bound card as queryCards lists it; status "cash80" and enable false until its bind code is checked. */
    public static class Card {
        public int id;
        public String bankCode;
        public String bankName;
        public String cardNum;
        public String categoryCode;
        public String toolCode;
        public String status;
        public String mobile;
        public boolean enable;
        public boolean supportWithdraw;
        public BigDecimal onceLimit;
        public List<JsonObject> brands = new ArrayList<>();
    }

    /** One line of a member's account flows. */
    public static class Flow {
        public long time;
        public BigDecimal amount;
        public String describe;
        public BigDecimal balance;
    }

    private static final BigDecimal FREE_WITHDRAW_FROM = new BigDecimal("100.00");
    private static final BigDecimal WITHDRAW_CHARGE = new BigDecimal("2.00");
    private static final String[][] RECHARGE_TOOLS = {{"weixinSDKPay", "微信支付"}, {"alipaySDKPay", "支付宝支付"}, {"quickPay", "银行卡快捷支付"}};

    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, String> signatureKeys = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final Map<String, String> cipherKeys = new HashMap<>();
    private final Map<String, BigDecimal> orders = new HashMap<>();
    private final Map<String, String> orderNos = new HashMap<>();
    private final Set<String> interactions = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> brands = new ArrayList<>();
    private final Random random = new Random();
    private int lastId = 1000;

    public static GatewayStub start(int port) throws IOException {
        GatewayStub stub = new GatewayStub();
        for (JsonElement item : readData().getAsJsonArray("members")) {
            JsonObject entry = item.getAsJsonObject();
            JsonObject keys = entry.getAsJsonObject("workingKey");
            String memberId = keys.get("yjyMemberId").getAsString();
            String signatureKey = keys.get("signatureKey").getAsString();
            Member member = entry.has("wallet") ? GSON.fromJson(entry.get("wallet"), Member.class) : new Member();
            member.accountId = (stub.members.size() + 1) * 10L;
            member.mobile = entry.getAsJsonObject("member").get("mobile").getAsString();
            stub.members.put(memberId, member);
            stub.signatureKeys.put(memberId, signatureKey);
            stub.cipherKeys.put(memberId, keys.get("cipherKey").getAsString());
            stub.signatureKeys.put(keys.get("partnerId").getAsString(), signatureKey);
        }
        for (JsonElement brand : readData().getAsJsonArray("brands")) {
            stub.brands.add(brand.getAsJsonObject());
        }
        stub.listen(port);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Gateway stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return address() + "acquirer/interact";
    }

    public synchronized Member member(String memberId) {
        return members.get(memberId);
    }

    public synchronized void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    /** The last SMS code sent for the member, as its phone would show it. */
    public synchronized String lastCode(String memberId) {
        return codes.get(memberId);
    }

    @Override
    Object answer(String path, Map<String, String> query, Headers headers, String body) {
        if (!path.equals("acquirer/interact")) {
            return null;
        }
        String signatureKey = signatureKeys.get(headers.getFirst("partner"));
        if (signatureKey == null) {
            return reply("gateway01", "商户不存在");
        }
        if (!md5(body + signatureKey).equals(headers.getFirst("sign"))) {
            return reply("gateway02", "签名错误");
        }
        JsonObject in = new JsonParser().parse(body).getAsJsonObject();
        String service = in.get("service").getAsString();
        String memberId = in.has("memberId") ? in.get("memberId").getAsString() : headers.getFirst("partner");
        Member member = members.get(memberId);
        if (member == null) {
            return reply("mb01", "会员不存在");
        }
        Map<String, Object> reply = reply("000", "成功");
        switch (service) {
            case "queryIdCertification":
                if (member.certName == null) {
                    return reply("mb10", "未实名认证");
                }
                reply.put("certName", member.certName);
                reply.put("certNum", member.certNum);
                return reply;
            case "isSetPayPassword":
                reply.put("setPayPassword", member.payPassword != null);
                return reply;
            case "queryAccount":
                List<Map<String, Object>> accounts = new ArrayList<>();
                accounts.add(account(member.accountId + 1, 1, member.balance));
                accounts.add(account(member.accountId + 2, 2, member.frozen));
                reply.put("accounts", accounts);
                return reply;
            case "recharge":
                return recharge(member, new BigDecimal(in.get("amount").getAsString()));
            case "quickPay":
                return quickPay(memberId, member, in);
            case "checkQuicklyCode":
                if (!orders.containsKey(in.get("paymentId").getAsString()) || !in.get("verifyCode").getAsString().equals(codes.get(memberId))) {
                    return reply("channel121", "验证码错误");
                }
                codes.remove(memberId);
                return reply;
            case "queryMerge":
                String mergeId = in.get("mergeId").getAsString();
                if (!paidOrders.contains(mergeId)) {
                    return reply("cash46", "订单未支付");
                }
                reply.put("succAmount", orders.get(mergeId));
                return reply;
            case "queryCards":
                reply.put("cards", cards(member, in.has("toolCode") ? in.get("toolCode").getAsString() : null));
                return reply;
            case "queryExpectedTime":
                reply.put("expectedTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
                reply.put("chargeLimit", FREE_WITHDRAW_FROM);
                reply.put("availableLimit", member.balance);
                return reply;
            case "queryWithdrawCharge":
                reply.put("charge", new BigDecimal(in.get("amount").getAsString()).compareTo(FREE_WITHDRAW_FROM) < 0 ? WITHDRAW_CHARGE : BigDecimal.ZERO);
                return reply;
            case "withdraw":
                return withdraw(memberId, member, in);
            case "queryBrands":
                reply.put("brands", brands(in.get("toolCode").getAsString()));
                return reply;
            case "searchKabin":
                return searchKabin(plain(memberId, in.get("cardNum").getAsString()));
            case "sendBindCode":
                return sendBindCode(memberId, member, in);
            case "checkBindCode":
                Card pending = card(member, in.get("cardId").getAsInt());
                if (pending == null || !in.get("verifyCode").getAsString().equals(codes.get(memberId))) {
                    return reply("channel121", "验证码错误");
                }
                codes.remove(memberId);
                pending.status = "1";
                pending.enable = true;
                return reply;
            case "createPayOrder":
                return createPayOrder(member, in);
            case "balancePay":
                if (!orders.containsKey(in.get("orderId").getAsString())) {
                    return reply("cash25", "参数异常");
                }
                if (!plain(memberId, in.get("payPassword").getAsString()).equals(member.payPassword)) {
                    return reply("mb04", "支付密码错误");
                }
                reply.put("paymentId", in.get("orderId").getAsString());
                return reply;
            case "alipaySDKPay":
            case "weixinSDKPay":
            case "offlinePay":
                return outsidePay(service, in.get("orderId").getAsString());
            case "receiveSyncResult":
                if (!interactions.contains(in.get("interactId").getAsString())) {
                    return reply("cash25", "参数异常");
                }
                return in.has("transTime") ? reply("111", "等待转账到账") : reply;
            case "reSendBindCode":
                Card resent = card(member, in.get("cardId").getAsInt());
                if (resent == null) {
                    return reply("cash25", "参数异常");
                }
                sendCode(memberId, resent.mobile);
                reply.put("mobile", resent.mobile);
                return reply;
            case "setPayPassword":
                sendCode(memberId, in.get("mobile").getAsString());
                reply.put("uuid", UUID.randomUUID().toString());
                reply.put("mp", in.get("mobile").getAsString());
                return reply;
            case "verifyPayPwd4SMS":
                reply.put("passVerify", in.get("verifyCode").getAsString().equals(codes.get(memberId)));
                return reply;
            case "resetPayPwd4SMS":
                if (!in.get("verifyCode").getAsString().equals(codes.get(memberId))) {
                    return reply("channel121", "验证码错误");
                }
                codes.remove(memberId);
                member.payPassword = plain(memberId, in.get("newPayPassword").getAsString());
                reply.put("passVerify", true);
                return reply;
            case "checkPayPassword":
                return plain(memberId, in.get("payPassword").getAsString()).equals(member.payPassword) ? reply : reply("mb04", "支付密码错误");
            case "changePayPassword":
                if (!plain(memberId, in.get("oldPayPassword").getAsString()).equals(member.payPassword)) {
                    return reply("mb04", "原支付密码错误");
                }
                member.payPassword = plain(memberId, in.get("newPayPassword").getAsString());
                return reply;
            case "retrievePayPwd4SMS":
                sendCode(memberId, member.mobile);
                reply.put("uuid", UUID.randomUUID().toString());
                reply.put("mp", member.mobile);
                return reply;
            case "idCertification":
                String certNum = plain(memberId, in.get("certNumber").getAsString());
                if (!in.has("certName") || in.get("certName").getAsString().isEmpty() || certNum.isEmpty()) {
                    return reply("cash25", "参数异常");
                }
                member.certName = in.get("certName").getAsString();
                member.certNum = certNum;
                reply.put("idCertification", true);
                return reply;
            case "unbindCard":
                member.cards.remove(card(member, in.get("cardId").getAsInt()));
                return reply;
            case "queryFlow":
                reply.put("flows", flows(member, in));
                return reply;
        }
        return reply("cash25", "不支持的服务: " + service);
    }

    /** The member's flows between beginTime and endTime, newest first, page pageNum (from 1) of pageSize. */
    private static List<Flow> flows(Member member, JsonObject in) {
        List<Flow> flows = new ArrayList<>();
        for (Flow flow : member.flows) {
            if (flow.time >= in.get("beginTime").getAsLong() && flow.time <= in.get("endTime").getAsLong()) {
                flows.add(flow);
            }
        }
        flows.sort((a, b) -> Long.compare(b.time, a.time));
        int size = in.get("pageSize").getAsInt();
        int from = Math.min(flows.size(), (in.get("pageNum").getAsInt() - 1) * size);
        return flows.subList(from, Math.min(flows.size(), from + size));
    }

    /** The merchant's order from its own body (memberId, orderNo, amount, describe) with the tools to pay it; its orderNo again gives it anew, or cash44 once paid. */
    private Map<String, Object> createPayOrder(Member member, JsonObject in) {
        if (!in.has("orderNo") || !in.has("amount")) {
            return reply("cash25", "参数异常");
        }
        String orderNo = in.get("orderNo").getAsString();
        String orderId = orderNos.get(orderNo);
        if (paidOrders.contains(orderId)) {
            Map<String, Object> exists = reply("cash44", "订单已存在");
            exists.put("orderId", Integer.valueOf(orderId));
            return exists;
        }
        if (orderId == null) {
            orderId = String.valueOf(++lastId);
            orders.put(orderId, new BigDecimal(in.get("amount").getAsString()));
            orderNos.put(orderNo, orderId);
        }
        BigDecimal amount = orders.get(orderId);
        List<Map<String, Object>> tools = new ArrayList<>();
        tools.add(tool("balancePay", "余额支付", new ArrayList<>()));
        tools.add(tool("quickPay", "银行卡快捷支付", brands));
        tools.add(tool("alipaySDKPay", "支付宝支付", channel("支付宝")));
        tools.add(tool("weixinSDKPay", "微信支付", channel("微信")));
        tools.add(tool("offlinePay", "线下转账", channel("银行转账")));
        Map<String, Object> reply = reply("000", "成功");
        reply.put("orderId", Integer.valueOf(orderId));
        reply.put("orderStatusValue", "1");
        reply.put("orderAmount", amount);
        reply.put("orderDescribe", in.has("describe") ? in.get("describe").getAsString() : null);
        reply.put("payerBalance", member.balance);
        reply.put("cards", cards(member, "quickPay"));
        reply.put("tools", tools);
        return reply;
    }

    private static Map<String, Object> tool(String code, String name, Object brands) {
        Map<String, Object> tool = new HashMap<>();
        tool.put("code", code);
        tool.put("name", name);
        tool.put("brands", brands);
        return tool;
    }

    private static List<Map<String, Object>> channel(String name) {
        Map<String, Object> brand = new HashMap<>();
        brand.put("bankName", name);
        brand.put("enable", true);
        return Collections.singletonList(brand);
    }

    /** Hands the order to Alipay, WeChat or a bank transfer under a new interactId; only they could settle it, so it stays unpaid. */
    private Map<String, Object> outsidePay(String service, String orderId) {
        if (!orders.containsKey(orderId)) {
            return reply("cash25", "参数异常");
        }
        String interactId = String.valueOf(++lastId);
        interactions.add(interactId);
        Map<String, Object> reply = reply("000", "成功");
        reply.put("interactId", interactId);
        if ("alipaySDKPay".equals(service)) {
            reply.put("urlParam", "out_trade_no=" + orderId + "&total_fee=" + orders.get(orderId));
        } else if ("weixinSDKPay".equals(service)) {
            reply.put("appid", "wxqslmarket0001");
            reply.put("partnerid", "1900000109");
            reply.put("prepayid", "wx" + interactId);
            reply.put("noncestr", String.format("%08x", random.nextInt()));
            reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.put("package", "Sign=WXPay");
            reply.put("sign", md5(reply.get("prepayid") + "" + reply.get("noncestr") + reply.get("timestamp")));
        } else {
            reply = reply("111", "请转账至以下账户");
            reply.put("interactId", interactId);
            reply.put("paymentId", orderId);
            reply.put("componyName", "汇通支付结算中心");
            reply.put("accountNo", "6222020200112233445");
            reply.put("bankName", "工商银行");
            reply.put("deptName", "北京分行营业部");
            reply.put("proName", "北京");
            reply.put("cityName", "北京");
        }
        return reply;
    }

    private Map<String, Object> recharge(Member member, BigDecimal amount) {
        String orderId = String.valueOf(++lastId);
        orders.put(orderId, amount);
        List<Map<String, Object>> tools = new ArrayList<>();
        for (String[] tool : RECHARGE_TOOLS) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("code", tool[0]);
            entry.put("name", tool[1]);
            entry.put("brands", brands(tool[0]));
            tools.add(entry);
        }
        Map<String, Object> reply = reply("000", "成功");
        reply.put("orderId", lastId);
        reply.put("orderStatusValue", "1");
        reply.put("orderAmount", amount);
        reply.put("payerBalance", member.balance);
        reply.put("cards", cards(member, "quickPay"));
        reply.put("tools", tools);
        return reply;
    }

    /** Checks the pay password and asks for the SMS code it sends; the order stays unpaid. */
    private Map<String, Object> quickPay(String memberId, Member member, JsonObject in) {
        Card card = card(member, in.get("cardId").getAsInt());
        if (card == null || !orders.containsKey(in.get("orderId").getAsString())) {
            return reply("cash25", "参数异常");
        }
        if (!plain(memberId, in.get("payPassword").getAsString()).equals(member.payPassword)) {
            return reply("mb04", "支付密码错误");
        }
        Map<String, Object> reply = reply("111", "请输入短信验证码");
        reply.put("paymentId", in.get("orderId").getAsString());
        reply.put("mobile", card.mobile);
        sendCode(memberId, card.mobile);
        return reply;
    }

    private Map<String, Object> withdraw(String memberId, Member member, JsonObject in) {
        Card card = card(member, in.get("cardId").getAsInt());
        BigDecimal amount = new BigDecimal(in.get("amount").getAsString());
        if (card == null || !card.supportWithdraw) {
            return reply("cash25", "参数异常");
        }
        if (!plain(memberId, in.get("payPassword").getAsString()).equals(member.payPassword)) {
            return reply("mb04", "支付密码错误");
        }
        if (amount.compareTo(member.balance) > 0) {
            return reply("mb05", "余额不足");
        }
        member.balance = member.balance.subtract(amount);
        Flow flow = new Flow();
        flow.time = System.currentTimeMillis();
        flow.amount = amount.negate();
        flow.describe = "提现到" + card.bankName;
        flow.balance = member.balance;
        member.flows.add(flow);
        Map<String, Object> reply = reply("000", "提现申请已受理");
        reply.put("tradeId", ++lastId);
        reply.put("expectedTime", flow.time + 24 * 3600 * 1000L);
        reply.put("mobile", card.mobile);
        return reply;
    }

    private Map<String, Object> searchKabin(String cardNum) {
        for (JsonObject brand : brands("quickPay")) {
            for (JsonElement bin : brand.getAsJsonArray("bins")) {
                if (cardNum.startsWith(bin.getAsString())) {
                    Map<String, Object> reply = reply("000", "成功");
                    reply.put("bankName", brand.get("bankName").getAsString());
                    reply.put("cardType", "2".equals(brand.get("categoryCode").getAsString()) ? "credit" : "debit");
                    return reply;
                }
            }
        }
        return reply("channel118", "卡号和发卡行不匹配");
    }

    /** Adds the card as pending and sends its bind code to the given mobile. */
    private Map<String, Object> sendBindCode(String memberId, Member member, JsonObject in) {
        for (JsonObject brand : brands) {
            if (brand.get("id").getAsString().equals(in.get("brandId").getAsString())) {
                Card card = new Card();
                card.id = ++lastId;
                card.bankCode = brand.get("bankCode").getAsString();
                card.bankName = brand.get("bankName").getAsString();
                card.categoryCode = brand.get("categoryCode").getAsString();
                card.toolCode = brand.get("toolCode").getAsString();
                card.onceLimit = brand.get("onceLimit").getAsBigDecimal();
                card.cardNum = plain(memberId, in.get("cardNum").getAsString());
                card.mobile = in.get("mobile").getAsString();
                card.status = "cash80";
                card.supportWithdraw = "1".equals(card.categoryCode);
                card.brands.add(brand);
                member.cards.add(card);
                sendCode(memberId, card.mobile);
                Map<String, Object> reply = reply("000", "成功");
                reply.put("cardId", card.id);
                return reply;
            }
        }
        return reply("cash25", "参数异常");
    }

    private List<JsonObject> brands(String toolCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject brand : brands) {
            if (toolCode.equals(brand.get("toolCode").getAsString())) {
                found.add(brand);
            }
        }
        return found;
    }

    /** The member's cards of the tool: withdraw2card gives the enabled cards that can take a withdraw, no tool gives all. */
    private static List<Card> cards(Member member, String toolCode) {
        List<Card> cards = new ArrayList<>();
        for (Card card : member.cards) {
            if (toolCode == null || toolCode.equals(card.toolCode) || "withdraw2card".equals(toolCode) && card.supportWithdraw && card.enable) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static Card card(Member member, int cardId) {
        for (Card card : member.cards) {
            if (card.id == cardId) {
                return card;
            }
        }
        return null;
    }

    private void sendCode(String memberId, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(memberId, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    /** Undoes the SDK's DES (hex text, the member's cipherKey) on a sensitive field. */
    private String plain(String memberId, String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(cipherKeys.get(memberId).getBytes(StandardCharsets.UTF_8))));
            return new String(des.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    private static Map<String, Object> account(long id, int type, BigDecimal balance) {
        Map<String, Object> account = new HashMap<>();
        account.put("id", id);
        account.put("type", type);
        account.put("balance", balance);
        return account;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
