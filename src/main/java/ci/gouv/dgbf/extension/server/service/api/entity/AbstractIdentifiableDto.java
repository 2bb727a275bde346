/*
 * Base transfer object carrying an entity's string identifier.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

public abstract class AbstractIdentifiableDto {
	private String identifier;
	
	public String getIdentifier() {
		return identifier;
	}
	
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
