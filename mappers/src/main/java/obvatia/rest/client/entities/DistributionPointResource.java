package obvatia.rest.client.entities;

/**
 * The REST resource of a {@link obvatia.bl.delivery.DistributionPoint}.
 */
public class DistributionPointResource extends IdentifiedResource
{
}
