// Stand-in for the client library's NotAuthorized exception.
package org.zalnevio.service.exceptions;

public class NotAuthorized extends BaseException {

	public NotAuthorized(String detailCode, String description) {
		super(detailCode, description);
	}
}
