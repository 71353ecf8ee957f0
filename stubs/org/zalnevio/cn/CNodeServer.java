// Stand-in for a coordinating node: serves the object listing and system metadata of the objects
// in a file ("identifier TAB ISO-8601 date" a line) as plain text, on localhost only.
// Usage: java -cp target/classes org.zalnevio.cn.CNodeServer PORT OBJECTS_FILE
package org.zalnevio.cn;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.zalnevio.service.types.v1.Identifier;
import org.zalnevio.service.types.v1.ObjectInfo;

public class CNodeServer {

	public static void main(String[] args) throws IOException {
		System.out.println(start(Integer.parseInt(args[0]), Files.readAllLines(Path.of(args[1]))));
	}

	/** Starts the node on the port (0 for a free one) with the objects' lines; returns its base URL. */
	public static String start(int port, List<String> lines) throws IOException {
		List<ObjectInfo> objects = new ArrayList<ObjectInfo>();
		for (String line : lines) {
			String[] fields = line.split("\t");
			objects.add(new ObjectInfo(new Identifier(fields[0]), Date.from(Instant.parse(fields[1].trim()))));
		}
		objects.sort(Comparator.comparing(ObjectInfo::getDateSysMetadataModified));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/cn/object", exchange -> answer(exchange, () -> list(objects, exchange)));
		server.createContext("/cn/meta/", exchange -> answer(exchange, () -> meta(objects, exchange)));
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/cn";
	}

	private static String line(ObjectInfo info) {
		return info.getIdentifier().getValue() + "\t" + info.getDateSysMetadataModified().toInstant() + "\n";
	}

	private static String param(HttpExchange exchange, String name, Object otherwise) {
		Matcher matcher = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(exchange.getRequestURI().getQuery() + "");
		return matcher.find() ? matcher.group(2) : otherwise.toString();
	}

	/** The total of the objects modified in [fromDate, toDate), then the page from start of at most count. */
	private static String list(List<ObjectInfo> objects, HttpExchange exchange) {
		Instant from = Instant.parse(param(exchange, "fromDate", Instant.MIN));
		Instant to = Instant.parse(param(exchange, "toDate", Instant.MAX));
		List<ObjectInfo> matching = objects.stream().filter(info -> !info.getDateSysMetadataModified().toInstant().isBefore(from)
				&& info.getDateSysMetadataModified().toInstant().isBefore(to)).collect(Collectors.toList());
		return matching.size() + "\n" + matching.stream().skip(Long.parseLong(param(exchange, "start", 0)))
				.limit(Long.parseLong(param(exchange, "count", Long.MAX_VALUE))).map(CNodeServer::line).collect(Collectors.joining());
	}

	private static String meta(List<ObjectInfo> objects, HttpExchange exchange) {
		String pid = exchange.getRequestURI().getPath().substring("/cn/meta/".length());
		return objects.stream().filter(info -> info.getIdentifier().getValue().equals(pid)).map(CNodeServer::line).findFirst()
				.orElseThrow(() -> new NoSuchElementException("no object with identifier " + pid));
	}

	/** Answers 404 for an unknown identifier, 400 for a query it can't read, and logs the request. */
	private static void answer(HttpExchange exchange, Supplier<String> body) throws IOException {
		int status = 200;
		String text;
		try {
			text = body.get();
		} catch (RuntimeException e) {
			status = e instanceof NoSuchElementException ? 404 : 400;
			text = e.toString();
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
	}
}
