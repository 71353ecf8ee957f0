// Stand-in for the client library's coordinating-node client.
package org.zalnevio.client;

public class CNode extends D1Node {

	public CNode(String nodeBaseServiceUrl) {
		super(nodeBaseServiceUrl);
	}
}
