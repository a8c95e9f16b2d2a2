/*
 * Lazily builds one Spring application context from applicationContext.xml and caches it under a
 * fixed key. It hands out that context's facadeManagerBean to callers that ask for FacadeManager.
 * close shuts down every cached context and empties the cache, so a later request loads a fresh
 * one.
 */
package com.student.servicelocator;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceLocator {

	private static final Logger logger = LoggerFactory.getLogger(ServiceLocator.class);
	private static ServiceLocator serviceLocator = null;
	private Map<String, ClassPathXmlApplicationContext> contexts = new HashMap<>();

	private ServiceLocator() {
	}

	public static ServiceLocator getInstance() {
		if (serviceLocator == null) {
			serviceLocator = new ServiceLocator();
		}
		return serviceLocator;
	}

	public <T> T getFacadeManager(Class<T> facadeManagerClass) {
		String className = facadeManagerClass.getSimpleName();
		// Matching is by simple name and the cast is unchecked. Any other class gets a warning and
		// null.
		if ("FacadeManager".equals(className)) {
			return (T) getFacadeManager();
		}
		logger.warn("Unsupported facade class: {}", className);
		return null;
	}

	private Object getFacadeManager() {
		final String CONTEXT = "STUDENT";
		ClassPathXmlApplicationContext context;
		try {
			context = contexts.get(CONTEXT);
			// The context is loaded only on the first request. A load failure is logged and
			// rethrown unchecked.
			if (context == null) {
				context = new ClassPathXmlApplicationContext("applicationContext.xml");
				contexts.put(CONTEXT, context);
				logger.info("Initialized Spring context for key: {}", CONTEXT);
			}
		} catch (Exception e) {
			logger.error("Failed to load Spring context: {}", e.getMessage(), e);
			throw new RuntimeException("Failed to load Spring context", e);
		}
		return context.getBean("facadeManagerBean");
	}

	public void close() {
		for (Map.Entry<String, ClassPathXmlApplicationContext> entry : contexts.entrySet()) {
			// Each context is closed in its own try, so one failure does not stop the rest.
			try {
				entry.getValue().close();
				logger.info("Closed Spring context for key: {}", entry.getKey());
			} catch (Exception e) {
				logger.error("Error closing Spring context for key {}: {}", entry.getKey(), e.getMessage(), e);
			}
		}
		contexts.clear();
	}
}
