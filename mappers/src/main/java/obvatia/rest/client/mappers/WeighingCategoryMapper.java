/*
 * Spring service carrying a weighing category by ID alone: an empty resource gets the ID, and a
 * category is built from it.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.WeighingCategory;
import obvatia.rest.client.entities.WeighingCategoryResource;

import org.springframework.stereotype.Service;

@Service
public class WeighingCategoryMapper extends IdentifiedMapper<WeighingCategoryResource, WeighingCategory>
{
    public WeighingCategoryMapper() {
        super(WeighingCategoryResource::new, WeighingCategory::new);
    }
}
