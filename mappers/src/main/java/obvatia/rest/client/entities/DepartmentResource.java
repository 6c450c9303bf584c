package obvatia.rest.client.entities;

/**
 * The REST resource of a {@link obvatia.bl.plant.Department}.
 */
public class DepartmentResource extends IdentifiedResource
{
}
