package org.zalnevio.client.audit;

/**
 * CN client whose archive, delete and identifier generation are refused by D1NodeAuditingWrapper.
 */
public class AuditCNode extends D1NodeAuditingWrapper {

    public AuditCNode(String nodeBaseServiceUrl) {
        super(nodeBaseServiceUrl);
    }
}
