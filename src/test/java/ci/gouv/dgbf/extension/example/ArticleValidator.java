/*
 * Validates article writes: the codable base checks the code and identifier against
 * ArticlePersistence, and NamableValidator adds the name check.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCodableValidator;
import ci.gouv.dgbf.extension.server.business.NamableValidator;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ArticleValidator extends AbstractIdentifiableCodableValidator<Article> implements NamableValidator<Article> {

	/**
	 * Lets the base look up codes and identifiers, which the tests rely on to refuse a taken code
	 * or an unknown identifier.
	 */
	@Inject ArticlePersistence persistence;
	
	@Override
	protected ArticlePersistence getPersistence() {
		return persistence;
	}
}
