/*
 * Provides JPA create, update, delete and reads for one entity class, building JPQL with the alias
 * t. Reads go through read and count, which share formatQuery to build SELECT ... FROM Entity t
 * with an optional WHERE, and prepare to bind named parameters and paging. With a projection, only
 * the listed fields plus the identifier are selected as tuples and copied into fresh entities made
 * through ClassHelper, so every other field keeps its default value. Writes run in transactions on
 * the injected entity manager.
 */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.Page;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.Tuple;
import jakarta.persistence.TypedQuery;
import jakarta.persistence.metamodel.EntityType;
import jakarta.transaction.Transactional;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractIdentifiablePersistence<I extends AbstractIdentifiable> {

	@Inject
	protected EntityManager entityManager;
	
	@Inject
	protected ClassHelper classHelper;
	
	private final Class<I> entityClass;
	
	protected AbstractIdentifiablePersistence(Class<I> entityClass) {
		this.entityClass = entityClass;
	}
	
	public Class<I> getEntityClass() {
		return entityClass;
	}
	
	public String getName() {
		return entityClass.getSimpleName();
	}
	
	public String getPluralName() {
		// Appends a plain s to the simple class name, so an entity class Order gives Orders.
		return getName() + "s";
	}
	
	public boolean isMasculine() {
		return true;
	}
	
	@Transactional
	public void create(I identifiable) {
		entityManager.persist(identifiable);
	}
	
	@Transactional
	public void update(I identifiable) {
		entityManager.merge(identifiable);
	}
	
	@Transactional
	public void delete(I identifiable) {
		// remove accepts only managed entities, so a detached one is merged first and the managed
		// copy is removed.
		entityManager.remove(entityManager.contains(identifiable) ? identifiable : entityManager.merge(identifiable));
	}
	
	public I getByIdentifier(String identifier) {
		// find looks up by primary key and returns null when no row exists.
		return entityManager.find(entityClass, identifier);
	}
	
	public List<I> getByIdentifiers(Collection<String> identifiers,List<String> projection,Page page) {
		return read("t.identifier IN :identifiants", Map.of("identifiants", identifiers), projection, page);
	}
	
	public Long countByIdentifiers(Collection<String> identifiers) {
		return count("t.identifier IN :identifiants", Map.of("identifiants", identifiers));
	}
	
	/**
	 * Reads the instances matching the condition, in the order of their identifiers.
	 * 
	 * @param condition JPQL condition on the alias t, null for all
	 * @param projection names of the fields to read, null or empty for all
	 * @param page rows to read, null for all
	 */
	public List<I> read(String condition,Map<String,?> parameters,List<String> projection,Page page) {
		// No projection means whole entities are read, ordered by identifier.
		if(projection == null || projection.isEmpty())
			return prepare(entityManager.createQuery(formatQuery("t", condition) + " ORDER BY t.identifier", entityClass), parameters, page).getResultList();
		EntityType<I> type = entityManager.getMetamodel().entity(entityClass);
		// The identifier is put first and duplicates are dropped, so the projection [code,
		// identifier] selects identifier then code.
		List<Field> fields = Stream.concat(Stream.of("identifier"), projection.stream()).distinct()
				.map(name -> (Field) type.getAttribute(name).getJavaMember()).toList();
		// Access is opened because the fields are set by reflection from outside their declaring
		// classes.
		fields.forEach(field -> field.setAccessible(true));
		String select = fields.stream().map(field -> "t." + field.getName()).collect(Collectors.joining(", "));
		// Tuple positions follow the order of the select list, which is the order of fields.
		return prepare(entityManager.createQuery(formatQuery(select, condition) + " ORDER BY t.identifier", Tuple.class), parameters, page)
				.getResultStream().map(tuple -> instantiate(fields, tuple)).toList();
	}
	
	public Long count(String condition,Map<String,?> parameters) {
		// No page is passed, so a count always covers every matching row.
		return prepare(entityManager.createQuery(formatQuery("COUNT(t)", condition), Long.class), parameters, null).getSingleResult();
	}
	
	String formatQuery(String select,String condition) {
		// Uses the metamodel entity name, which JPQL needs in FROM, rather than the Java class
		// name.
		String query = String.format("SELECT %s FROM %s t", select,entityManager.getMetamodel().entity(entityClass).getName());
		return condition == null ? query : query + " WHERE " + condition;
	}
	
	<T> TypedQuery<T> prepare(TypedQuery<T> query,Map<String,?> parameters,Page page) {
		if(parameters != null)
			parameters.forEach(query::setParameter);
		if(page != null)
			query.setFirstResult(page.getFirst()).setMaxResults(page.getSize());
		return query;
	}
	
	I instantiate(List<Field> fields,Tuple tuple) {
		I instance = classHelper.instantiate(entityClass, null, null);
		try {
			// Index i of the tuple holds the value for field i, because both come from the same
			// ordered list.
			for(int index = 0; index < fields.size(); index++) {
				fields.get(index).set(instance, tuple.get(index));
			}
		} catch (IllegalAccessException exception) {
			throw new IllegalStateException(exception);
		}
		return instance;
	}
}
