/*
 * Converts an Article into an ArticleDto for the read jobs, field by field.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.IdentifiableMapper;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ArticleMapper implements IdentifiableMapper<Article,ArticleDto> {

	@Override
	public ArticleDto map(Article article) {
		// Builds a fresh DTO each call and copies the identifier, code and name.
		ArticleDto dto = new ArticleDto();
		dto.setIdentifier(article.getIdentifier());
		dto.setCode(article.getCode());
		dto.setName(article.getName());
		return dto;
	}
}
