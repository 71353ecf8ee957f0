// Stand-in for the client library's Identifier type.
package org.zalnevio.service.types.v1;

public class Identifier {

	private final String value;

	public Identifier(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
