package obvatia.bl.applicationaccess;

/**
 * In this class all the final variables for the system setting values of system settings are included.
 */
public class SystemSettingValues 
{
	/* *****************************************************************************************************************************************
	 * Special constants
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the string which defines a system setting as default
	 */
	public static final String SYSTEM_SETTING_DEFAULT = "Y";
	
	/**
	 * Defines the string which defines a system setting as not default
	 */
	public static final String SYSTEM_SETTING_NOT_DEFAULT = "N";    

	/* *****************************************************************************************************************************************
	 * System Setting - CaptureGPSLocation
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for CaptureGPSLocation - No
	 * In this case there is nothing to do. No GPS co-ordinates are captured at all. 
	 */
	public static final int SS_CAPTUREGPSLOCATION_NO = 0;
	
	/**
	 * Defines the System Setting value for CaptureGPSLocation - Yes
	 * The GPS Location are captured when the RA screen is opened as well as for every stop
	 * in order to create an history of where the driver or truck has been located.
	 */
	public static final int SS_CAPTUREGPSLOCATION_YES = 1;
	
	/**
	 * Defines the System Setting value for CaptureGPSLocation - Yes automatic.
	 * The GPS Location are captured
	 * 1.	every n minutes, where n is defined by the administrator (system settings). 
	 * 		At least 6 points must be collected if 0 or 1 is entered.
	 * 2.	when the RA screen is opened 
	 * 3.	for every stop in order to create an history of where the driver or truck has been located
	 */
	public static final int SS_CAPTUREGPSLOCATION_YES_AUTOMATICALLY = 2;
	
	/* *****************************************************************************************************************************************
	 * System Setting - CreditInvoiceNumber
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for CreditNoteAutoNumbering - Use this auto numbering feature for the credit note number
	 * - Creates an automatic link between the counts recorded on the RA and the credit notes issued to customers
	 * We need to generate a new credit note number (for printing) if an invoice number is given to a counted item POOL/BUNdle 
	 * once the invoice appears on the RA or is generated from the RA.
	 * When the user goes to reconcile an invoice, this credit note is shown.
	 */
	public static final int SS_CREDITINVOICENUMBER_USE_RANGE = 1;

	/**
	 * Defines the System Setting value for CreditNoteAutoNumbering - Do not use this auto numbering feature 
	 * - There is no automated link between the counts to the credits and invoices
	 * The user must determine which credit to use in the process, which will be entered on the counts manually.
	 */
	public static final int SS_CREDITINVOICENUMBER_NOT_USE_RANGE = 0;
		
	/* *****************************************************************************************************************************************
	 * System Setting - ChargeRVForRAGFromStock
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Deliveries of stock catagorised as Removed Grade - Do not charge for Removed Grade loss on deliveries from Stock
	 * - When finalising the RA. Remove Grade items must not be charged for on delivery lines which have been delivered from stock.
	 */
	public static final int SS_CHARGERVFORRAGFROMSTOCK_DO_NOT_CHARGE = 0;

