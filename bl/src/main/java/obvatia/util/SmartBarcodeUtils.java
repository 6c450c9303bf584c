package obvatia.util;

public class SmartBarcodeUtils
{
	/**
	 * The screens in which a smart barcode is given its wearer, product and size.
	 */
	public enum SelectionSteps
	{
		/**
		 * Reordering changes ordinal() and the order of values() for any code that relies on them.
		 */
		SELECT_WEARER_EMPLOYMENT, SELECT_WEARER_INVENTORY_PRODUCT, SELECT_WEARER_INVENTORY_SIZE
	}
}
