/*
 * Maps an article as a JPA entity. The codable, identifiable base supplies the identifier, code
 * and audit, and this class adds a name through the naming interface.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodable;

import jakarta.persistence.Entity;

@Entity
public class Article extends AbstractIdentifiableCodable implements NamableByString {

	private String name;
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void setName(String name) {
		this.name = name;
	}
}