	/**
	 * Defines the System Setting value for removed grade charging - Charge for Removed Grade loss including lines which are delivered from stock 
	 * but only where a removed grade reason code is set. 
	 * Note that if removed grade item are delivered from stock, but no reason code has been set, they should not be rooted through GL if an RVD is generated.
	 * The removed grade cost should continue to be rooted through GL until the point of sale.
	 */
	public static final int SS_CHARGERVFORRAGFROMSTOCK_CHARGE_FOR_RV_REASON_CODE = 1;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 200, SystemSetting = ccInvoiceSeries, Description = Credit Invoice Series Length
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Credit Invoice Series Length - Excluding formatting
	 */
	public final static int SS_CREDITINVOICESERIESLENGTH_0 = 0;
	/**
	 * Defines the System Setting value for Credit Invoice Series Length - one unique character (from alphanumeric)
	 */
	public final static int SS_CREDITINVOICESERIESLENGTH_1 = 1;
	/**
	 * Defines the System Setting value for Credit Invoice Series Length - two unique character (from alphanumeric)
	 */
	public final static int SS_CREDITINVOICESERIESLENGTH_2 = 2;
	
	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 200, SystemSetting = ccContainerShippingConfirm, Description = Container shipping confirmation
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Container shipping confirmation - No confirmation required
	 */
	public final static int SS_CONTAINERSHIPPINGCONFIRM_NO_CONFIRMATION = 0;
	/**
	 * Defines the System Setting value for Container shipping confirmation - This setting is used to determine whether the container shipping event end-point drop 
	 * for containers, will require a scan of the container number to prompt the user to enter the quantity of bundles etc. which are being complied with the invoice
	 */
	public final static int SS_CONTAINERSHIPPINGCONFIRM_CONFIRM = 1;
	
	
	/* *****************************************************************************************************************************************
	 * System Setting - ConfirmedPrintConsNote
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for the ConfirmedPrintConsNote - PrintConsNote
	 */
	public final static int SS_CONFIRMPRINTCONSNOTE_PRINT = 1;
	
	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 130, SystemSetting = dnvDeleteNotVisitedStops, Description = Delete Not Visited Stops
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Auto Deletion of Not Visited Stops - No
	 * In this case there is nothing to do. Not Visited Stops are not deleted at all.
	 */
	public static final int SS_DELETENOTVISITEDSTOPS_NO = 0;

	/**
	 * Defines the System Setting value for Auto Deletion of Not Visited Stops - Delete only the not visited stops
	 * This setting controls what happens to a stop when the account tries to close a route, 
	 * if the mobile was already logged in when the route was sent from dispatch.
	 */
	public static final int SS_DELETENOTVISITEDSTOPS_DELETE_ONLY_NOT_VISITED = 1;

	/**
	* Defines the System Setting value for Auto Deletion of Not Visited Stops - Ask the user to delete the not visited stops
	* This setting controls what happens to a stop when the account tries to close a route, 
	* if the mobile was already logged in when the route was sent from dispatch.
	*/
	public static final int SS_DELETENOTVISITEDSTOPS_ASK_DELETE_NOT_VISITED = 2;

	/**
	 * Defines the System Setting value for Auto Deletion of Not Visited Stops - Delete only the not visited stops
	 * before the delivery documents generation
	*/
	public static final int SS_DELETENOTVISITEDSTOPS_DELETE_ONLY_NOT_VISITED_BEFORE_DELIVERY_DOCUMENTS_GENERATION = 3;
	
	/**
	 *  Defines the System Setting value for Auto Deletion of Not Visited Stops - Cancel only the not visited stops
      * Mobile should prompt user if not visited stops exist, 
      * if the user says yes to delete, the web service should check 
      * if at least one drop off has been completed.
      * If a drop off has been completed, then web service must NOT delete the not visited stops, 
      * instead it must return a message advising the driver that some of the not visited stops have value. 
      * To clear, the driver must complete and finish the drop offs on the remaining stops.
	*/
	public static final int SS_DELETENOTVISITEDSTOPS_CANCEL_ONLY_NOT_VISITED = 4;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 400, SystemSetting = dnvFinalizedNWithoutLines, Description = Allow to finalize the delivery list without lines
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Allow to finalize the delivery list without lines - 
	 * Yes, even if the delivery list has no lines or the delivery advice / stock order lines quantities are all 0.
	 * The generic print destination for the Invoice printing is used to print these notes.
	 */
	public static final int SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES = 0;
	/**
	 * Defines the System Setting value for Allow to finalize the delivery list without lines - 
	 * No, this option must be set if the delivery note numbers are not controlled, 
	 * otherwise the control of the gaps in the journal is not controlled.
	 */
	public static final int SS_FINALIZEDNWITHOUTLINES_NO_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES = 1;	
	/**
	 * Defines the System Setting value for Allow to finalize the delivery list without lines -
	 * Yes, even if the delivery list has no lines or the delivery advice / stock order lines quantities are all 0
	 *  unless there are negative delivery variations to raise.
	 */
	public static final int SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES_UNLESS_NEGATIVE_DELIVERY_VARIATIONS = 2;
	
