package obvatia.rest.client.entities;

/**
 * The REST resource of a {@link obvatia.bl.customer.Customer}.
 */
public class CustomerResource extends IdentifiedResource
{
}
