/*
 * Carries the identifier, code and name of an article job; it sets its own audit user so callers
 * need no extra step.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;

/**
 * Request to create an article (identifier unused) or to update the article of the identifier.
 */
public class ArticleRequestDto extends ByIdentifierRequestDto implements CodableByString,NamableByString {
	private String code;
	private String name;
	
	/**
	 * A null identifier is the create case; Update and UpdateOnly need the identifier of an
	 * existing row.
	 */
	public ArticleRequestDto(String identifier,String code,String name) {
		setIdentifier(identifier);
		// Without an audit user, the request validator refuses the job ("L'identifiant du
		// l'utilisateur est obligatoire").
		setAuditWho("exemple");
		this.code = code;
		this.name = name;
	}
	
	@Override
	public String getCode() {
		return code;
	}
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void setCode(String code) {
		this.code = code;
	}
	@Override
	public void setName(String name) {
		this.name = name;
	}
}