	/* *****************************************************************************************************************************************
	 * System Setting - GradeOverUniquelyCoded
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the Value No for the System Setting GradeOverUniquelyCoded
	 */
	public final static int SS_GRADEOVERUNIQUELYCODED_NO = 1;
	
	/**
	 * Defines the Value Yes for the System Setting GradeOverUniquelyCoded
	 */
	public final static int SS_GRADEOVERUNIQUELYCODED_YES = 2;

	/* *****************************************************************************************************************************************
	 * System Setting - LengthUnit
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the Value Kilometer (KM) for the System setting LengthUnit
	 */
	public static final String SS_LENGTHUNIT_KM = "KM";

	/**
	 * Defines the Value Miles (MI) for the System setting LengthUnit
	 */
	public static final String SS_LENGTHUNIT_MI = "MI";

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 80, SystemSetting = mdLogDestination, Description = Location to store logging information 
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Log Destination - DATABASE
	 */
	public final static int SS_LOGDESTINATION_DATABASE = 0;

	/**
	 * Defines the System Setting value for Log Destination - ASCII FILE
	 */
	public final static int SS_LOGDESTINATION_ASCII_FILE = 1;

	/**
	 * Defines the System Setting value for Log Destination - DATABASE and ASCII file
	 */
	public final static int SS_LOGDESTINATION_DATABASE_AND_ASCII_FILE = 2;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 100, SystemSetting = noNoDeliveryOfRejects, Description= No  Delivery  Of  Rejects
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for No Delivery Of Rejects - Yes - prevent delivery of 'Removed Grade' items for any type of delivery. 
	 *  This setting also applies to invoices, historical rejects and delivery lines which originate from a ASN
	 */
	public final static int SS_NODELIVERYOFREJECTS_YES = 0;

	/**
	 * Defines the System Setting value for No Delivery Of Rejects - No (no checking allowed)
	 * Reject pool items are normally collected or disposed of by their customers. Typically items are picked and physically 'returned' to us.
	 */
	public final static int SS_NODELIVERYOFREJECTS_NO = 1;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 30, SystemSetting = pakPackByStop, Description= Pack By Stop
	 * *****************************************************************************************************************************************
	 */
	/**
	  Defines the System Setting value for Pack By Stop - In bulk<br/>
      <p>
      The line is 'bulked' together with all lines to countries where 
        the price is the same and the items packaged together  
        (accessories to go together with the same brand).</p>
      <p>Set from the Control Panel of import services.</p>
	*/
	public final static int SS_BPAPACKBYSTOP_PACK_IN_BULK = 0;

	/**
	 * Defines the System Setting value for building job cards - Packaged by stop (stops sorted by stopnumber ascending)
	 * <p>The job card will break the items down into respective packaging instructions per stop. 
	 * For example for 2 stops with these items to be packaged:</p>
     * <ul>
     *  <li>items for stop 23 to be packaged in UK</li>
     *  <li>items for stop 37 to packaged in France</li>
     * </ul>
     * <p>This would appear on the job card as:</p>
     * <ul>
     *  <li>stop number 23, customer name</li>
     *  <li>packaging details below</li>
     *  <li>stop number 37, customer name</li>
     *  <li>packaging details below</li>
     * </ul>
     * <p>Set from the Control Panel of import services.</p>
	 */
	public final static int SS_BPAPACKBYSTOP_PACK_BY_STOP_ASC = 1;

	/**
	 * Defines the System Setting value for building job cards - Same as packaged by stop ascending, 
	 * but this time sort the stops by their stop number, descending.
	 */
	public final static int SS_BPAPACKBYSTOP_PACK_BY_STOP_DESC = 2;
	
