/*
 * Runs one create, search, update, read and delete pass against the student facade from the
 * command line and prints each result. The facade comes from the ServiceLocator singleton,
 * students are built with dates parsed through DateConverter, and the locator is closed once
 * everything has run.
 */
package com.student.example;

import com.student.facade.FacadeManager;
import com.student.model.StudentValue;
import com.student.servicelocator.ServiceLocator;
import com.student.util.DateConverter;

import java.util.Date;

/** What a Struts action of the web application does with the library, run from the command line. */
public class StudentExample {

	/**
	 * One converter is shared by every student() call, for both the birth and the admission date.
	 */
	private static final DateConverter dateConverter = new DateConverter();

	public static void main(String[] args) {
		FacadeManager facade = ServiceLocator.getInstance().getFacadeManager(FacadeManager.class);
		StudentValue ann = student("Ann Lee", "Physics", "03/15/2001", "F");
		StudentValue bob = student("Bob Stone", "History", "11/02/2000", "M");
		// The concatenation runs left to right, so createStudent has already filled in the
		// generated id that describe prints.
		System.out.println("create Ann: " + facade.createStudent(ann) + ", " + describe(ann));
		System.out.println("create Bob: " + facade.createStudent(bob) + ", " + describe(bob));

		StudentValue criteria = new StudentValue();
		// Lowercase fragments still match, since search compares names and departments
		// case-insensitively by substring; fields left null are not used as criteria.
		criteria.setName("ann");
		criteria.setDepartment("phys");
		for (StudentValue found : facade.searchStudents(criteria)) {
			System.out.println("search name 'ann', department 'phys': " + describe(found));
		}

		// The whole object is sent back, and the id set by create picks the row to change.
		ann.setDepartment("Mathematics");
		System.out.println("update Ann: " + facade.updateStudent(ann));
		System.out.println("read Ann by id: " + describe(facade.getStudentById(ann.getStudentId())));
		System.out.println("delete Bob: " + facade.deleteStudent(bob.getStudentId()));
		// Bob was just deleted, so the lookup returns null and describe prints "not found".
		System.out.println("read Bob by id: " + describe(facade.getStudentById(bob.getStudentId())));
		ServiceLocator.getInstance().close();
	}

	private static StudentValue student(String name, String department, String dob, String gender) {
		StudentValue student = new StudentValue();
		student.setName(name);
		student.setDepartment(department);
		// Struts hands request parameters over as String arrays
		student.setDob((Date) dateConverter.convertValue(new String[] { dob }, Date.class));
		// Every student gets the same admission date.
		student.setDoa((Date) dateConverter.convertValue(new String[] { "09/01/2019" }, Date.class));
		student.setGender(gender);
		return student;
	}

	private static String describe(StudentValue student) {
		// Lookups of ids that no longer exist come back as null.
		if (student == null) {
			return "not found";
		}
		return "id " + student.getStudentId() + ", " + student.getName() + ", " + student.getDepartment() + ", dob "
				+ student.getDob() + ", doa " + student.getDoa() + ", " + student.getGender();
	}
}
