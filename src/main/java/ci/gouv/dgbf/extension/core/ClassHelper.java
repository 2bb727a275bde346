/*
 * Creates an instance of a class through the declared constructor matching the given parameter
 * types, and rethrows any reflective failure as an IllegalStateException.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ClassHelper {

	public <T> T instantiate(Class<T> aClass,Class<?>[] parameterTypes,Object[] arguments) {
		try {
			return aClass.getDeclaredConstructor(parameterTypes).newInstance(arguments);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(String.format("Impossible d'instancier %s",aClass), exception);
		}
	}
}