	/* *****************************************************************************************************************************************
	 * System Setting - OneLabelFilePerUniqueItem
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the Value New Label File for the System Setting OneLabelFilePerUniqueItem
	 */
	public final static int SS_ONELABELFILEPERUNIQUEITEM_NEW_LABEL_FILE = 1;

	/* *****************************************************************************************************************************************
	 * System Setting - RAGPSAllowedDistance
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the minimum value of the GPS allowed distance
	 */
	public final static int SS_RAGPSALLOWEDDISTANCE_MIN_VALUE = 0;

	/**
	 * Defines the maximum value of the GPS allowed distance
	 */
	public final static int SS_RAGPSALLOWEDDISTANCE_MAX_VALUE = 10;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 210, SystemSetting = forShowDelpointDesc, Description= Show delivery point description with customer name
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Show delivery point description with customer name - Do not show point description with customer name
	 */
	public final static int SS_RASHOWDELPOINTDESC_DO_NOT_SHOW = 0;
	/**
	 * Defines the System Setting value for Show delivery point description with customer name - Show point description with customer name
	 */
	public final static int SS_RASHOWDELPOINTDESC_DO_SHOW = 1;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 210, SystemSetting = RAShowSelectStopInfo, Description= Show Stop and Customer Number and Name when opening stop
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Show Stop and Customer Number and Name when opening stop - 
	 * RA only shows the stop number and the customer name when opening a stop from the main menu
	 */
	public final static int SS_RASHOWSELECTSTOPINFO_STOP_NO_AND_CUSTOMER_NAME = 0;
	/**
	 * Defines the System Setting value for Show Stop and Customer Number and Name when opening stop - 
	 * RA only shows the customer number and the customer name when opening a stop from the main menu
	 */
	public final static int SS_RASHOWSELECTSTOPINFO_CUSTOMER_NO_AND_CUSTOMER_NAME = 1;
	/**
	 * Defines the System Setting value for Show Stop and Customer Number and Name when opening stop - 
	 * RA only shows the stop number and the customer number and name when opening a stop from the main menu
	 */
	public final static int SS_RASHOWSELECTSTOPINFO_STOP_NO_AND_CUSTOMER_NO_AND_CUSTOMER_NAME = 2;
	
	/* *****************************************************************************************************************************************
	 * System Setting - RADataIntegrityChecks
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the Value NO_CHECK for the System Setting RADataIntegrityChecks<br/>
	 * 0 - No data integrity check necessary<br/>
	 */
	public final static int SS_RADATAINTEGRITYCHECKS_NO_CHECK = 0;
	
