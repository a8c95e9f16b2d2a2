/*
 * Declares the student operations callers use: search by criteria, create, update, lookup and
 * delete by id, with boolean success results for writes.
 */
package com.student.facade;

import com.student.model.StudentValue;

import java.util.List;

public interface FacadeManager {

	List<StudentValue> searchStudents(StudentValue searchStudent);

	boolean createStudent(StudentValue student);

	boolean updateStudent(StudentValue student);

	StudentValue getStudentById(int studentId);
	
	public boolean deleteStudent(int studentId);
}
