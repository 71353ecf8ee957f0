// Stand-in for the client library's NotImplemented exception.
package org.zalnevio.service.exceptions;

public class NotImplemented extends BaseException {

	public NotImplemented(String detailCode, String description) {
		super(detailCode, description);
	}
}
