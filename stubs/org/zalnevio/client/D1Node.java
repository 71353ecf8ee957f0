// Stand-in for the client library's node client: each call is a plain-text HTTP request to the node
// (the format that the coordinating-node stand-in, org.zalnevio.cn.CNodeServer, answers).
package org.zalnevio.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.zalnevio.service.exceptions.BaseException;
import org.zalnevio.service.exceptions.InvalidRequest;
import org.zalnevio.service.exceptions.InvalidToken;
import org.zalnevio.service.exceptions.NotAuthorized;
import org.zalnevio.service.exceptions.NotImplemented;
import org.zalnevio.service.exceptions.ServiceFailure;
import org.zalnevio.service.types.v1.Identifier;
import org.zalnevio.service.types.v1.ObjectInfo;
import org.zalnevio.service.types.v1.ObjectList;
import org.zalnevio.service.types.v1.Session;

public class D1Node {

	private final String nodeBaseServiceUrl;

	public D1Node(String nodeBaseServiceUrl) {
		this.nodeBaseServiceUrl = nodeBaseServiceUrl;
	}

	public D1Node(String nodeBaseServiceUrl, Session session) {
		this(nodeBaseServiceUrl);
	}

	public String getNodeBaseServiceUrl() {
		return nodeBaseServiceUrl;
	}

	/** Answers the node's total on its first line, then one "identifier TAB date" line an entry. */
	public ObjectList listObjects(Date fromDate, Date toDate, String formatId, Boolean replicaStatus,
			Integer start, Integer count)
	throws InvalidRequest, InvalidToken, NotAuthorized, NotImplemented, ServiceFailure {
		String query = "";
		if (fromDate != null) query += "&fromDate=" + fromDate.toInstant();
		if (toDate != null) query += "&toDate=" + toDate.toInstant();
		if (start != null) query += "&start=" + start;
		if (count != null) query += "&count=" + count;
		String[] lines = request("GET", "/object?" + query).split("\n");
		List<ObjectInfo> list = new ArrayList<ObjectInfo>();
		for (int i = 1; i < lines.length; i++)
			list.add(objectInfo(lines[i]));
		return new ObjectList(list, Integer.parseInt(lines[0]));
	}

	public ObjectInfo getSystemMetadata(Identifier pid) throws InvalidRequest, ServiceFailure {
		return objectInfo(request("GET", "/meta/" + encode(pid.getValue())).trim());
	}

	public Identifier generateIdentifier(Session session, String scheme, String fragment) throws BaseException {
		return new Identifier(request("POST", "/generate?scheme=" + encode(scheme) + "&fragment=" + encode(fragment)).trim());
	}

	public Identifier archive(Session session, Identifier pid) throws BaseException {
		return new Identifier(request("PUT", "/archive/" + encode(pid.getValue())).trim());
	}

	public Identifier delete(Session session, Identifier pid) throws BaseException {
		return new Identifier(request("DELETE", "/delete/" + encode(pid.getValue())).trim());
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	private static ObjectInfo objectInfo(String line) {
		String[] fields = line.split("\t");
		return new ObjectInfo(new Identifier(fields[0]), Date.from(Instant.parse(fields[1])));
	}

	private String request(String method, String path) throws InvalidRequest, ServiceFailure {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(nodeBaseServiceUrl + path).openConnection();
			connection.setRequestMethod(method);
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (status == 400)
				throw new InvalidRequest("400", body);
			if (status >= 300)
				throw new ServiceFailure(Integer.toString(status), body);
			return body;
		} catch (IOException | IllegalArgumentException e) {
			throw new ServiceFailure("0", e.toString());
		}
	}
}
