/*
 * Spring service mapping a container type to a resource holding only its ID, and rebuilding it
 * from that ID.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.ContainerType;
import obvatia.rest.client.entities.ContainerTypeResource;

import org.springframework.stereotype.Service;

@Service
public class ContainerTypeMapper extends IdentifiedMapper<ContainerTypeResource, ContainerType>
{
    public ContainerTypeMapper() {
        super(ContainerTypeResource::new, ContainerType::new);
    }
}
