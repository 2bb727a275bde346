/*
 * A general response for one identified item, built on the identifiable response base.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

public class IdentifiableResponseDto extends AbstractIdentifiableResponseDto {

}
