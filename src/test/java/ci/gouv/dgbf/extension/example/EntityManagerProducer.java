package ci.gouv.dgbf.extension.example;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Disposes;
import jakarta.enterprise.inject.Produces;
import jakarta.persistence.EntityManager;
import jakarta.persistence.Persistence;

/**
 * The host's part: the entity manager of the unit of META-INF/persistence.xml, as a Jakarta EE container would inject it.
 */
@Dependent
public class EntityManagerProducer {

	/**
	 * A single application-scoped manager is shared by every bean, so persistence and
	 * TransactionalInterceptor work in the same transaction.
	 */
	@Produces
	@ApplicationScoped
	EntityManager produce() {
		return Persistence.createEntityManagerFactory("example").createEntityManager();
	}
	
	/**
	 * Closing the factory when the container shuts down ends the persistence unit opened in
	 * produce.
	 */
	void close(@Disposes EntityManager entityManager) {
		entityManager.getEntityManagerFactory().close();
	}
}
