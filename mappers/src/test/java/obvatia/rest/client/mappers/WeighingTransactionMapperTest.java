/*
 * Checks the weighing transaction mapper from a Spring context over the mappers package, under a
 * fixed New York default time zone so the conversion from local time to UTC is exercised. One test
 * maps a fully set transaction to a resource and back and compares every field. The other maps an
 * empty resource onto a full transaction to show which zero or null values keep the object's
 * values and which clear them.
 */
package obvatia.rest.client.mappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.DistributionPoint;
import obvatia.bl.delivery.WeighingCategory;
import obvatia.bl.delivery.WeighingTransaction;
import obvatia.bl.plant.Department;
import obvatia.rest.client.entities.WeighingTransactionResource;

class WeighingTransactionMapperTest
{
    /**
     * The JVM's default zone before the tests, put back afterwards.
     */
    private static TimeZone defaultZone;
    private static AnnotationConfigApplicationContext context;
    private static WeighingTransactionMapper mapper;

    @BeforeAll
    static void startSpring() {
        defaultZone = TimeZone.getDefault();
        // In July New York is UTC-4, so the local times built below sit four hours behind their
        // UTC milliseconds.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        context = new AnnotationConfigApplicationContext("obvatia.rest.client.mappers");
        mapper = context.getBean(WeighingTransactionMapper.class);
    }

    @AfterAll
    static void stopSpring() {
        // Closing the context and restoring the zone keep these settings from reaching other tests
        // in the same JVM.
        context.close();
        TimeZone.setDefault(defaultZone);
    }

    /**
     * Every field gets a distinct value (related objects IDs 11 to 16, the parent 3), so a value
     * copied into the wrong field shows up.
     */
    private static WeighingTransaction transaction() {
        WeighingTransaction transaction = new WeighingTransaction(7);
        transaction.setCreationTimestamp(Timestamp.valueOf("2026-07-01 10:15:30.250"));
        // The .5 is half a second, so the millisecond part is checked here as well.
        transaction.setCancellationTimestamp(Timestamp.valueOf("2026-07-02 08:00:00.5"));
        transaction.setContainer(new Container(11));
        transaction.setContainerType(new ContainerType(12));
        transaction.setCustomer(new Customer(13));
        transaction.setDepartment(new Department(14));
        transaction.setDistributionPoint(new DistributionPoint(15));
        transaction.setWeighingCategory(new WeighingCategory(16));
        transaction.setParentWeighingTransaction(new WeighingTransaction(3));
        transaction.setGrossWeight(812.5);
        transaction.setTareWeight(40.25);
        transaction.setTransferStatus(2);
        transaction.setWeightDecimals(2);
        transaction.setWeighingSequenceNr(9);
        transaction.setWeighingTransactionType(4);
        transaction.setOrigin(1);
        transaction.setBrandType(5);
        return transaction;
    }

    @Test
    void roundTripKeepsEveryField() throws Exception {
        WeighingTransaction original = transaction();
        WeighingTransactionResource resource = new WeighingTransactionResource();
        mapper.updateResourceFromPO(resource, original);
        // 10:15:30.250 in New York plus four hours gives 14:15:30.250Z.
        assertEquals(Instant.parse("2026-07-01T14:15:30.250Z").toEpochMilli(), resource.getCreationTimestamp());
        assertEquals(3, resource.getParentWeighingTransactionID());

        // Built with the original's ID, so the comparison doesn't depend on the ID being copied.
        WeighingTransaction back = new WeighingTransaction(7);
        mapper.updatePOFromResource(back, resource);
        assertEquals(original.getCreationTimestamp(), back.getCreationTimestamp());
        assertEquals(original.getCancellationTimestamp(), back.getCancellationTimestamp());
        assertEquals(original.getContainer(), back.getContainer());
        assertEquals(original.getContainerType(), back.getContainerType());
        assertEquals(original.getCustomer(), back.getCustomer());
        assertEquals(original.getDepartment(), back.getDepartment());
        assertEquals(original.getDistributionPoint(), back.getDistributionPoint());
        assertEquals(original.getWeighingCategory(), back.getWeighingCategory());
        assertEquals(original.getParentWeighingTransaction(), back.getParentWeighingTransaction());
        // Exact equality holds for these doubles because 812.5 and 40.25 are exact binary
        // fractions.
        assertEquals(original.getGrossWeight(), back.getGrossWeight());
        assertEquals(original.getTareWeight(), back.getTareWeight());
        assertEquals(original.getTransferStatus(), back.getTransferStatus());
        assertEquals(original.getWeightDecimals(), back.getWeightDecimals());
        assertEquals(original.getWeighingSequencenr(), back.getWeighingSequencenr());
        assertEquals(original.getWeighingTransactionType(), back.getWeighingTransactionType());
        assertEquals(original.getOrigin(), back.getOrigin());
        assertEquals(original.getBrandType(), back.getBrandType());
    }

    @Test
    void zeroCreationKeepsTheObjectsTimeAndZeroParentOrCancellationClearsIt() throws Exception {
        WeighingTransaction target = transaction();
        Timestamp created = target.getCreationTimestamp();
        WeighingTransactionResource resource = new WeighingTransactionResource();
        // A new resource has 0 times, parent 0 and null related resources.
        mapper.updatePOFromResource(target, resource);
        // A creation value of 0 keeps the time already on the object.
        assertEquals(created, target.getCreationTimestamp());
        // A parent of 0 and a cancellation of 0 clear the object's values instead.
        assertNull(target.getParentWeighingTransaction());
        assertNull(target.getCancellationTimestamp());
        // A null container resource leaves no container.
        assertNull(target.getContainer());
    }
}
