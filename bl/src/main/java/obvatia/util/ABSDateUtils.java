package obvatia.util;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Conversions between stored timestamps, wall-clock times in a zone and the epoch milliseconds that
 * REST clients (JavaScript) use. A missing timestamp is 0 in milliseconds, and 0 gives no timestamp.
 */
public class ABSDateUtils
{
	/**
	 * @param timestamp wall-clock time in the zone, or null
	 * @param zoneId the zone the timestamp was written in
	 * @return the instant as UTC epoch milliseconds, 0 for null
	 */
	public static long fromTimestampToUTCJavaScriptLong(Timestamp timestamp, String zoneId)
	{
		// Null gives 0 before the zone is parsed. An unknown zone id throws, and a time inside a
		// daylight-saving gap moves forward.
		return timestamp == null ? 0 : timestamp.toLocalDateTime().atZone(ZoneId.of(zoneId)).toInstant().toEpochMilli();
	}

	/**
	 * @return the epoch milliseconds as wall-clock time in UTC
	 */
	public static LocalDateTime fromLongToLocalDateTime(long millis)
	{
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC);
	}

	/**
	 * @return the same instant as wall-clock time in the zone toZone
	 */
	public static LocalDateTime getLocalDateTimeInNewTimeZone(LocalDateTime dateTime, String fromZone, String toZone)
	{
		// The result shifts by the difference between the zones' offsets at that instant.
		return dateTime.atZone(ZoneId.of(fromZone)).withZoneSameInstant(ZoneId.of(toZone)).toLocalDateTime();
	}

	/**
	 * @return the timestamp's epoch milliseconds, 0 for null
	 */
	public static long fromTimestampToLong(Timestamp timestamp)
	{
		return timestamp == null ? 0 : timestamp.getTime();
	}

	/**
	 * @return the timestamp of the epoch milliseconds, null for 0
	 */
	public static Timestamp fromLongToTimestamp(long millis)
	{
		// A real instant of 0 ms also comes back as null.
		return millis == 0 ? null : new Timestamp(millis);
	}
}
