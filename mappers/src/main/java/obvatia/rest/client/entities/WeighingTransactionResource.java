/*
 * Carries a weighing transaction over REST as plain values: times as longs, related objects as
 * resources that hold only an ID, the parent as a bare ID, and weights and codes as numbers. It is
 * a bean with one getter and one setter per field and no other logic, filled and read by the
 * weighing transaction mapper. A new instance holds 0 and null throughout, which means no times,
 * no parent and no related objects.
 */
package obvatia.rest.client.entities;

/**
 * The REST resource of a weighing transaction. Times are UTC epoch milliseconds (0: none), the parent
 * is the ID of the parent transaction (0: none).
 */
public class WeighingTransactionResource
{
    /**
     * With a New York default zone, a creation time of 2026-07-01 10:15:30.250 local becomes
     * 14:15:30.250 UTC here. A value of 0 leaves the object's own creation time in place when
     * mapped back.
     */
    private long creationTimestamp;
    /**
     * Each related-object field holds a resource with only an ID; null means no related object and
     * maps back to null.
     */
    private ContainerResource container;
    private ContainerTypeResource containerType;
    private CustomerResource customer;
    private DepartmentResource department;
    private DistributionPointResource distributionPoint;
    private WeighingCategoryResource weighingCategory;
    private double grossWeight;
    private double tareWeight;
    /**
     * A value of 0 clears the parent when mapped back onto an object.
     */
    private long parentWeighingTransactionID;
    private int transferStatus;
    /**
     * Uses the same encoding as the creation time, but 0 clears the cancellation when mapped back
     * instead of keeping it.
     */
    private long cancellationTimestamp;
    /**
     * The int fields from here on come back unchanged after a round trip through the mapper, as
     * the mapper test checks.
     */
    private int weightDecimals;
    private int weighingSequenceNr;
    private int weighingTransactionType;
    private int origin;
    private int brandType;

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public ContainerResource getContainer() {
        return container;
    }

    public void setContainer(ContainerResource container) {
        this.container = container;
    }

    public ContainerTypeResource getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerTypeResource containerType) {
        this.containerType = containerType;
    }

    public CustomerResource getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerResource customer) {
        this.customer = customer;
    }

    public DepartmentResource getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResource department) {
        this.department = department;
    }

    public DistributionPointResource getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPointResource distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public WeighingCategoryResource getWeighingCategory() {
        return weighingCategory;
    }

    public void setWeighingCategory(WeighingCategoryResource weighingCategory) {
        this.weighingCategory = weighingCategory;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(double tareWeight) {
        this.tareWeight = tareWeight;
    }

    public long getParentWeighingTransactionID() {
        return parentWeighingTransactionID;
    }

    public void setParentWeighingTransactionID(long parentWeighingTransactionID) {
        this.parentWeighingTransactionID = parentWeighingTransactionID;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public long getCancellationTimestamp() {
        return cancellationTimestamp;
    }

    public void setCancellationTimestamp(long cancellationTimestamp) {
        this.cancellationTimestamp = cancellationTimestamp;
    }

    public int getWeightDecimals() {
        return weightDecimals;
    }

    public void setWeightDecimals(int weightDecimals) {
        this.weightDecimals = weightDecimals;
    }

    public int getWeighingSequenceNr() {
        return weighingSequenceNr;
    }

    public void setWeighingSequenceNr(int weighingSequenceNr) {
        this.weighingSequenceNr = weighingSequenceNr;
    }

    public int getWeighingTransactionType() {
        return weighingTransactionType;
    }

    public void setWeighingTransactionType(int weighingTransactionType) {
        this.weighingTransactionType = weighingTransactionType;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getBrandType() {
        return brandType;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }
}
