/*
 * Holds one row of the invoice adjustments table: a RouteTransaction plus display text, quantities
 * and amounts that callers fill in through the setters. The invoice type description and the line
 * description are not stored; they are derived from the wrapped transaction on each call. Row
 * identity in hashCode and equals is tied to the transaction, and a per-row map records which grid
 * cells are flagged blank.
 */
package obvatia.x.helper;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeaderUtil;
import obvatia.bl.billing.RouteTransaction;
import obvatia.util.ABSResourceBundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InvoiceAdjustmentsTableObject extends PersistentObject {

	/**
	 * Shared by all rows; supplies the localized text used by getDescription.
	 */
	private static ABSResourceBundle routeCheckInRes = ABSResourceBundle.getBundle("RouteCheckIn_Res");

	/**
	 * getInvoiceTypeDescription, getDescription, hashCode and equals all read this transaction, so
	 * it must be set before any of them is called.
	 */
	private RouteTransaction rt;
	private String transactionTypeDesc;
	private String wearerName;
	private String deliveryPointCode;
	private String deliveryPointDesc;
	private String sizeCode;
	private String sizeDesc;
	private String finMethCode;
	private String finMethDesc;
	private String wearerNumber;
	private String invoiceLineTypeDesc;
	private double newBilledQty;
	private double adjustedAmt;
	private double prebilledBilledQty;
	private double prebilledAmount;
	private double prebilledDeliveredQty;
	private double newDeliveredQty;
	/**
	 * Kept as text, unlike the quantity and amount fields, which are doubles.
	 */
	private String percentage;
	private String billingMethod;
	private String adjustmentSource;
	private String processStatusDesc;

	/**
	 * Keyed by cell name; starts empty for each row and is returned directly, so callers change it
	 * in place.
	 */
	private Map <String, Boolean> gridInvAdjCellBlankMap = new HashMap<>();

	public InvoiceAdjustmentsTableObject(RouteTransaction rt) {
		this.rt = rt;
	}

	public void fillDefaultValues() {

	}

	public String getTransactionTypeDesc() {
		return transactionTypeDesc;
	}

	public String getWearerName() {
		return wearerName;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public String getDeliveryPointDesc() {
		return deliveryPointDesc;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDesc() {
		return sizeDesc;
	}

	public String getFinMethCode() {
		return finMethCode;
	}

	public String getFinMethDesc() {
		return finMethDesc;
	}

	public String getWearerNumber() {
		return wearerNumber;
	}

	public String getInvoiceLineTypeDesc() {
		return invoiceLineTypeDesc;
	}

	public double getNewBilledQty() {
		return newBilledQty;
	}

	public double getAdjustedAmt() {
		return adjustedAmt;
	}

	public double getPrebilledDeliveredQty() {
		return prebilledDeliveredQty;
	}

	public double getNewDeliveredQty() {
		return newDeliveredQty;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getBillingMethod() {
		return billingMethod;
	}

	public void setTransactionTypeDesc(String transactionTypeDesc) {
		this.transactionTypeDesc = transactionTypeDesc;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}

	public void setDeliveryPointCode(String deliveryPointCode) {
		this.deliveryPointCode = deliveryPointCode;
	}

	public void setDeliveryPointDesc(String deliveryPointDesc) {
		this.deliveryPointDesc = deliveryPointDesc;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}

	public void setSizeDesc(String sizeDesc) {
		this.sizeDesc = sizeDesc;
	}

	public void setFinMethCode(String finMethCode) {
		this.finMethCode = finMethCode;
	}

	public void setFinMethDesc(String finMethDesc) {
		this.finMethDesc = finMethDesc;
	}

	public void setWearerNumber(String wearerNumber) {
		this.wearerNumber = wearerNumber;
	}

	public void setInvoiceLineTypeDesc(String invoiceLineTypeDesc) {
		this.invoiceLineTypeDesc = invoiceLineTypeDesc;
	}

	public void setNewBilledQty(double newBilledQty) {
		this.newBilledQty = newBilledQty;
	}

	public void setAdjustedAmt(double adjustedAmt) {
		this.adjustedAmt = adjustedAmt;
	}

	public void setPrebilledDeliveredQty(double prebilledDeliveredQty) {
		this.prebilledDeliveredQty = prebilledDeliveredQty;
	}

	public void setNewDeliveredQty(double newDeliveredQty) {
		this.newDeliveredQty = newDeliveredQty;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public void setBillingMethod(String billingMethod) {
		this.billingMethod = billingMethod;
	}

	public RouteTransaction getRt() {
		return rt;
	}

	public void setRt(RouteTransaction rt) {
		this.rt = rt;
	}

	/**
	 * Looked up on each call through the transaction's invoice header, so it reflects later
	 * changes to that header; the transaction must have an invoice header.
	 */
	public String getInvoiceTypeDescription() {
		return InvoiceHeaderUtil.getInvoiceTypeDescription(rt.getInvoiceHeader().getInvoiceType());
	}

	public double getPrebilledBilledQty() {
		return prebilledBilledQty;
	}

	public void setPrebilledBilledQty(double prebilledBilledQty) {
		this.prebilledBilledQty = prebilledBilledQty;
	}

	public double getPrebilledAmount() {
		return prebilledAmount;
	}

	public void setPrebilledAmount(double prebilledAmount) {
		this.prebilledAmount = prebilledAmount;
	}

	public String getAdjustmentSource() {
		return adjustmentSource;
	}

	public void setAdjustmentSource(String adjustmentSource) {
		this.adjustmentSource = adjustmentSource;
	}

	public String getProcessStatusDesc() {
		return processStatusDesc;
	}

	public void setProcessStatusDesc(String processStatusDesc) {
		this.processStatusDesc = processStatusDesc;
	}

	/**
	 * Prefers the invoice line's own description. Only when that is null does it fall back to the
	 * resource text, and only for transactions whose numberValue6 is 18; otherwise the result is
	 * null. For example, a line with no description and a numberValue6 of 5 yields null.
	 */
	public String getDescription() {
		if (null != rt.getInvoiceLine().getDescription()) {
			return rt.getInvoiceLine().getDescription();
		} else {
			return rt.getNumberValue6() == 18 ? routeCheckInRes.getString("preDistributionAdjustment") : null;
		}
	}

	public Map<String, Boolean> getGridInvAdjCellBlankMap() {
		return gridInvAdjCellBlankMap;
	}

	/**
	 * Combines the superclass hash with the hash of the wrapped transaction, using the usual 31
	 * multiplier.
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = super.hashCode();
		result = PRIME * result + Objects.hash(rt);
		return result;
	}

	/**
	 * True only when the superclass check passes, both objects are exactly this class (a subclass
	 * never matches) and their transactions have the same ID; the other fields are not compared.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (super.equals(obj)) {
			if (getClass() == obj.getClass()) {
				InvoiceAdjustmentsTableObject other = (InvoiceAdjustmentsTableObject) obj;
				if (rt.getID() == other.rt.getID()) {
					return true;
				}

			}
		}
		return false;
	}

}