	/**
	 * Defines the Value CHECK_WITH_BLOCK for the System Setting RADataIntegrityChecks<br/>
	 * 1 - Check with block if data integrity is not respected<br/>
	 */
	public final static int SS_RADATAINTEGRITYCHECKS_CHECK_WITH_BLOCK = 1;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 130, SystemSetting = RAShowFutureContactsOnRA, Description= Show future contacts on Route Activator
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the value "Filtered new date" for the system setting RAShowFutureContactsOnRA<br/>
	 * Show future contacts on Route Activator - It is not possible to change some  field  conditions  but  all  the  infos  are  shown  for  historic date<br/>
	 * user select new date but date not modifiable a message is show near the page title<br/>
	 * cancel restore previous state and quit to page<br/>
	 * exit from page disposes variables<br/>
	 */
	public final static int SS_SHOWFUTURECONTACTSONRA_FILTER_NEW_DATE = 0;
	/**
	 * Defines the Value "No filter new date" for the System Setting RAShowFutureContactsOnRA<br/>
	 * 1 - Do not filter new date<br/>
	 */
	public final static int SS_SHOWFUTURECONTACTSONRA_NO_FILTER = 1;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 130, SystemSetting = StockGeneralUsageOfLocationAreas, Description= Stock Relevance of Locations
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Stock Relevance of Locations - No
	 * No area allocation. No linking of item to location area.
	 */
	public final static int SS_USESTOCKROOMLOCATIONAREA_NO = 0;
	/**
	 * Defines the System Setting value for Stock Relevance of Locations - Yes.
	 * The end user should be able to assign areas to a location during job card stock room entry. 
	 * The link between the pool item and the stock room area is made in the RE, where the user will assign pack events to the corresponding area.
	 */
	public final static int SS_USESTOCKROOMLOCATIONAREA_YES = 1;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 40, SystemSetting = stoLabelPrinting, Description= Label printing
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Label printing - Prior to pack assembly
	 * Label printing from job card entry in the stockroom appl is done AFTER the labels are entered 
	 * via RE - to get automatic printing of labels upon entry on the job card appl, 
	 * this option must be set
	 */
	public final static int SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY = 0;
	/**
	 * Defines the System Setting value for Label printing - During pack assembly
	 * A pack label is printed only once the assigned pack is removed of the pack.
	 */
	public final static int SS_PACKLABELPRINTING_DURING_PACK_ASSEMBLY = 1;
	/**
	 * Defines the System Setting value for Label printing - After pack assembly
	 * When closing this packing list in the stockroom appl, 
	 * all labels will print at a time after the end of packing.
	 */
	public final static int SS_PACKLABELPRINTING_AFTER_PACK_ASSEMBLY = 2;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 30, SystemSetting = pakPackByDepartment, Description= Job cards will show items in the same department together
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Job cards show same department items in one line - No
	 * This setting does NOT make a job card download into the stockroom dependant 
	 * upon the availability of a department code.  
	 */
	public final static int SS_BPAPACKBYDEPARTMENT_NO = 0;
	/**
	 * Defines the System Setting value for Job cards show same department items in one line - Yes
	 * This setting will make a job card download into the stockroom dependant upon the availability 
	 * of a department (location code) assigned to the item on the contract card, for example items for stop 1 for bedlinen on deluxe contract 
	 * assigned to location code 500 would appear on the job card as 500 xxx bedlinen (deluxe). 
	 */
	public final static int SS_BPAPACKBYDEPARTMENT_YES = 1;
	
	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 230, SystemSetting = Zero amount invoice lines, Description= Zero amount invoice lines
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for invoice line with zero amount - Zero amount invoice lines are not created */
	public final static int SS_ZEROAMOUNTINVOICELINES_ZERO_LINES_NOT_CREATED = 3;

	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 20, SystemSetting = dsrFillDeliveredAmount, Description= How to prefill the delivered amount
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for How to prefill the delivered amount - System setting value 0
	 * Only the bundle shown on the stop with item details must be scan
	 * Set DeliveredBundles to 1 for the bundle scanned<br/>
	 * Set DeliveredQuantity to 0 for this delivery line<br/>
	 * Update DeliveryLines with these values<br/>
	 * POOL : RecordedPOOLs = NO<br/>
	 * BUNdle : PoolBundleCode = "original stop bundle code" or BUNDLECODE like in DeliveryListDetails<br/>
	 */
	public static final int SS_FILLDELIVEREDAMOUNT_POOL_ITEMS_MUST_BE_SCANNED = 0;
	/**
	 * Defines the System Setting value for How to prefill the delivered amount - System setting value 1
	 * All the bundles shown on the stop with item details are shown with checkbox and amount<br/>
	 * POOL : RecordedPOOLs = YES<br/>
	 * BUNdle : BundleCode = "original stop bundles code" (multiple bundles can be selected)<br/>
	 */
	public final static int SS_FILLDELIVEREDAMOUNT_POOL_ITEMS_CAN_BE_SCANNED = 1;
	/**
	 * Defines the System Setting value for How to prefill the delivered amount - System setting value 2
	 * Do not ask for pool bundles codes scanning, prefill the field dsrEditedDeliveredAmount with value 0<br/>
	 * POOL : RecordedPOOLs = NO<br/>
	 * BUNdle : PoolBundleCode = "original stop bundles"<br/>
	 */
	public final static int SS_FILLDELIVEREDAMOUNT_ALWAYS_DEFAULT_ZERO = 2;
	/**
	 * Defines the System Setting value for How to prefill the delivered amount - System setting value 3
	 * Do not ask for pool bundles codes scanning, prefill the field dsrEditedDeliveredAmount with value of DeliveryAddressLines.Amount<br/>
	 * POOL : RecordedPOOLs = NO<br/>
	 * BUNdle : PoolBundleCode = NULL<br/>
	 */
	public final static int SS_FILLDELIVEREDAMOUNT_ALWAYS_ORDERED_AMOUNT = 3;
	/**
     * Defines the System Setting value for How to prefill the delivered amount - System setting value 4
     * Only the bundle shown on the stop with item details must be scan
     * Set DeliveredBundles to 1 for the bundle scanned<br/>
     * Set DeliveredQuantity to 0 for this delivery line<br/>
     * Update DeliveryLines with these values<br/>
     * POOL : RecordedPOOLs = YES<br/>
     * BUNdle : PoolBundleCode = "original stop bundle code" or BUNDLECODE like in DeliveryListDetails<br/>
     */
    public final static int SS_FILLDELIVEREDAMOUNT_POOL_ITEMS_CAN_BE_SCANNED_UNIQUE_BUNDLES = 4;

