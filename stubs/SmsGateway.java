/*
 * Stand-in for the SMS web gateway that the app talks to (www.smsservice.example and
 * www.smsgateway.example, port 80), which can't be had here. It is a small HTTP server on
 * 127.0.0.1 that keeps the accounts it is started with, the messages it is sent and the HLR
 * lookups it is asked for, and works out its answers from them. stubs/hosts points both gateway
 * names at it (java -Djdk.net.hosts.file=stubs/hosts).
 *
 * Run: java stubs/SmsGateway.java USERNAME PASSWORD BALANCE [USERNAME PASSWORD BALANCE ...]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {

	/** The price of one SMS part of up to 160 characters. */
	public static final BigDecimal PRICE = new BigDecimal("0.05");
	/** How long after it is sent a message counts as delivered, or failed. */
	public static final Duration DELIVERY_TIME = Duration.ofSeconds(10);
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	/** Country code, country name and mobile country code of the numbers an HLR lookup knows. */
	private static final String[][] COUNTRIES = {
		{"30", "Greece", "202"}, {"44", "United Kingdom", "234"}, {"49", "Germany", "262"},
		{"380", "Ukraine", "255"}, {"1", "USA", "310"}};

	public static class Message {
		public long id;
		public String user, destination, sender, text;
		public LocalDateTime sent;
		public int parts;
		public BigDecimal charge;
	}

	/** The gateway's clock: a message's status moves on by it. */
	public Clock clock = Clock.systemDefaultZone();
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, BigDecimal> balances = new HashMap<>();
	private final List<Message> messages = new ArrayList<>();
	private final List<String[]> lookups = new ArrayList<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		SmsGateway gateway = new SmsGateway();
		for (int i = 0; i + 2 < args.length; i += 3) {
			gateway.account(args[i], args[i + 1], args[i + 2]);
		}
		gateway.start(80);
		System.out.println("SMS gateway stand-in listening on 127.0.0.1:80");
	}

	public synchronized SmsGateway account(String user, String password, String balance) {
		passwords.put(user, password);
		balances.put(user, new BigDecimal(balance));
		return this;
	}

	public synchronized BigDecimal balance(String user) {
		return balances.get(user);
	}

	public synchronized List<Message> messages() {
		return new ArrayList<>(messages);
	}

	public SmsGateway start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String path = exchange.getRequestURI().getPath();
		String answer;
		synchronized (this) {
			if (path.equals("/webservice/sms/sendSMSHTTP.php")) {
				answer = send(q);
			} else if (path.equals("/webservice/sms/mobile/mobilehelper.php")) {
				answer = helper(q);
			} else {
				answer = null;
			}
		}
		byte[] body = (answer == null ? "Not found" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String error(int code, String text) {
		return "RES: " + code + " - Error: " + text;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** Null for a known user with the right password, else the error answer. */
	private String refuse(Map<String, String> q) {
		if (empty(q.get("username"))) return error(102, "No username given");
		if (empty(q.get("password"))) return error(103, "No password given");
		if (!q.get("password").equals(passwords.get(q.get("username")))) return error(104, "Wrong credentials");
		return null;
	}

	private String helper(Map<String, String> q) {
		String operation = q.get("operation");
		if (empty(operation)) return error(101, "No operation given");
		String refused = refuse(q);
		if (refused != null) return refused;
		String user = q.get("username");
		switch (operation) {
		case "testcredentials":
			return "RES: 100 - OK";
		case "getbalance":
			return "RES: 100 - " + balances.get(user);
		case "getstatus":
			return status(user, q.get("smsID"));
		case "submitHLR":
			if (empty(q.get("destination"))) return error(108, "Empty destination");
			lookups.add(new String[] {user, q.get("destination")});
			return "OK:" + lookups.size();
		case "pollHLR":
			return poll(user, q.get("hlrID"));
		default:
			return error(107, "Invalid Operation");
		}
	}

	private String send(Map<String, String> q) {
		String refused = refuse(q);
		if (refused != null) return refused;
		if (empty(q.get("destination"))) return error(108, "Empty destination");
		String user = q.get("username");
		Message m = new Message();
		m.user = user;
		m.destination = q.get("destination");
		m.sender = q.get("sender");
		m.text = q.getOrDefault("message", "");
		m.parts = Math.max(1, (m.text.length() + 159) / 160);
		m.charge = PRICE.multiply(BigDecimal.valueOf(m.parts));
		if (balances.get(user).compareTo(m.charge) < 0) return error(110, "Not enough balance");
		balances.put(user, balances.get(user).subtract(m.charge));
		m.sent = LocalDateTime.now(clock);
		m.id = 1000 + messages.size() + 1;
		messages.add(m);
		return "OK ID:" + m.id;
	}

	private String status(String user, String smsID) {
		if (empty(smsID) || !smsID.matches("\\d+")) return error(105, "Invalid smsID value");
		Message m = null;
		for (Message each : messages) {
			if (String.valueOf(each.id).equals(smsID) && each.user.equals(user)) m = each;
		}
		if (m == null) return error(106, "Unknown smsID for this user");
		LocalDateTime done = m.sent.plus(DELIVERY_TIME);
		// This stub derives a message's status only from the time since it was sent and whether
		// the destination is 8 to 15 digits; a real SMS gateway gets delivery status from the
		// carrier's delivery reports.
		boolean arrived = !LocalDateTime.now(clock).isBefore(done);
		boolean phone = m.destination.matches("\\d{8,15}");
		String code = !arrived ? "32" : phone ? "2048" : "64";
		String words = !arrived ? "Sent" : phone ? "Delivered" : "Failed";
		return m.id + ":" + DATE.format(m.sent) + ":" + m.destination + ":" + (arrived && phone ? DATE.format(done) : "")
				+ ":" + code + ":" + m.parts + ":" + m.charge + ":" + words;
	}

	private String poll(String user, String hlrID) {
		if (empty(hlrID)) return error(109, "Empty HLR ID given");
		int index = hlrID.matches("\\d+") ? Integer.parseInt(hlrID) - 1 : -1;
		if (index < 0 || index >= lookups.size() || !lookups.get(index)[0].equals(user)) {
			return error(109, "Unknown HLR ID");
		}
		String number = lookups.get(index)[1];
		String status = "Invalid", networkCode = "", location = "", country = "", organisation = "",
				networkName = "", type = "", ported = "", description = "Invalid destination number";
		if (number.matches("\\d{8,15}")) {
			status = "Unknown";
			description = "Unknown country code";
			for (String[] c : COUNTRIES) {
				if (number.startsWith(c[0])) {
					// the first digit after the country code picks the network
					String mnc = "0" + number.charAt(c[0].length());
					status = "Live";
					networkCode = c[2] + mnc;
					location = "Home network";
					country = c[1];
					networkName = c[1] + " Mobile " + mnc;
					organisation = networkName + " Operator";
					type = "GSM";
					ported = "No";
					description = "No error";
					break;
				}
			}
		}
		return "OK: Number:" + number + " Status:" + status + " NetworkCode:" + networkCode + " Location:" + location
				+ " CountryName:" + country + " Organisation:" + organisation + " NetworkName:" + networkName
				+ " NetworkType:" + type + " Ported:" + ported + " PortedFrom:" + " ErrorDescription:" + description;
	}
}
