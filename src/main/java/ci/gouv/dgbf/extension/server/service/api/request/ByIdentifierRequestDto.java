/*
 * Request naming one entity by its string identifier; as an audited request, its auditWho also
 * reaches the audit.
 */
package ci.gouv.dgbf.extension.server.service.api.request;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;

public class ByIdentifierRequestDto extends AbstractAuditedRequestJsonDto implements IdentifiableByString {
	private String identifier;
	
	@Override
	public String getIdentifier() {
		return identifier;
	}
	
	@Override
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
