/*
 * Counts entities through a dynamic query built from the request filter, inside the count-only
 * base flow of validate, audit, count and log. Subclasses supply the query through getDynamicQuery
 * and the persistence whose name fills the audit and log texts set after injection.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters.ResultMode;
import ci.gouv.dgbf.extension.server.service.api.request.CountRequestDto;

import jakarta.annotation.PostConstruct;

public abstract class AbstractIdentifiableCountBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,Q extends AbstractDynamicQuery<I>>
		extends AbstractIdentifiableCountOnlyBusiness<CountRequestDto,I,P> {

	@Override
	protected long doCount(CountRequestDto request) {
		// Fresh parameters are built on each call, carrying only the COUNT mode and the request
		// filter; no projection or page is set because only a number comes back.
		DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
		parameters.setResultMode(ResultMode.COUNT);
		parameters.setFilter(request.getFilter());
		return getDynamicQuery().count(parameters);
	}
	
	protected abstract Q getDynamicQuery();
	
	@Override
	@PostConstruct
	void postConstruct() {
		// Runs after injection because getPersistence must already be available; the participle
		// "obtenu" is used as is, with no gender agreement, unlike the read businesses.
		functionality = String.format("Obtention nombre %s",getPersistence().getName());
		message = String.format("nombre %s a été %s",getPersistence().getName(),"obtenu");
	}
}
