/*
 * Stand-in for the quotes API server that VDMLoader reads, which can't be reached from here.
 * It serves the quotes and comments of stubs/quotes.tsv as UTF-8 XML, in the shape VDMParser
 * reads, for the language that the query asks:
 *   /view/last, /view/top, /view/flop  the quotes, newest, most agreed or least agreed first;
 *   /view/random                       one quote picked at random, then its comments;
 *   /view/<id>                         that quote, then its comments; anything else is 404.
 * Run from the project's root: java stubs/VDMApiStub.java PORT (it listens on 127.0.0.1).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class VDMApiStub
{
	// quote: id, language, date, agree, deserved, category, author, text
	private static final List<String[]> quotes = new ArrayList<String[]>();
	// comment: id, quote id, date, author, text
	private static final List<String[]> comments = new ArrayList<String[]>();
	private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
	private static final Random random = new Random();

	public static void main(String[] args) throws IOException
	{
		for (String line : Files.readAllLines(Paths.get("stubs/quotes.tsv"), StandardCharsets.UTF_8))
		{
			String[] fields = line.split("\t");
			if (fields[0].equals("quote"))
				quotes.add(fields);
			else if (fields[0].equals("comment"))
				comments.add(fields);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/view/", VDMApiStub::answer);
		server.start();
		System.out.println("VDMApiStub listening on 127.0.0.1:" + args[0]);
	}

	private static void answer(HttpExchange exchange) throws IOException
	{
		String view = exchange.getRequestURI().getPath().substring("/view/".length());
		String language = "";
		String query = exchange.getRequestURI().getQuery();
		for (String param : (query == null ? "" : query).split("&"))
			if (param.startsWith("language="))
				language = param.substring("language=".length());

		List<String[]> items = new ArrayList<String[]>();
		for (String[] quote : quotes)
			if (quote[2].equals(language))
				items.add(quote);
		boolean withComments = true;
		switch (view)
		{
		case "last":
			items.sort(Comparator.comparing((String[] q) -> OffsetDateTime.parse(q[3], dateFormat).toInstant()).reversed());
			withComments = false;
			break;
		case "top":
			items.sort(Comparator.comparingInt((String[] q) -> -Integer.parseInt(q[4])));
			withComments = false;
			break;
		case "flop":
			items.sort(Comparator.comparingInt((String[] q) -> Integer.parseInt(q[4])));
			withComments = false;
			break;
		case "random":
			if (!items.isEmpty())
				items = List.<String[]>of(items.get(random.nextInt(items.size())));
			break;
		default:
			items.removeIf(q -> !q[1].equals(view));
			if (items.isEmpty())
			{
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		}

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n");
		for (String[] q : items)
			xml.append("<item id=\"").append(q[1]).append("\">")
				.append(element("author", q[7])).append(element("date", q[3]))
				.append(element("agree", q[4])).append(element("deserved", q[5]))
				.append(element("comments", "" + commentsOf(q[1]).size()))
				.append(element("text", q[8])).append(element("category", q[6])).append("</item>\n");
		if (withComments)
			for (String[] q : items)
				for (String[] c : commentsOf(q[1]))
					xml.append("<comment id=\"").append(c[1]).append("\">")
						.append(element("author", c[4])).append(element("date", c[3]))
						.append(element("text", c[5])).append("</comment>\n");
		byte[] body = xml.append("</root>\n").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private static List<String[]> commentsOf(String quoteId)
	{
		List<String[]> found = new ArrayList<String[]>();
		for (String[] c : comments)
			if (c[2].equals(quoteId))
				found.add(c);
		return found;
	}

	private static String element(String name, String text)
	{
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}
}
