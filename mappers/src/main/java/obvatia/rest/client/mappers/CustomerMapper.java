/*
 * Spring service carrying a customer by ID alone, rebuilt with the one-long constructor.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.customer.Customer;
import obvatia.rest.client.entities.CustomerResource;

import org.springframework.stereotype.Service;

@Service
public class CustomerMapper extends IdentifiedMapper<CustomerResource, Customer>
{
    public CustomerMapper() {
        super(CustomerResource::new, Customer::new);
    }
}
