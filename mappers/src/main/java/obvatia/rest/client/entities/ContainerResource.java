package obvatia.rest.client.entities;

/**
 * The REST resource of a {@link obvatia.bl.delivery.Container}.
 */
public class ContainerResource extends IdentifiedResource
{
}
