// Stand-in for the client library's InvalidRequest exception.
package org.zalnevio.service.exceptions;

public class InvalidRequest extends BaseException {

	public InvalidRequest(String detailCode, String description) {
		super(detailCode, description);
	}
}
