/*
 * Spring service that carries a container by its ID alone.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.Container;
import obvatia.rest.client.entities.ContainerResource;

import org.springframework.stereotype.Service;

@Service
public class ContainerMapper extends IdentifiedMapper<ContainerResource, Container>
{
    public ContainerMapper() {
        // Resources are built with no arguments and containers from an ID.
        super(ContainerResource::new, Container::new);
    }
}
