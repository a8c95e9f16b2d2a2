/*
 * Tests DateConverter in both directions with MM/dd/yyyy strings: a blank input gives null, one
 * instance is used from many threads at once, and another format is rejected with the input in the
 * message.
 */
package com.student.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class DateConverterTest {

	private final DateConverter converter = new DateConverter();

	@Test
	public void convertsTypedDate() {
		assertEquals(new GregorianCalendar(2001, 2, 15).getTime(), converter.convertValue(new String[] { "03/15/2001" }, Date.class));
		assertNull(converter.convertValue(new String[] { "" }, Date.class));
		assertEquals("03/15/2001", converter.convertValue(new GregorianCalendar(2001, 2, 15).getTime(), String.class));
	}

	@Test
	public void convertsOnManyThreadsAtOnce() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<?>> parses = new ArrayList<>();
		// 4000 parses run on 8 threads against one converter; years run 1980 to 2019 and days 1 to
		// 28, so every date is valid. For example, i = 41 gives "03/14/1981".
		for (int i = 0; i < 4000; i++) {
			int year = 1980 + i % 40, day = 1 + i % 28;
			parses.add(pool.submit(() -> assertEquals(new GregorianCalendar(year, 2, day).getTime(), converter.convertValue(new String[] { "03/" + day + "/" + year }, Date.class))));
		}
		for (Future<?> parse : parses) {
			// get rethrows a failed assertion as an ExecutionException, which fails the test.
			parse.get();
		}
		pool.shutdown();
	}

	@Test
	public void rejectsOtherFormat() {
		try {
			converter.convertValue(new String[] { "2001-03-15" }, Date.class);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("2001-03-15"));
		}
	}
}
