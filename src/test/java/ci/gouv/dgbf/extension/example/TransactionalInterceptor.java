/*
 * Wraps each call to a method annotated Transactional in a resource-local transaction on the
 * shared entity manager. It commits on success and rolls back on any exception.
 */
package ci.gouv.dgbf.extension.example;

import jakarta.annotation.Priority;
import jakarta.inject.Inject;
import jakarta.interceptor.AroundInvoke;
import jakarta.interceptor.Interceptor;
import jakarta.interceptor.InvocationContext;
import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityTransaction;
import jakarta.transaction.Transactional;

/**
 * The host's part: runs a method annotated {@link Transactional} in a resource-local transaction, joining the active one.
 */
@Transactional
@Interceptor
@Priority(Interceptor.Priority.PLATFORM_BEFORE + 200)
public class TransactionalInterceptor {

	@Inject EntityManager entityManager;
	
	@AroundInvoke
	Object transact(InvocationContext context) throws Exception {
		EntityTransaction transaction = entityManager.getTransaction();
		// A nested transactional call joins the outer transaction; only the outermost call commits
		// or rolls back.
		if(transaction.isActive())
			return context.proceed();
		transaction.begin();
		try {
			Object result = context.proceed();
			transaction.commit();
			return result;
		} catch (Exception exception) {
			// Checked first because a failed commit can leave the transaction inactive, and
			// rollback on an inactive transaction throws.
			if(transaction.isActive())
				transaction.rollback();
			// Rethrows the original exception so callers, such as the tests expecting validation
			// errors, see it unchanged.
			throw exception;
		}
	}
}
