// Stand-in for the client library's ServiceFailure exception.
package org.zalnevio.service.exceptions;

public class ServiceFailure extends BaseException {

	public ServiceFailure(String detailCode, String description) {
		super(detailCode, description);
	}
}
