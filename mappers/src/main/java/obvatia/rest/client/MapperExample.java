/*
 * Builds a weighing transaction from six command-line values and the current time, then maps it to
 * its REST resource with the mapper that a Spring context over the mappers package provides. It
 * then maps that resource onto a new transaction with the same ID. Both objects are printed
 * property by property, so what the mapping carries and what it drops can be compared.
 */
package obvatia.rest.client;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Timestamp;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.WeighingTransaction;
import obvatia.rest.client.entities.WeighingTransactionResource;
import obvatia.rest.client.mappers.WeighingTransactionMapper;

/**
 * Maps a weighing transaction built from the command line (ID, parent ID, customer ID, container
 * ID, gross and tare weight) to its REST resource and back, through the mappers Spring wires.
 */
public class MapperExample
{
    public static void main(String[] args) throws Exception {
        // With fewer than six arguments it prints the usage and exits with status 2; values that
        // don't parse make the parse calls throw.
        if (args.length < 6) {
            System.err.println("arguments: id parentId customerId containerId grossWeight tareWeight");
            System.exit(2);
        }
        WeighingTransaction transaction = new WeighingTransaction(Long.parseLong(args[0]));
        transaction.setParentWeighingTransaction(new WeighingTransaction(Long.parseLong(args[1])));
        transaction.setCustomer(new Customer(Long.parseLong(args[2])));
        transaction.setContainer(new Container(Long.parseLong(args[3])));
        transaction.setGrossWeight(Double.parseDouble(args[4]));
        transaction.setTareWeight(Double.parseDouble(args[5]));
        transaction.setCreationTimestamp(new Timestamp(System.currentTimeMillis()));

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("obvatia.rest.client.mappers")) {
            WeighingTransactionMapper mapper = context.getBean(WeighingTransactionMapper.class);
            WeighingTransactionResource resource = new WeighingTransactionResource();
            mapper.updateResourceFromPO(resource, transaction);
            print("resource", resource);
            // Only the ID is set here; the remaining fields come from the resource.
            WeighingTransaction back = new WeighingTransaction(transaction.getID());
            mapper.updatePOFromResource(back, resource);
            print("mapped back", back);
        }
    }

    private static void print(String title, Object bean) throws Exception {
        System.out.println(title + ":");
        // Stopping the introspection at Object keeps getClass out of the list.
        for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
            // A property without a getter prints as null.
            Object value = property.getReadMethod() == null ? null : property.getReadMethod().invoke(bean);
            // Related objects and resources print as their class name and ID rather than through
            // their toString.
            if (value instanceof obvatia.bl.PersistentObject po)
                value = po.getClass().getSimpleName() + " " + po.getID();
            else if (value instanceof obvatia.rest.client.entities.IdentifiedResource r)
                value = r.getClass().getSimpleName() + " " + r.getID();
            System.out.println("  " + property.getName() + " = " + value);
        }
    }
}
