/*
 * Reads a page of entities matching a request filter through a dynamic query, inside the read-many
 * flow that maps them into a paged response of the class given to the constructor. Two queries are
 * built from the same request: one in COLLECTION mode with projection, filter and page, and one in
 * COUNT mode without the page. This lets the response report the total number of matches alongside
 * the page.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.persistence.query.AbstractDynamicQuery;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters;
import ci.gouv.dgbf.extension.server.persistence.query.DynamicQueryParameters.ResultMode;
import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetManyRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractGetByPageResponseDto;

import jakarta.annotation.PostConstruct;

import java.util.List;

public abstract class AbstractIdentifiableReadManyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,Q extends AbstractDynamicQuery<I>
	,D extends AbstractIdentifiableDto,M extends IdentifiableMapper<I,D>,O extends AbstractGetByPageResponseDto<D>>
	extends AbstractIdentifiableReadManyOnlyBusiness<I,P,D,M,GetManyRequestDto,O> {

	protected AbstractIdentifiableReadManyBusiness(Class<O> responseClass) {
		super(responseClass);
	}
	
	@Override
	protected List<I> doRead(GetManyRequestDto request, Audit audit) {
		// Fresh parameters are built on each call, so the read and count queries never share
		// state.
		DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
		parameters.setResultMode(ResultMode.COLLECTION);
		parameters.setProjection(request.getProjection());
		parameters.setFilter(request.getFilter());
		// Only this query gets the page; the count below leaves it out so its total covers every
		// match of the filter.
		parameters.setPage(request.getPage());
		return getDynamicQuery().getMany(parameters);
	}
	
	@Override
	protected Long count(GetManyRequestDto request) {
		// Uses the same filter as doRead so the total and the page describe the same set of
		// entities.
		DynamicQueryParameters<I> parameters = new DynamicQueryParameters<>();
		parameters.setResultMode(ResultMode.COUNT);
		parameters.setProjection(request.getProjection());
		parameters.setFilter(request.getFilter());
		return getDynamicQuery().count(parameters);
	}
	
	@Override
	@PostConstruct
	void postConstruct() {
		functionality = String.format("Obtention %s",getPersistence().getPluralName());
		// The trailing "s" after the conjugated participle makes it plural to agree with the
		// plural name.
		message = String.format("%s ont été %ss", getPersistence().getPluralName()
				,conjugate("obtenu", getPersistence().isMasculine()));
	}
	
	protected abstract Q getDynamicQuery();
}
