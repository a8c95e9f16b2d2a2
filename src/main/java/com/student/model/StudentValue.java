/*
 * JPA entity holding one student record. Callers also use a partly filled instance as search
 * criteria, where unset fields are skipped.
 */
package com.student.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class StudentValue {

	/**
	 * The database identity column supplies the id on insert; before that it is the int default 0,
	 * and the tests expect a value above 0 afterwards.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int studentId;

	private String name;

	private String department;

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day is dropped when stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date dob;

	@Temporal(TemporalType.DATE)
	private Date doa;

	private String gender;

	public int getStudentId() {
		return studentId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public Date getDoa() {
		return doa;
	}

	public void setDoa(Date doa) {
		this.doa = doa;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
