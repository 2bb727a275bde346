/*
 * Turns a Filter into a JPQL condition and delegates to the persistence read and count, passing
 * the filter itself as the named-parameter map, so each criterion name must also be the parameter
 * name in its condition. getOne reads through getMany and rejects more than one match. Subclasses
 * extend getCondition for their own criteria.
 */
package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.core.Filter;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.persistence.NonUniqueResultException;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads by filter. Each criterion of the filter is a named condition on the alias t, bound to the parameter of its name.
 */
public abstract class AbstractDynamicQuery<I extends AbstractIdentifiable> {

	public I getOne(DynamicQueryParameters<I> parameters) {
		List<I> instances = getMany(parameters);
		// All matches are read, not just two, so the error can report how many there are; any page
		// in the parameters still applies.
		if(instances.size() > 1)
			throw new NonUniqueResultException(String.format("%s éléments correspondent au filtre %s", instances.size(),parameters.getFilter()));
		return instances.isEmpty() ? null : instances.get(0);
	}
	
	public List<I> getMany(DynamicQueryParameters<I> parameters) {
		return getPersistence().read(formatCondition(parameters.getFilter()), parameters.getFilter(), parameters.getProjection(), parameters.getPage());
	}
	
	public Long count(DynamicQueryParameters<I> parameters) {
		return getPersistence().count(formatCondition(parameters.getFilter()), parameters.getFilter());
	}
	
	String formatCondition(Filter filter) {
		// A null or empty filter gives no WHERE clause, so every row matches.
		if(filter == null || filter.isEmpty())
			return null;
		// Conditions are joined with AND in the filter's insertion order; the criterion
		// identifiant gives t.identifier = :identifiant.
		return filter.keySet().stream().map(this::getCondition).collect(Collectors.joining(" AND "));
	}
	
	protected String getCondition(String criteria) {
		if("identifiant".equals(criteria))
			return "t.identifier = :identifiant";
		// An unknown criterion fails at once instead of being silently ignored.
		throw new IllegalArgumentException(String.format("Critère de filtre inconnu : %s", criteria));
	}
	
	protected abstract AbstractIdentifiablePersistence<I> getPersistence();
}
