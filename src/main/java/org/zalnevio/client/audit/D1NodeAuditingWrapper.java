/*
 * Node client that inherits all of the parent's behaviour but refuses identifier generation,
 * archiving and deletion. Each of these overrides throws NotImplemented with code "411" instead of
 * doing the work, so audit code built on this class cannot create identifiers or change objects
 * through these calls.
 */
package org.zalnevio.client.audit;

import org.zalnevio.client.D1Node;
import org.zalnevio.service.exceptions.NotImplemented;
import org.zalnevio.service.types.v1.Identifier;
import org.zalnevio.service.types.v1.Session;

public class D1NodeAuditingWrapper extends D1Node {
 
    
    public D1NodeAuditingWrapper(String nodeBaseServiceUrl) {
        super(nodeBaseServiceUrl);
    }

    public D1NodeAuditingWrapper(String nodeBaseServiceUrl, Session session) {
        super(nodeBaseServiceUrl, session);
    }

    /**
     * The session and arguments are ignored; the exception is thrown before any use of the node.
     */
    @Override
	public Identifier generateIdentifier(Session session, String scheme,
			String fragment) throws NotImplemented  {
    	throw new NotImplemented("411","this method is blocked by the auditingWrapper");
		
	}

	@Override
	public Identifier archive(Session s, Identifier pid) throws NotImplemented  {
    	throw new NotImplemented("411","this method is blocked by the auditingWrapper");
	}

	@Override
	public Identifier delete(Session s, Identifier pid) throws NotImplemented  {
    	throw new NotImplemented("411","this method is blocked by the auditingWrapper");
	}
	
	

    
}
