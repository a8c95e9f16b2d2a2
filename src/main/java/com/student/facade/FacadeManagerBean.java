/*
 * Implements the student facade over JPA: searchStudents builds a JPQL query from the filled
 * fields of a probe student, and the other methods delegate to the Spring Data repository. The
 * class-level @Transactional wraps each public call in a transaction. The write methods catch
 * every exception, log it, mark the transaction rollback-only and return false. getStudentById
 * returns null for a missing row or an error.
 */
package com.student.facade;

import com.student.model.StudentValue;
import com.student.repo.StudentRepository;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Component("facadeManagerBean")
@Transactional
public class FacadeManagerBean implements FacadeManager {

	private static final Logger logger = LoggerFactory.getLogger(FacadeManagerBean.class);

	private static final long serialVersionUID = 1L;

	private StudentValue studentValue;

	@Autowired
	private StudentRepository studentRepository;

	@PersistenceContext
	private EntityManager entityManager;

	public void setStudent(StudentValue studentValue) {
		this.studentValue = studentValue;
	}

	public StudentValue getStudent() {
		return studentValue;
	}

	@Override
	public List<StudentValue> searchStudents(StudentValue searchStudent) {
		// Criteria are appended with positional parameters numbered in the order they are added
		StringBuilder queryBuilder = new StringBuilder("SELECT s FROM StudentValue s WHERE 1=1");
		// Holds the bound values in placeholder order. The base WHERE 1=1 lets each criterion
		// begin with AND, and with no criteria the query returns every student.
		List<Object> params = new ArrayList<>();

		// An id of zero or less means no id filter. When the id is used it is always the first
		// parameter, hence the literal ?1.
		if (searchStudent.getStudentId() > 0) {
			queryBuilder.append(" AND s.studentId = ?1");
			params.add(searchStudent.getStudentId());
		}
		if (searchStudent.getName() != null && !searchStudent.getName().trim().isEmpty()) {
			// The placeholder number is the parameter count plus one: without an id filter the
			// name is ?1, and after an id filter it is ?2. Both sides are lowercased and the value
			// is wrapped in % for a case-insensitive substring match.
			queryBuilder.append(" AND LOWER(s.name) LIKE ?").append(params.size() + 1);
			params.add("%" + searchStudent.getName().trim().toLowerCase() + "%");
		}
		if (searchStudent.getDepartment() != null && !searchStudent.getDepartment().trim().isEmpty()) {
			queryBuilder.append(" AND LOWER(s.department) LIKE ?").append(params.size() + 1);
			params.add("%" + searchStudent.getDepartment().trim().toLowerCase() + "%");
		}
		if (searchStudent.getDob() != null) {
			queryBuilder.append(" AND s.dob = ?").append(params.size() + 1);
			params.add(searchStudent.getDob());
		}
		if (searchStudent.getDoa() != null) {
			queryBuilder.append(" AND s.doa = ?").append(params.size() + 1);
			params.add(searchStudent.getDoa());
		}
		if (searchStudent.getGender() != null && !searchStudent.getGender().trim().isEmpty()) {
			// Gender is trimmed but compared exactly, so its case must match the stored value.
			queryBuilder.append(" AND s.gender = ?").append(params.size() + 1);
			params.add(searchStudent.getGender().trim());
		}

		TypedQuery<StudentValue> query = entityManager.createQuery(queryBuilder.toString(), StudentValue.class);
		// JPA positions are 1-based, so list index i binds placeholder i + 1.
		for (int i = 0; i < params.size(); i++) {
			query.setParameter(i + 1, params.get(i));
		}

		List<StudentValue> studentList = query.getResultList();
		logger.info("student list {}", studentList);

		return studentList;
	}

	@Override
	public boolean createStudent(StudentValue student) {
		try {
			studentRepository.save(student);
			return true;
		} catch (Exception e) {
			logger.info("Error in create student: {}", e.getMessage(), e);
			// The exception is swallowed here, so the transaction is flagged for rollback
			// explicitly before false is reported.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	@Override
	public boolean updateStudent(StudentValue student) {
		try {
			// An unknown id returns false instead of letting save insert a new row.
			if (!studentRepository.existsById(student.getStudentId())) {
				return false;
			}
			studentRepository.save(student);
			return true;
		} catch (Exception e) {

			logger.info("Error in update student: {}", e.getMessage(), e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	@Override
	public StudentValue getStudentById(int studentId) {
		try {
			return studentRepository.findById(studentId).orElse(null);
		} catch (Exception e) {
			logger.info("Error in get student: {}", e.getMessage(), e);
			return null;
		}
	}

	@Override
	public boolean deleteStudent(int studentId) {
		try {
			// An unknown id is reported as false before deleteById is reached.
			if (!studentRepository.existsById(studentId)) {
				return false;
			}
			studentRepository.deleteById(studentId);
			return true;
		} catch (Exception e) {
			logger.info("Error in deleteStudent: {}", e.getMessage(), e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

}
