/*
 * Spring service that carries a department by its ID, building a new Department from that ID.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.plant.Department;
import obvatia.rest.client.entities.DepartmentResource;

import org.springframework.stereotype.Service;

@Service
public class DepartmentMapper extends IdentifiedMapper<DepartmentResource, Department>
{
    public DepartmentMapper() {
        super(DepartmentResource::new, Department::new);
    }
}
