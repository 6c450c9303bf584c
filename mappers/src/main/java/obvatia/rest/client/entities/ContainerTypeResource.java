package obvatia.rest.client.entities;

/**
 * The REST resource of a {@link obvatia.bl.delivery.ContainerType}.
 */
public class ContainerTypeResource extends IdentifiedResource
{
}
