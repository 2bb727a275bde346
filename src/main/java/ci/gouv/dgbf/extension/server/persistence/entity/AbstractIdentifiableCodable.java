/*
 * Adds a persistent string code to the identifier-keyed base entity; this is the field that code
 * existence counts query as t.code.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;

import jakarta.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class AbstractIdentifiableCodable extends AbstractIdentifiable implements CodableByString {

	protected String code;
	
	@Override
	public String getCode() {
		return code;
	}
	
	@Override
	public void setCode(String code) {
		this.code = code;
	}
}
