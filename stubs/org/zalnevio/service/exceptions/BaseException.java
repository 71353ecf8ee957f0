// Stand-in for the client library's exception base: a detail code and a description.
package org.zalnevio.service.exceptions;

public class BaseException extends Exception {

	private final String detailCode;

	public BaseException(String detailCode, String description) {
		super(description);
		this.detailCode = detailCode;
	}

	public String getDescription() {
		return getMessage();
	}
}
