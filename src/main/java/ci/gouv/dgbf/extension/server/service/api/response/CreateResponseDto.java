/*
 * The response of a create job, carrying what the identifiable response base holds.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

public class CreateResponseDto extends AbstractIdentifiableResponseDto {

}
