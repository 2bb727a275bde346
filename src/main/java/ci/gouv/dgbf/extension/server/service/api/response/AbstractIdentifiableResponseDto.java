/*
 * Base response carrying an entity identifier and a text message, exposed through both the
 * identifier and the message interfaces.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.MessagableByString;

public abstract class AbstractIdentifiableResponseDto implements IdentifiableByString,MessagableByString {
	private String identifier;
	private String message;
	
	@Override
	public String getIdentifier() {
		return identifier;
	}
	public String getMessage() {
		return message;
	}
	
	@Override
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	@Override
	public void setMessage(String message) {
		this.message = message;
	}
}
