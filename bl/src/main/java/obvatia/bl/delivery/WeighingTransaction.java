/*
 * Holds one weighing as a mutable bean whose only fixed part is the ID. Equality and hash code
 * come from PersistentObject and use only that ID, so two transactions with the same ID are equal
 * whatever their other fields hold. Every other field is set through a setter after construction
 * and stays null or 0 until then. The related objects are PersistentObject subclasses that are
 * likewise identified by ID alone, and the parent field lets one weighing point to another of the
 * same type.
 */
package obvatia.bl.delivery;

import java.sql.Timestamp;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.Department;

/**
 * One weighing: its weights, when it was made or cancelled, what was weighed and for whom, and its
 * parent transaction.
 */
public class WeighingTransaction extends PersistentObject
{
	/**
	 * Every field is a primitive, a Timestamp or a PersistentObject subclass, all of them
	 * Serializable, so the whole object, including its parent chain, serializes with it.
	 */
	private static final long serialVersionUID = 1L;

	private Timestamp creationTimestamp;
	private Container container;
	private ContainerType containerType;
	private Customer customer;
	private Department department;
	private DistributionPoint distributionPoint;
	private WeighingCategory weighingCategory;
	/**
	 * Gross and tare are stored exactly as given, with no check on sign or order, and the net
	 * weight is not derived anywhere in this class.
	 */
	private double grossWeight;
	private double tareWeight;
	private WeighingTransaction parentWeighingTransaction;
	private int transferStatus;
	/**
	 * This field is null until setCancellationTimestamp is called; the getters return the stored
	 * Timestamp object itself, not a copy.
	 */
	private Timestamp cancellationTimestamp;
	/**
	 * This is stored apart from the weights: the weight setters keep the double exactly as passed
	 * and never round it to this number of decimals.
	 */
	private int weightDecimals;
	private int weighingSequenceNr;
	private int weighingTransactionType;
	private int origin;
	private int brandType;

	public WeighingTransaction(long ID)
	{
		// The ID is fixed here and has no setter, so a transaction's identity cannot change after
		// construction.
		super(ID);
	}

	public Timestamp getCreationTimestamp()
	{
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp)
	{
		this.creationTimestamp = creationTimestamp;
	}

	public Container getContainer()
	{
		return container;
	}

	public void setContainer(Container container)
	{
		this.container = container;
	}

	public ContainerType getContainerType()
	{
		return containerType;
	}

	public void setContainerType(ContainerType containerType)
	{
		this.containerType = containerType;
	}

	public Customer getCustomer()
	{
		return customer;
	}

	public void setCustomer(Customer customer)
	{
		this.customer = customer;
	}

	public Department getDepartment()
	{
		return department;
	}

	public void setDepartment(Department department)
	{
		this.department = department;
	}

	public DistributionPoint getDistributionPoint()
	{
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint)
	{
		this.distributionPoint = distributionPoint;
	}

	public WeighingCategory getWeighingCategory()
	{
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory)
	{
		this.weighingCategory = weighingCategory;
	}

	public double getGrossWeight()
	{
		return grossWeight;
	}

	public void setGrossWeight(double grossWeight)
	{
		this.grossWeight = grossWeight;
	}

	public double getTareWeight()
	{
		return tareWeight;
	}

	public void setTareWeight(double tareWeight)
	{
		this.tareWeight = tareWeight;
	}

	public WeighingTransaction getParentWeighingTransaction()
	{
		return parentWeighingTransaction;
	}

	public void setParentWeighingTransaction(WeighingTransaction parentWeighingTransaction)
	{
		this.parentWeighingTransaction = parentWeighingTransaction;
	}

	public int getTransferStatus()
	{
		return transferStatus;
	}

	public void setTransferStatus(int transferStatus)
	{
		this.transferStatus = transferStatus;
	}

	public Timestamp getCancellationTimestamp()
	{
		return cancellationTimestamp;
	}

	public void setCancellationTimestamp(Timestamp cancellationTimestamp)
	{
		this.cancellationTimestamp = cancellationTimestamp;
	}

	public int getWeightDecimals()
	{
		return weightDecimals;
	}

	public void setWeightDecimals(int weightDecimals)
	{
		this.weightDecimals = weightDecimals;
	}

	/**
	 * This getter is spelled with a lower-case "n" (getWeighingSequencenr), unlike its setter, so
	 * callers must use this exact name.
	 */
	public int getWeighingSequencenr()
	{
		return weighingSequenceNr;
	}

	public void setWeighingSequenceNr(int weighingSequenceNr)
	{
		this.weighingSequenceNr = weighingSequenceNr;
	}

	public int getWeighingTransactionType()
	{
		return weighingTransactionType;
	}

	public void setWeighingTransactionType(int weighingTransactionType)
	{
		this.weighingTransactionType = weighingTransactionType;
	}

	public int getOrigin()
	{
		return origin;
	}

	public void setOrigin(int origin)
	{
		this.origin = origin;
	}

	public int getBrandType()
	{
		return brandType;
	}

	public void setBrandType(int brandType)
	{
		this.brandType = brandType;
	}
}
