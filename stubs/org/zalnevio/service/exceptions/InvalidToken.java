// Stand-in for the client library's InvalidToken exception.
package org.zalnevio.service.exceptions;

public class InvalidToken extends BaseException {

	public InvalidToken(String detailCode, String description) {
		super(detailCode, description);
	}
}
