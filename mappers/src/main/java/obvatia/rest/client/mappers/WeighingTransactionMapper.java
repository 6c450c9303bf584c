/*
 * Converts weighing transactions in both directions between the business object and the REST
 * resource. Each nested reference (container, container type, customer, department, distribution
 * point, weighing category) is handed to its own injected mapper, and scalar fields are copied as
 * they are. The creation time is shifted between the JVM default time zone and UTC. The
 * cancellation time is converted with no zone argument. The parent transaction travels only as a
 * numeric ID.
 */
package obvatia.rest.client.mappers;

import obvatia.bl.delivery.WeighingTransaction;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.client.entities.WeighingTransactionResource;
import obvatia.util.ABSDateUtils;

import java.sql.Timestamp;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring service. The six collaborating mappers are field-injected, so they stay
 * null in an instance created with new outside the container.
 */
@Service
public class WeighingTransactionMapper implements GenericMapper<WeighingTransactionResource, WeighingTransaction> 
{
    @Autowired
    private ContainerMapper containerMapper;
    @Autowired
    private CustomerMapper customerMapper;
    @Autowired
    private DepartmentMapper departmentMapper;
    @Autowired
    private WeighingCategoryMapper weighingCategoryMapper;
    @Autowired
    private ContainerTypeMapper containerTypeMapper;
    @Autowired
    private DistributionPointMapper distributionPointMapper;
    
    @Override
    public void updateResourceFromPO(WeighingTransactionResource weighingTransactionResource, WeighingTransaction weighingTransaction) throws ServerArchipelException {
        // Passes the JVM default zone ID so that the stored local time becomes a UTC-based long.
        // updatePOFromResource reverses this with the same default zone, so both directions only
        // round-trip while the default zone is unchanged.
        weighingTransactionResource.setCreationTimestamp(ABSDateUtils.fromTimestampToUTCJavaScriptLong(weighingTransaction.getCreationTimestamp(), TimeZone.getDefault().getID()));
        weighingTransactionResource.setContainer(containerMapper.getResourceFromPO(weighingTransaction.getContainer()));
        weighingTransactionResource.setContainerType(containerTypeMapper.getResourceFromPO(weighingTransaction.getContainerType()));
        weighingTransactionResource.setCustomer(customerMapper.getResourceFromPO(weighingTransaction.getCustomer()));
        weighingTransactionResource.setDepartment(departmentMapper.getResourceFromPO(weighingTransaction.getDepartment()));
        weighingTransactionResource.setDistributionPoint(distributionPointMapper.getResourceFromPO(weighingTransaction.getDistributionPoint()));
        weighingTransactionResource.setWeighingCategory(weighingCategoryMapper.getResourceFromPO(weighingTransaction.getWeighingCategory()));
        // Gross and tare weights are copied unchanged; no net weight is derived here.
        weighingTransactionResource.setGrossWeight(weighingTransaction.getGrossWeight());
        weighingTransactionResource.setTareWeight(weighingTransaction.getTareWeight());
        // A transaction without parent maps to ID 0, mirroring updatePOFromResource
        weighingTransactionResource.setParentWeighingTransactionID(weighingTransaction.getParentWeighingTransaction() != null ? weighingTransaction.getParentWeighingTransaction().getID() : 0);
        weighingTransactionResource.setTransferStatus(weighingTransaction.getTransferStatus());
        // Unlike the creation time, this conversion takes no zone ID, so the two timestamps reach
        // clients on different bases.
        weighingTransactionResource.setCancellationTimestamp(ABSDateUtils.fromTimestampToLong(weighingTransaction.getCancellationTimestamp()));
        weighingTransactionResource.setWeightDecimals(weighingTransaction.getWeightDecimals());
        weighingTransactionResource.setWeighingSequenceNr(weighingTransaction.getWeighingSequencenr());
        weighingTransactionResource.setWeighingTransactionType(weighingTransaction.getWeighingTransactionType());
        weighingTransactionResource.setOrigin(weighingTransaction.getOrigin());
        weighingTransactionResource.setBrandType(weighingTransaction.getBrandType());
    }

    @Override
    public void updatePOFromResource(WeighingTransaction weighingTransaction, WeighingTransactionResource weighingTransactionResource) throws ServerArchipelException {
        // A value of 0 or less counts as absent: the existing creation timestamp is left untouched
        // instead of being overwritten. For a positive value, the long becomes a LocalDateTime, is
        // shifted from UTC into the default zone, and is then wrapped with Timestamp.valueOf.
        if (weighingTransactionResource.getCreationTimestamp() > 0)
            weighingTransaction.setCreationTimestamp(Timestamp.valueOf(ABSDateUtils.getLocalDateTimeInNewTimeZone(ABSDateUtils.fromLongToLocalDateTime(weighingTransactionResource.getCreationTimestamp()), "UTC", TimeZone.getDefault().getID())));
        // Each nested object is replaced by whatever the sub-mapper returns; it is not merged into
        // the reference the transaction already holds.
        weighingTransaction.setContainer(containerMapper.getPOFromResource(weighingTransactionResource.getContainer()));
        weighingTransaction.setContainerType(containerTypeMapper.getPOFromResource(weighingTransactionResource.getContainerType()));
        weighingTransaction.setCustomer(customerMapper.getPOFromResource(weighingTransactionResource.getCustomer()));
        weighingTransaction.setDepartment(departmentMapper.getPOFromResource(weighingTransactionResource.getDepartment()));
        weighingTransaction.setDistributionPoint(distributionPointMapper.getPOFromResource(weighingTransactionResource.getDistributionPoint()));
        weighingTransaction.setWeighingCategory(weighingCategoryMapper.getPOFromResource(weighingTransactionResource.getWeighingCategory()));
        weighingTransaction.setGrossWeight(weighingTransactionResource.getGrossWeight());
        weighingTransaction.setTareWeight(weighingTransactionResource.getTareWeight());
        // The parent is rebuilt as a stub WeighingTransaction holding only the ID. An ID of 0 or
        // less gives null, so a missing parent round-trips as null to 0 to null.
        weighingTransaction.setParentWeighingTransaction(weighingTransactionResource.getParentWeighingTransactionID() > 0 ? new WeighingTransaction(weighingTransactionResource.getParentWeighingTransactionID()) : null);
        weighingTransaction.setTransferStatus(weighingTransactionResource.getTransferStatus());
        // Applied unconditionally, unlike the creation time, so the resource's value always
        // replaces the stored cancellation timestamp.
        weighingTransaction.setCancellationTimestamp(ABSDateUtils.fromLongToTimestamp(weighingTransactionResource.getCancellationTimestamp()));
        weighingTransaction.setWeightDecimals(weighingTransactionResource.getWeightDecimals());
        weighingTransaction.setWeighingSequenceNr(weighingTransactionResource.getWeighingSequenceNr());
        weighingTransaction.setWeighingTransactionType(weighingTransactionResource.getWeighingTransactionType());
        weighingTransaction.setOrigin(weighingTransactionResource.getOrigin());
        weighingTransaction.setBrandType(weighingTransactionResource.getBrandType());
    }
}
