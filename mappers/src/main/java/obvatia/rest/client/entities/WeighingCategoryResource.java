package obvatia.rest.client.entities;

/**
 * The REST resource of a {@link obvatia.bl.delivery.WeighingCategory}.
 */
public class WeighingCategoryResource extends IdentifiedResource
{
}
