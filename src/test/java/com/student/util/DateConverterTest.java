package com.student.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateConverterTest {

	private final DateConverter converter = new DateConverter();

	@Test
	public void convertsTypedDate() {
		assertEquals(new GregorianCalendar(2001, 2, 15).getTime(), converter.convertValue(new String[] { "03/15/2001" }, Date.class));
		assertNull(converter.convertValue(new String[] { "" }, Date.class));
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
