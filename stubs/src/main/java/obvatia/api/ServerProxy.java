/*
 * STAND-IN: the client proxy of the application server, which cannot be had here. It serves the
 * calls the web clients make from the data file appserver-data.properties beside it, the same data
 * for every host; only the host name it reports is the one the client's setting names. It connects
 * to nothing.
 */
package obvatia.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.BiFunction;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.garment.ReasonCode;

public class ServerProxy
{
	private final Properties data = new Properties();
	private final ApplicationAccessMgr applicationAccessMgr;

	private ServerProxy(String host)
	{
		try (InputStream in = ServerProxy.class.getResourceAsStream("appserver-data.properties"))
		{
			data.load(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		applicationAccessMgr = new ApplicationAccessMgr(host, this);
	}

	/**
	 * @param host the application server's host, as the client's setting names it
	 */
	public static ServerProxy connect(String host)
	{
		return new ServerProxy(Objects.requireNonNull(host, "no application server host set"));
	}

	public ApplicationAccessMgr getApplicationAccessMgr()
	{
		return applicationAccessMgr;
	}

	/** The reason codes a visit status change can be given. */
	public List<ReasonCode> getVisitStatusReasonCodes()
	{
		return rows("visitStatusReasonCode.", (id, f) -> new ReasonCode(id, f[0], f[1]));
	}

	/** The reason codes of invoice adjustments, by route transaction type ID. */
	public Map<Long, List<ReasonCode>> getReasonCodesByRouteTransactionType()
	{
		Map<Long, List<ReasonCode>> byType = new LinkedHashMap<>();
		rows("adjustmentReasonCode.", (id, f) -> byType.computeIfAbsent(Long.valueOf(f[2]), t -> new ArrayList<>()).add(new ReasonCode(id, f[0], f[1])));
		return byType;
	}

	/** The route transactions with invoice adjustments. */
	public List<RouteTransaction> getAdjustedRouteTransactions()
	{
		return rows("routeTransaction.", (id, f) -> new RouteTransaction(id, Long.parseLong(f[0]), new InvoiceHeader(id, Integer.parseInt(f[1])),
				new InvoiceLine(id, f[2].isEmpty() ? null : f[2]), Integer.parseInt(f[3])));
	}

	/**
	 * @return one value for each data row "prefix.ID=field;field;...", in the order of the IDs
	 */
	<T> List<T> rows(String prefix, BiFunction<Long, String[], T> row)
	{
		Map<Long, String[]> rows = new TreeMap<>();
		for (String key : data.stringPropertyNames())
			if (key.startsWith(prefix))
				rows.put(Long.valueOf(key.substring(prefix.length())), data.getProperty(key).split(";", -1));
		List<T> values = new ArrayList<>();
		rows.forEach((id, fields) -> values.add(row.apply(id, fields)));
		return values;
	}

	String get(String key)
	{
		return data.getProperty(key);
	}
}
