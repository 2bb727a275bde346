/*
 * The article as returned by the read jobs: the identifier from the base plus code and name,
 * filled by ArticleMapper.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;

public class ArticleDto extends AbstractIdentifiableDto {
	private String code;
	private String name;
	
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Formats as identifier(code=..., nom=...), e.g. "abc(code=O01, nom=Compas)", which the tests
	 * compare whole.
	 */
	@Override
	public String toString() {
		return String.format("%s(code=%s, nom=%s)", getIdentifier(),code,name);
	}
}
