/*
 * Spring service that maps a distribution point to a resource holding only its ID, and maps back
 * by constructing one from that ID.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.DistributionPoint;
import obvatia.rest.client.entities.DistributionPointResource;

import org.springframework.stereotype.Service;

@Service
public class DistributionPointMapper extends IdentifiedMapper<DistributionPointResource, DistributionPoint>
{
    public DistributionPointMapper() {
        super(DistributionPointResource::new, DistributionPoint::new);
    }
}
