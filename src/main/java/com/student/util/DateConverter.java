/*
 * Converts between request strings and Dates for the XWork conversion layer using the MM/dd/yyyy
 * pattern. Unsupported type pairs yield null.
 */
package com.student.util;

import com.opensymphony.xwork2.conversion.TypeConverter;
import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter extends DefaultTypeConverter implements TypeConverter {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
	 */
	private final ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("MM/dd/yyyy"));

	@Override
	public Object convertValue(Object value, Class toType) {
		if (toType == Date.class && value instanceof String[]) {
			String[] params = (String[]) value;
			// Only the first value is parsed. A missing or empty value yields null, and
			// unparseable text raises a RuntimeException.
			if (params.length > 0 && params[0] != null && !params[0].isEmpty()) {
				try {
					return dateFormat.get().parse(params[0]);
				} catch (Exception e) {
					throw new RuntimeException("Invalid date format for " + params[0], e);
				}
			}
		}
		if (toType == String.class && value instanceof Date) {
			return dateFormat.get().format(value);
		}
		return null;
	}

}
