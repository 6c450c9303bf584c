package obvatia.exceptions;

/**
 * A failure of the business layer, reported to its clients.
 */
public class ServerArchipelException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ServerArchipelException(String message)
	{
		// Only a message is kept; this constructor cannot attach a cause.
		super(message);
	}
}
