package obvatia.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ABSStringUtils
{
	/**
	 * @return the value rounded half up to the number of decimals, with the separator before the
	 *         decimals and no grouping, for example "3" for 3.0 and no decimals
	 */
	public static String getDouble(double value, char separator, int decimals)
	{
		// BigDecimal.valueOf uses the double's shortest text, so 2.675 with 2 decimals gives
		// "2.68", not "2.67".
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString().replace('.', separator);
	}
}