	/* ***************************************************************************
	 * SystemSettingGroupID = 470, SystemSetting = Show product on invoice addresses, strdHideProductOnInvoiceAddresses
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Shows product on delivery cards - No */
	public final static int SS_SHOWSHOWPRODUCT_DO_NOT_SHOW = 0;
	/**
	 * Defines the System Setting value for Shows product on delivery cards - Yes */
	public final static int SS_SHOWPRODUCT_DO_SHOW = 1;

	/* ***************************************************************************
	 * SystemSettingGroupID = 170, SystemSetting = auto Settlement options, asoAutoSettlementOptions
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for auto Settlement options - No auto-settle option */
	public static final int SS_AUTO_SETTLEMENT_OPTIONS_NO = 0;	

	/* ***************************************************************************
	 * SystemSettingGroupID = 630, SystemSetting = Rules for adding invoice line adjustments, invoicelineadjaddrule
	 * *****************************************************************************************************************************************
	 */	
	/**
	 * Defines the System Setting value for Rules for adding adjustments - No */
	public final static int SS_INVOICELINEADJADDRULE_NO = 0;
	/**
	 * Defines the System Setting value for Rules for adding adjustments - Yes */
	public final static int SS_INVOICELINEADJADDRULE_YES = 1;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 630, SystemSetting = Rules for approving invoice line adjustments, invoicelineadjapprulev
	 * *****************************************************************************************************************************************
	 */	
	/**
	 * Defines the System Setting value for Rules for approving adjustments - Automatic, adjustment being added means approving*/
	public final static int SS_INVOICELINEADJAPPROVERULE_AUTOMATIC = 0;
	/**
	 * Defines the System Setting value for Rules for approving adjustments - Manually, adjustment being added is just added to the queue for approving*/
	public final static int SS_INVOICELINEADJAPPROVERULE_MANUAL = 1;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 630, SystemSetting = Rules for considering invoice line adjustments value in Settled amount, invoicelineadjvaluerule
	 * *****************************************************************************************************************************************
	 */	
	/**
	 * Defines the System Setting value for Rules for considering adjustments in settlements - No check*/
	public final static int SS_INVOICELINEADJVALUERULE_NO_CHECK = 0;
	/**
	 * Defines the System Setting value for Rules for considering adjustments in settlements - Check addjustment only for decrease in RA*/
	public final static int SS_INVOICELINEADJVALUERULE_ON_RA_DECREASE = 1;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 630, SystemSetting = Rules for modifying invoice line adjustments, invoicelineadjmodifyrule
	 * *****************************************************************************************************************************************
	 */	
	/**
	 * Defines the System Setting value for Rules for modifying adjustments - No adjustement can be modified after being written */
	public final static int SS_INVOICELINEADJMODIFYRULE_NO_ADJUSTEMENT = 0;
	/**
	 * Defines the System Setting value for Rules for modifying adjustments - Adjustments created from RA & WebX can all be modified by user while adjustment is Pending */
	public final static int SS_INVOICELINEADJMODIFYRULE_FROM_RA_AND_WEBX = 1;
	/**
	 * Defines the System Setting value for Rules for modifying adjustments - Adjustments created from WebX can't be modified by user while adjustment is Pending */
	public final static int SS_INVOICELINEADJMODIFYRULE_FROM_WEBX = 2;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 630, SystemSetting = Allow entry of adjustments on lines without normal RA, invoicelineadjnorarule
	 * *****************************************************************************************************************************************
	 */	
	/**
	 * Defines the System Setting value for Rules for allowing lines without normal RA - Not allowed*/
	public final static int SS_INVOICELINEADJNORARULE_NOT_ALLOW = 0;
	/**
	 * Defines the System Setting value for Rules for allowing lines without normal RA - Allowed*/
	public final static int SS_INVOICELINEADJNORARULE_ALLOW = 1;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 130, SystemSetting = RA DNV Options, forAutoPutUpDocFinalize
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for RA DNV Options - forAutoPutUpDocFinalize Yes
	 * The regular Not Visited Stops Delete Option 
	 * (system setting dnvDeleteNotVisitedStops) must not be set to NO 
	 * in order to use this option. If there are no json messages available on the database 
	 * (from all stops) no PNOT will be generated whether or not automatic PNOT delete is activated.
	 */
	public final static int SS_AUTOMATICPUTUPDOCFINALISE_YES = 1;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 170, SystemSetting = BufferContainerForBundles, UseBufferContnrForBundles
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Use buffer container for bundles - Allow Only Linked To Buffer Container
	 */
	public final static int SS_USEBUFFERCONTNRFORBUNDLES_ALLOW_ONLY_LINKED_TO_BUFFER_CONTAINER = 1;
	/**
	 * Defines the System Setting value for Use buffer container for bundles - Allow without a buffer container
	 */
	public final static int SS_USEBUFFERCONTNRFORBUNDLES_ALLOW_WITHOUT_BUFFER = 0;
	
	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 90, SystemSetting = ContactUpdatedDuringRCI, Description= Contact updated during RCI
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Contact updated during RCI - on status change
	 */
	public final static int SS_CONTACTUPDATEDURINGRCI_STATUS_CHANGE = 1;
	
