/*
 * Integration tests of FacadeManager through the ServiceLocator, covering create and read, search
 * by each criterion, update, delete, and how the locator serves and reopens. Each test tags its
 * rows with a nanoTime token so its assertions still hold when the store already has rows from
 * earlier runs. The facade is fetched again before every test, and the locator is closed once
 * after all of them.
 */
package com.student.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.student.model.StudentValue;
import com.student.servicelocator.ServiceLocator;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

public class FacadeManagerTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own token, for example
	 * "T123456789".
	 */
	private final String token = "T" + System.nanoTime();
	/**
	 * GregorianCalendar months start at 0, so 2 is March (15 March 2001) and 8 below is September
	 * (1 September 2019).
	 */
	private final Date dob = new GregorianCalendar(2001, 2, 15).getTime();
	private final Date doa = new GregorianCalendar(2019, 8, 1).getTime();
	private FacadeManager facade;

	@Before
	public void getFacade() {
		facade = ServiceLocator.getInstance().getFacadeManager(FacadeManager.class);
	}

	@AfterClass
	public static void close() {
		ServiceLocator.getInstance().close();
	}

	private StudentValue create(String name, String gender) {
		StudentValue student = new StudentValue();
		student.setName(name);
		student.setDepartment("Dept " + token);
		student.setDob(dob);
		student.setDoa(doa);
		student.setGender(gender);
		assertTrue(facade.createStudent(student));
		assertTrue(student.getStudentId() > 0);
		return student;
	}

	private List<Integer> search(StudentValue criteria) {
		// Sorting lets the result be compared with a list no matter what order the search returns.
		return facade.searchStudents(criteria).stream().map(StudentValue::getStudentId).sorted().collect(Collectors.toList());
	}

	@Test
	public void createsAndReadsStudent() {
		StudentValue student = create("Ann " + token, "F");
		StudentValue read = facade.getStudentById(student.getStudentId());
		assertEquals("Ann " + token, read.getName());
		assertEquals(dob, read.getDob());
		// No row is expected at Integer.MAX_VALUE, so the read gives null rather than an
		// exception.
		assertNull(facade.getStudentById(Integer.MAX_VALUE));
		StudentValue tooLong = new StudentValue();
		// A 300-character name must make create report false instead of throwing.
		tooLong.setName("x".repeat(300));
		assertFalse(facade.createStudent(tooLong));
	}

	@Test
	public void searchesByEachCriterion() {
		int ann = create("Ann " + token, "F").getStudentId();
		int bob = create("Bob " + token, "M").getStudentId();
		StudentValue criteria = new StudentValue();
		// Empty criteria return all rows, so containsAll is used because other rows may exist.
		assertTrue(search(criteria).containsAll(Arrays.asList(ann, bob)));
		criteria.setStudentId(ann);
		assertEquals(Arrays.asList(ann), search(criteria));
		criteria = new StudentValue();
		// "OB " matches "Bob ", which shows the name search is a case-insensitive substring match.
		criteria.setName("OB " + token);
		assertEquals(Arrays.asList(bob), search(criteria));
		criteria = new StudentValue();
		criteria.setDoa(doa);
		assertTrue(search(criteria).containsAll(Arrays.asList(ann, bob)));
		// three criteria together: department ?1, dob ?2, gender ?3
		criteria = new StudentValue();
		criteria.setGender("M");
		// The bare token matches "Dept " + token by substring, and gender "M" leaves out Ann.
		criteria.setDepartment(token);
		criteria.setDob(dob);
		assertEquals(Arrays.asList(bob), search(criteria));
	}

	@Test
	public void updatesStudent() {
		StudentValue student = create("Ann " + token, "F");
		student.setDepartment("Physics");
		assertTrue(facade.updateStudent(student));
		assertEquals("Physics", facade.getStudentById(student.getStudentId()).getDepartment());
		// Updating an id with no row reports false.
		student.setStudentId(Integer.MAX_VALUE);
		assertFalse(facade.updateStudent(student));
	}

	@Test
	public void deletesStudent() {
		int id = create("Ann " + token, "F").getStudentId();
		assertTrue(facade.deleteStudent(id));
		assertNull(facade.getStudentById(id));
		// A second delete of the same id finds nothing and reports false.
		assertFalse(facade.deleteStudent(id));
	}

	@Test
	public void locatorServesOnlyFacadeAndReopens() {
		// Any class other than FacadeManager gets null.
		assertNull(ServiceLocator.getInstance().getFacadeManager(String.class));
		ServiceLocator.getInstance().close();
		// After close, getInstance hands out a working locator again, so the other tests still
		// work whatever order they run in.
		assertNotNull(ServiceLocator.getInstance().getFacadeManager(FacadeManager.class).searchStudents(new StudentValue()));
	}
}
