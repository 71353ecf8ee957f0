// Stand-in for the client library's Session type; no caller reads anything from it.
package org.zalnevio.service.types.v1;

public class Session {
}
