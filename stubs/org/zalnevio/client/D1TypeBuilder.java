// Stand-in for the client library's type builder.
package org.zalnevio.client;

import org.zalnevio.service.types.v1.Identifier;

public class D1TypeBuilder {

	public static Identifier buildIdentifier(String value) {
		return new Identifier(value);
	}
}
