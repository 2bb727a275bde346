/*
 * Article persistence, with the generic identifiable and codable queries from its base.
 */
package ci.gouv.dgbf.extension.example;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiableCodablePersistence;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ArticlePersistence extends AbstractIdentifiableCodablePersistence<Article> {

	public ArticlePersistence() {
		// Gives the base the entity class its queries target.
		super(Article.class);
	}
}