	/* *****************************************************************************************************************************************
	 * SystemSettingGroupID = 110, SystemSetting = BM1ChangesPerWeekPrice, Description= Changes per week of virtual barcodes grade when BM1
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Changes per week of virtual barcodes - default to zero */
	public final static int SS_BM1CHANGESPERWEEKPRICE_DEFAULT_TO_ZERO = 0;
	/**
	 * Defines the System Setting value for Changes per week of virtual barcodes - default to one */ 
	public final static int SS_BM1CHANGESPERWEEKPRICE_DEFAULT_TO_ONE = 1;
	/**
	 * Defines the System Setting value for Changes per week of virtual barcodes - default to * (unlimited)*/
	public final static int SS_BM1CHANGESPERWEEKPRICE_DEFAULT_TO_STAR = 2;
	/**
	 * Defines the System Setting value for Changes per week of virtual barcodes - fixed as * (unlimited)*/
	public final static int SS_BM1CHANGESPERWEEKPRICE_FIXED_AS_STAR = 3;
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 400, SystemSetting = Charge Rent when none inCirc, ChargeRentWhenNoneInCirc
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for Charge Rent when none inCirc - Billing starts when InCirc of a product is Done*/
	public final static int SS_CHARGERENTWHENNONEINCIRC_BILLINGSTARTS_WHEN_INCIRC = 0;
	/**
	 * Defines the System Setting value for Charge Rent when none inCirc - Billing starts immediatelly, no need for InCirc of a product*/
	public final static int SS_CHARGERENTWHENNONEINCIRC_BILLINGSTARTS_IMMEDIATELLY_NO_NEED_INCIRC = 1;
	
