/*
 * Shares one zero-length Object array as a reusable empty argument list.
 */
package ci.gouv.dgbf.extension.core;

public interface Constant {

	Object[] EMPTY_OBJECT_ARRAY = new Object[0];
}
