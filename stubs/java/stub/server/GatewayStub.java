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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The gateway: wallets of the members in stubs/market-data.json, kept in memory and checked against each request's partner and sign. */
public class GatewayStub extends StubServer {

    /** One member's wallet; a null certName means not certified, a null payPassword means none set. */
    public static class Member {
        public String certName;
        public String certNum;
        public String payPassword;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        long accountId;
    }

    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, String> signatureKeys = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();

    public static GatewayStub start(int port) throws IOException {
        GatewayStub stub = new GatewayStub();
        for (JsonElement item : readData().getAsJsonArray("members")) {
            JsonObject entry = item.getAsJsonObject();
            JsonObject keys = entry.getAsJsonObject("workingKey");
            String memberId = keys.get("yjyMemberId").getAsString();
            String signatureKey = keys.get("signatureKey").getAsString();
            Member member = entry.has("wallet") ? GSON.fromJson(entry.get("wallet"), Member.class) : new Member();
            member.accountId = (stub.members.size() + 1) * 10L;
            stub.members.put(memberId, member);
            stub.signatureKeys.put(memberId, signatureKey);
            stub.signatureKeys.put(keys.get("partnerId").getAsString(), signatureKey);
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
        Member member = in.has("memberId") ? members.get(in.get("memberId").getAsString()) : null;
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
        }
        return reply("cash25", "不支持的服务: " + service);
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
