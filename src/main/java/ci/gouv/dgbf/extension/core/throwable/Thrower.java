/*
 * Turns a non-empty list of messages into one thrown runtime exception whose message joins them
 * all, and returns quietly when the list is empty.
 */
package ci.gouv.dgbf.extension.core.throwable;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.StringList;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class Thrower {

	@Inject ClassHelper classHelper;
	
	public void doThrow(StringList messages,Class<? extends RuntimeException> exceptionClass,String separator) {
		if(messages.isEmpty())
			return;
		// A null separator falls back to a comma and space, so the messages a and b give "a, b".
		String message = String.join(separator == null ? ", " : separator, messages);
		throw classHelper.instantiate(exceptionClass, new Class<?>[] {String.class}, new Object[] {message});
	}
}
