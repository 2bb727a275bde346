/*
 * Translates article filter criteria into JPQL conditions on the alias t, for the count and read
 * jobs.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ArticleDynamicQuery extends AbstractDynamicQuery<Article> {

	@Inject ArticlePersistence persistence;
	
	@Override
	protected String getCondition(String criteria) {
		// "code" is an exact match; "nom" wraps its value in %, so nom=Stylo matches "Stylo bleu"
		// and "Stylo rouge"; any other name goes to the base class.
		return switch (criteria) {
			case "code" -> "t.code = :code";
			case "nom" -> "t.name LIKE CONCAT('%', :nom, '%')";
			default -> super.getCondition(criteria);
		};
	}
	
	@Override
	protected ArticlePersistence getPersistence() {
		return persistence;
	}
}