	/* *****************************************************************************************************************************************
	 * Purchase order to use on simple invoices, system setting SimpleInvoicePO
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the system setting value"Use contract level purchase order" */
	public final static int SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO = 0;
	/**
	 * Defines the system setting value"Use customer level purchase order (unless contract po is there)" */
	public final static int SS_SIMPLEINVOICEPO_USE_CUSTOMER_LEVELPO = 1; 
	
	/* ***************************************************************************
	 * SystemSettingGroupID = 92, SystemSetting = RouteControlGeneration, RouteControlCreation
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for RouteControlGeneration - To be manually done via Route Control screen*/
    public final static int SS_ROUTECONTROLCREATION_MANUAL_VIA_ROUTE_CONTROL = 1;
    /**
	 * Defines the System Setting value for RouteControlGeneration - Auto-created when PN is generated*/
    public final static int SS_ROUTECONTROLCREATION_AUTO_WHEN_GENERATING_PN = 2;
    /**
	 * Defines the System Setting value for RouteControlGeneration - Auto created for every driver when finalizing Complete soil-count on the route sheet and closing scan in/out containers*/
    public final static int SS_ROUTECONTROLCREATION_AUTO_WHEN_COMPLETING_SOILCOUNT_INSCAN_OUTSCAN = 3;
    /**
	 * Defines the System Setting value for RouteControlGeneration - Auto created for every driver when generating PN and completing Complete soil-count on the route sheet together*/
    public final static int SS_ROUTECONTROLCREATION_COMBINED_PN_GENERATION_AND_COMPLETE_SOILCOUNT = 4;
    
	/* ***************************************************************************
	 * SystemSettingGroupID = 110, SystemSetting = WebWorkOrderReservation, WebWorkOrderReservation
	 * *****************************************************************************************************************************************
	 */
	/**
	 * Defines the System Setting value for WebWorkOrderReservation - WO created, supervisor approval needed*/
    public final static int SS_WEBWORKORDERRESERVATION_WO_CREATED_SUPERVISOR_APPROVAL_NEEDED = 2;
    
    
	/* ***************************************************************************
	 * SystemSettingGroupID = 170, SystemSetting = Straight even exchange, StraightEvenExchange
	 * *****************************************************************************************************************************************
	 */
	/**
     * Defines the System Setting value for StraightEvenExchange - Visible
	 */
	 public static final int SS_STRAIGHTEVENEXCHANGE_VISIBLE = 0;
	 
	/* ***************************************************************************
	 * SystemSettingGroupID = 120, SystemSetting = Route returns unexpected contiainers, System setting - RouteReturnsUnexpected
	 * *****************************************************************************************************************************************
	 */
	 /**
     * Defines the System Setting value for RouteReturnsUnexpected - RoutReturns scan ends with error
     * New container alert and the user is back to the prompt for another container number */
    public static final int SS_ROUTERETURNSUNEXPECTED_SCAN_REJECT = 1;
	
    /* ***************************************************************************
	 * SystemSettingGroupID = 170, SystemSetting = Log when wash counter event recorded (Scan In or Out), System setting - LogPOOLWashCounterScans
	 * *****************************************************************************************************************************************
	 */
     /**
      * Defines the System Setting value for LogPOOLWashCounterScans to record washes at InScan
      */
	public static final char SS_COUNTWASHESAT_INSCAN = 'I';
	
	/**
      * Defines the System Setting value for LogPOOLWashCounterScans to record washes at OutScan
      */
	public static final char SS_COUNTWASHESAT_OUTSCAN = 'O';
	
	/**
	 * Constructor must be private to ensure that no instance of this class is able to be created.
	 */
	private SystemSettingValues()
	{
		// Must not do anything here.
	}	
}
