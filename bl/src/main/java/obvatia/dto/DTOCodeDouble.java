package obvatia.dto;

import java.io.Serializable;

/**
 * A code with a double value, as a row of a selection list.
 */
public class DTOCodeDouble implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String code;
	private final double value;

	public DTOCodeDouble(String code, double value)
	{
		// There is no equals override, so rows with the same code and value still compare unequal.
		this.code = code;
		this.value = value;
	}

	public String getCode()
	{
		return code;
	}

	public double getValue()
	{
		return value;
	}
}
