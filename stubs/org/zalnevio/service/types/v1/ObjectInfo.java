// Stand-in for the client library's ObjectInfo type: an identifier and the date its system metadata was modified.
package org.zalnevio.service.types.v1;

import java.util.Date;

public class ObjectInfo {

	private final Identifier identifier;
	private final Date dateSysMetadataModified;

	public ObjectInfo(Identifier identifier, Date dateSysMetadataModified) {
		this.identifier = identifier;
		this.dateSysMetadataModified = dateSysMetadataModified;
	}

	public Identifier getIdentifier() {
		return identifier;
	}

	public Date getDateSysMetadataModified() {
		return dateSysMetadataModified;
	}
}
